/*
 * Finds a shortest grid path with A* over a map indexed [x][y], where a cell value of 0 blocks
 * movement. The search runs backwards: it opens the end cell first and aims its heuristic at the
 * start, so following parent links from the start gives the path in start-to-end order. All state
 * is static and reused across calls. Each node is stamped with a search id, so data from earlier
 * searches reads as unvisited without clearing the arrays.
 */
package com.midavel.gmushroom;

public final class AStarPathFinder {

	// indices into the per-node data
	private static final int PARENT_X = 0;
	private static final int PARENT_Y = 1;
	private static final int G_COST = 2;
	private static final int H_COST = 3;
	private static final int OPEN = 4;
	private static final int CLOSED = 5;
	/**
	 * SID holds the id of the search that last wrote the cell; the cell's other slots count only
	 * when it equals searchId.
	 */
	private static final int SID = 6;

	/**
	 * Allocated on the first findPath call from that map's size, so later maps must not be larger
	 * in either dimension.
	 */
	private static int[][][] nodeData;
	/**
	 * Open list of (x, y) pairs in no particular order, fixed at 300 entries.
	 */
	private static int[][] openNodes;
	private static int openCount = 0;
	private static int searchId = 0;

	/**
	 * A cell counts as closed only if it was closed during the current search.
	 */
	private static final boolean isClosed(int x, int y) {
		return (nodeData[x][y][SID] == searchId) && (nodeData[x][y][CLOSED] == 1);
	}

	/**
	 * Adds a cell to the open list, or, with updating set, only rewrites its parent and G cost,
	 * keeping its H cost and its place in the list.
	 */
	private static final void openNode(int x, int y, int px, int py,
			int g, int h, boolean updating) {
		if (!updating) {
			openNodes[openCount][0] = x;
			openNodes[openCount][1] = y;
			openCount++;
			nodeData[x][y][H_COST] = h;
			nodeData[x][y][OPEN] = 1;
			nodeData[x][y][CLOSED] = 0;
		}

		nodeData[x][y][SID] = searchId;
		nodeData[x][y][PARENT_X] = px;
		nodeData[x][y][PARENT_Y] = py;
		nodeData[x][y][G_COST] = g;
	}

	/**
	 * Coordinates are passed y before x, while mapData is indexed [x][y]; the return value is the
	 * number of points written to results.
	 */
	public static int findPath(int[][] mapData, int[][] results, int endY, int endX, int startY, int startX) {
		if (nodeData == null) {
			nodeData = new int[mapData.length][mapData[0].length][7];
			openNodes = new int[300][2];
		}
		// Bumping the id invalidates every node from the previous search at once.
		searchId++;
		openCount = 0;

		final int mapWidth = mapData.length;
		final int mapHeight = mapData[0].length;

		// The end cell is the root, with parent (-1, -1) and zero cost; it is not checked for
		// being blocked.
		openNode(endX, endY, -1, -1, 0, 0, false);

		while (openCount > 0) {
			// Stops as soon as the start is closed, because closed cells are never updated again,
			// so its parent chain is fixed.
			if (isClosed(startX, startY))
				break;

			int i = openCount;
			int f = 100000000;
			int n = 0;

			// Linear scan for the lowest F = G + H; scanning downward with <= sends ties to the
			// lowest index.
			while (i-- > 0) {
				int x = openNodes[i][0];
				int y = openNodes[i][1];
				int d = nodeData[x][y][H_COST] + nodeData[x][y][G_COST];

				if (d <= f) {
					f = d;
					n = i;
				}
			}

			int x = openNodes[n][0];
			int y = openNodes[n][1];			

			// Remove element from open list by replacing it with last element
			for (int k = 0, len = openCount; k < len; k++) {
				// Swap-remove: the last entry fills the freed slot, keeping the list dense.
				if (openNodes[k][0] == x && openNodes[k][1] == y) {
					openCount--;
					if (openCount > 0) {
						openNodes[k][0] = openNodes[openCount][0];
						openNodes[k][1] = openNodes[openCount][1];
					}
					break;
				}
			}

			nodeData[x][y][OPEN] = 0;
			nodeData[x][y][CLOSED] = 1;

			// The neighbour box is clipped to the map, giving up to eight candidates.
			final int xmin = Math.max(x - 1, 0);
			final int ymin = Math.max(y - 1, 0);
			final int xmax = Math.min(x + 1, mapWidth - 1);
			final int ymax = Math.min(y + 1, mapHeight - 1);

			for (int xp = xmin; xp < xmax + 1; xp++) {
				for (int yp = ymin; yp < ymax + 1; yp++) {
					if (xp == x && yp == y || xp < 0 || xp >= mapWidth || yp < 0 || yp >= mapHeight)
						continue;

					// A diagonal step from (2,2) to (3,3) is taken only if both (3,2) and (2,3)
					// are non-zero, so paths never cut corners.
					if (xp != x && yp != y) {
						// avoid diagonal movement with blocked row / column neighbours
						if (mapData[xp][y] == 0 || mapData[x][yp] == 0) {
							continue;
						}
					}
					// A cell value of 0 marks the cell as blocked; the goal may be one (a glade).
					if (mapData[xp][yp] == 0 && (xp != startX || yp != startY)) {
						continue;
					}
					if (isClosed(xp, yp)) {
						continue;
					}

					// Manhattan distance to the start, scaled by 10: cell (3,4) with the start at
					// (0,0) gets 70.
					final int hCost = ((Math.abs(xp - startX)) + (Math.abs(yp - startY))) * 10;

					// Straight steps cost 10 and diagonal steps 14, so a diagonal from a node with
					// G 20 gives 34.
					final int gCost = nodeData[x][y][G_COST]
							+ (((xp != x && yp != y ? 14 : 10)));

					// The OPEN flag counts only when stamped by this search, so stale flags from
					// earlier runs are ignored.
					boolean isOpened = (nodeData[xp][yp][SID] == searchId) && (nodeData[xp][yp][OPEN] == 1);
					if (isOpened) { // it's already in the open list
						if (gCost < nodeData[xp][yp][G_COST]) {
							// costs less to get here, update its parent
							openNode(xp, yp, x, y, gCost, 0, true);
						}
					} else {
						openNode(xp, yp, x, y, gCost, hCost, false);
					}
				}
			}
		}

		int len = 0;
		if (isClosed(startX, startY)) {
			int x = startX;
			int y = startY;
			// Walks parent links from the start to the end, writing each cell; results must hold
			// the full path.
			while (x != endX || y != endY) {
				results[len][0] = x;
				results[len][1] = y;
				len++;
				final int[] data = nodeData[x][y];
				x = data[PARENT_X];
				y = data[PARENT_Y];
			}
			results[len][0] = endX;
			results[len][1] = endY;
			return len + 1;
		}

		// Zero means no path: the open list emptied before the start was closed.
		return len;
	}

}
