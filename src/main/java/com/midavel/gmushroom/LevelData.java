/*
 * Loads level data from data/levels.json into static tables and uses it to build and populate a
 * game scene. loadLevels must run first: it caches the per-button key strings, reads the map,
 * spawn, achievement and pattern entries, and keeps the scene's tile size, column count and grid
 * array, which later calls write into and read from. setupLevel picks a map for the scene's mode
 * and stage, fills the grid and spawns board objects. pickSpawn creates creatures for a given
 * tick, and the getters read button data, with hasButton deciding whether a button exists.
 */
package com.midavel.gmushroom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.midavel.gmushroom.creature.Creature;

import java.util.Random;

final public class LevelData {

	
	public static JSONArray[]  spawnWaves;
	public static JSONArray[][]  levelPieces;
	/**
	 * Laid out as [level 1..8][piece 0..3][2]: it holds the first pair of each lvl25p0..lvl32p3
	 * entry, with codes 1 and 14 remapped, and it stays 0 where a key is absent.
	 */
	public static int[][][] levelPatterns;
	
	
	private static Random random = GameMain.random;
	public static String[] achievementTexts;

	private static int[][] grid;
	private static float cellWidth, cellHeight;
	private static int gridColumns;
	private static String[] mapStrings;
	private static String[] spawnStrings;
	private static JSONArray[] achievements;

	// base spawn schedules
	private static JSONArray[] spawnSchedules;
	/**
	 * Laid out as [stage][entry][type, interval]. setupLevel rebuilds it for mode 1 because
	 * pickSpawn decrements the intervals during play, and scheduleCounts gives how many entries
	 * each stage uses.
	 */
	private static int[][][] schedules;
	private static int[] scheduleCounts;

	private static final String[][] titleKeys = new String[19][3];
	private static final String[][] descriptionKeys = new String[19][3];
	private static final String[][] costKeys = new String[19][3];
	private static final String[][] goalKeys = new String[19][3];

	private static JSONObject json = null;
	final public static void loadLevels(GameScene scene) {
		// cache json keys
		for (int i = 0; i < 19; ++i) {
			for (int j = 0; j < 3; ++j) {
				titleKeys[i][j] = String.format("but%s%stitle", i, j);
				descriptionKeys[i][j] = String.format("but%s%sdesc", i, j);
				costKeys[i][j] = String.format("but%s%scost", i, j);
				goalKeys[i][j] = String.format("but%s%sgoal", i, j);
			}
		}

		// A missing or malformed top-level key throws out of this block. The error is logged, and
		// the loading steps after it are skipped.
		try {
			// get json text
			String text = com.midavel.ag.m.e.b("data/levels.json").e();
			json = new JSONObject(text);

			// gridColumns comes from scene.rows.
			cellWidth = scene.tileWidth;
			cellHeight = scene.tileHeight;
			gridColumns = scene.rows;
			grid = scene.grid;

			// Maps use indices 1 to 41, spawn strings 1 to 16 and achievements 1 to 32, so slot 0
			// of each stays null.
			mapStrings = new String[42];

			for (int i = 1; i < 42; ++i) {
				mapStrings[i] = json.getString("lvlmap" + i).trim();
			}

			spawnStrings = new String[17];

			for (int i = 1; i < 17; ++i) {
				spawnStrings[i] = 	json.getString("lvlspw" + i);
			}

			achievements = new JSONArray[33];
			for (int i = 1; i < 33; ++i) {
				achievements[i] = json.getJSONArray("lvlachi" + i);
			}

			achievementTexts = new String[21];
			for (int i = 0; i < 21; ++i) {
				achievementTexts[i] = json.getString("str_achi_" + i);
			}

			// init spawn schedule containers
			spawnSchedules = new JSONArray[9];
			scheduleCounts = new int[spawnSchedules.length];
			schedules = new int[spawnSchedules.length][10][2];

			for (int i = 1; i < 9; ++i) {
				spawnSchedules[i] = json.getJSONArray("lvlspw" + (i + 16));
			}

			// load level patterns
			levelPatterns = new int[9][4][2];
			for (int i = 1; i < 9; ++i) {
				for (int j = 0; j < 4; ++j) {
					try {
						// Stage i reads keys lvl25p0 to lvl32p3 (i + 24). A bad entry is logged
						// and skipped without stopping the others.
						String key = String.format("lvl%dp%d", i + 24, j);

						if (json.has(key)) {
							JSONArray levelPattern = json
								.getJSONArray(key)
								.getJSONArray(0);

							levelPatterns[i][j][0] = levelPattern.getInt(0);
							levelPatterns[i][j][1] = levelPattern.getInt(1);

							// replace code 1 with 0 and code 14 with 15
							if (levelPatterns[i][j][0] == 1) {
								levelPatterns[i][j][0] = 0;
							}

							if (levelPatterns[i][j][0] == 14) {
								levelPatterns[i][j][0] = 15;
							}

							if (levelPatterns[i][j][1] == 1) {
								levelPatterns[i][j][1] = 0;
							}

							if (levelPatterns[i][j][1] == 14) {
								levelPatterns[i][j][1] = 15;
							}
						}
					} catch (JSONException e) {
						com.midavel.ag.m.a.a("--> initLevels", e.getMessage());
					}
				}
			}

			spawnWaves = new JSONArray[9];

			for (int i = 1; i < spawnWaves.length; ++i) {
				spawnWaves[i] = json.getJSONArray(
					String.format("lvlspw%d", i + 24)
				);
			}

			levelPieces = new JSONArray[9][4];

			for (int i = 1; i < 9; ++i) {
				for (int j = 0; j < 4; ++j) {
					try {
						String key = String.format("lvl%dp%d", i + 24, j);

						if (json.has(key)) {
							levelPieces[i][j] = json.getJSONArray(key);
						}
					} catch (JSONException e) {
						com.midavel.ag.m.a.a("--> initLevels", e.getMessage());
					}
				}
			}
		} catch (JSONException e) {
			com.midavel.ag.m.a.a("error", e.getMessage());
		}
	}

	final public static void setupLevel(GameScene scene) throws JSONException {
		int levelType = scene.mode;
		int id = scene.stage;
		int level = 0;

		// Map index by mode: mode 1 uses stage + 16, mode 2 uses stage + 24, mode 3 always uses
		// 41, and any other mode uses the stage itself. For example, mode 2, stage 3 reads
		// lvlmap27.
		if (levelType == 1) {
			level = scene.stage + 16;
		} else if (levelType == 2) {
			level = scene.stage + 24;
		} else if (levelType == 3) {
			level = 41;
		} else {
			level = id;
		}

		int maxEnemies = 0;

		// the drawn number is discarded
		if (level == 41) {
			// This call only advances the shared GameMain generator, so every later draw comes one
			// step further along its sequence.
			random.nextInt(5);
		}

		if (levelType < 2) {
			// Mode 0 spawn strings hold two characters per tick, so a 120-character string allows
			// 60 spawns; mode 1 uses a fixed 60, and modes 2 and above keep 0.
			maxEnemies = levelType == 0 ? spawnStrings[level].length() / 2 : 60;
		}

		String mapString = mapStrings[level];

		// set the grid to be either 0 or 1
		for(int i = 0, n = grid[0].length; i < n; ++i) {
			for(int j = 0; j < 16; ++j) {
				if (levelType == 2) {
					grid[j][i] = 0;
				} else {
					grid[j][i] = 1;
				}
			}
		}

		// offsetx centres the 16-column map window: with 24 columns it covers columns 4 to 19,
		// while the fill above resets every column.
		int offsetx = gridColumns / 2 - 8;
		int blockCount = 0;

		// the map string holds two digits per cell
		for(int i = offsetx, n = offsetx + 16; i < n; ++i) {
			for(int j = 0; j < 16; ++j) {
				// Cells are read column by column from position 0, so the string needs 16 × 16 × 2
				// = 512 digits.
				String value = mapString.substring(blockCount, blockCount + 2);
				int code = Integer.parseInt(value);
				// The tens digit selects the object kind, and the code minus a per-kind offset
				// becomes its variant: code 27 gives block 2 and turret variant 9. Codes of 60 and
				// above match no case and leave the cell at its fill value.
				int block = com.midavel.ag.utils.MathUtils.floor((float)code / 10);

				blockCount += 2;

				switch(block) {
					case 0: {

						if (code == 1) {
							scene.board.spawnSpark(i, j);

						} else if (code == 2) {
							scene.board.spawnBlock(i, j, 1);
							grid[j][i] = 0;

						} else if (code == 3) {
							scene.board.spawnBlock(i, j, 5);
							grid[j][i] = 0;
						}

						break;
					}
					case 1: {
						// character
						grid[j][i] = 0;
						scene.board.spawnTrap(i, j, code - 9);
						break;
					}
					case 2: {
						// enemy
						grid[j][i] = 0;
						scene.board.spawnTurret(i, j, code - 18);
						break;
					}
					case 3: {
						// powerup
						grid[j][i] = 2;
						scene.board.spawnBush(i, j, code - 29);
						break;
					}
					case 4: {
						scene.board.spawnWeapon(i * cellWidth + 24,
							j * cellHeight + 18, code - 38, 0);
						break;
					}
					case 5: {
						if (code != 8)
						{
							grid[j][i] = 1;
						}

						scene.board.spawnDrop(i, j, code - 49);
						break;
					}
				}
			}
		}

		scene.totalEnemies = maxEnemies;

		switch (levelType) {
			case 1: {
				final int cur = scene.stage;
				// The count is reset before copying, so pickSpawn sees only this setup's entries,
				// and intervals shortened during an earlier play are restored.
				scheduleCounts[cur] = 0;

				JSONArray data = spawnSchedules[cur];

				for (int i = 0, n = data.length(); i < n; ++i) {
					JSONArray item = data.getJSONArray(i);
					schedules[cur][i][0] = item.getInt(0);
					schedules[cur][i][1] = item.getInt(1);

					scheduleCounts[cur]++;
				}

				// drop in an extra item depending on the level number
				switch (id) {
					case 1: {
						scene.board.spawnWeapon(0, 0, 4, 10000000);
						break;
					}
					case 3: {
						scene.board.spawnWeapon(0, 0, 5, 10000000);
						break;
					}
					case 4: {
						scene.board.spawnWeapon(0, 0, 7, 10000000);
						break;
					}
					case 6:
					case 8: {
						scene.board.spawnWeapon(0, 0, 8, 10000000);
						break;
					}
				}

				if (scene.weapons.size() > 0) {
					scene.currentWeapon = (com.midavel.gmushroom.weapon.WeaponBase) scene.weapons.remove(0);
					scene.currentWeapon.activate();
					scene.bangWeapon.visible = false;
				}
				break;
			}
			case 3: {
				// Worked values: stage 1 gives ceil(1.125) = 2 special spawns and stage 9 gives 3;
				// stage 4 gives remainingEnemies 14; stage 3 gives level 15, while stage 1 keeps
				// level 1.
				scene.specialSpawnsLeft = com.midavel.ag.utils.MathUtils
					.ceil(1 + (float)scene.stage / 8);
				scene.waveTimer = 30;
				scene.remainingEnemies = 2 + 3 * scene.stage;

				scene.level = scene.stage == 1 ? 1 : 5 * scene.stage;
				break;
			}
		}
	}

	/**
	 * Returns the creature created on this tick, or null; modes other than 0 and 1 always return
	 * null. x is the grid's first dimension and y its second, and spawnCreature receives a value
	 * from the y range first.
	 */
	public static Creature pickSpawn(GameScene scene, int ticks) {
		int x = grid.length;
		int y = grid[0].length;

		Creature spawn = null;

		switch (scene.mode) {
			case 0: {
				int spawnTime = ticks * 2;
				String string = spawnStrings[scene.stage];
				// Digits are read from ASCII by subtracting 48, so the pair "31" gives factor 3
				// and type 1. ticks must stay below half the string length, or charAt throws.
				int factor = string.charAt(spawnTime) - 48;
				int type = string.charAt(spawnTime + 1) - 48;

				if ((factor > 0 || type > 0)) {
					switch (type) {
						case 0: {
							// random edge
							if (random.nextBoolean()) {
								spawn = scene.board.spawnCreature(
									random.nextInt(y),
									random.nextBoolean() ? 0 : x - 1,
									factor, type);
							} else {
								spawn = scene.board.spawnCreature(
									random.nextBoolean() ? 0 : y - 1,
									random.nextInt(x),
									factor, type);
							}

							break;
						}
						case 1: {
							spawn = scene.board.spawnCreature(y - 1, random.nextInt(x), factor, type);
							break;
						}
						case 2: {
							spawn = scene.board.spawnCreature(random.nextInt(y), 0, factor, type);
							break;
						}
						case 3: {
							spawn = scene.board.spawnCreature(0, random.nextInt(x), factor, type);
							break;
						}
						case 4: {
							spawn = scene.board.spawnCreature(random.nextInt(y), x - 1, factor, type);
							break;
						}
						default: {
							spawn = scene.board.spawnCreature(0, 0, factor, type);
							break;
						}
					}
				}

				break;
			}
			case 1: {

				int cur = scene.stage;

				// every 90 ticks the spawn intervals get shorter
				if (ticks % 90 == 0) {
					// A call at tick 0 also counts as a multiple of 90. For example, an interval
					// of 30 becomes 29 at tick 90.
					for (int i = 0; i < scheduleCounts[cur]; ++i) {
						schedules[cur][i][1]--;
					}
				}

				for (int i = 0; i < scheduleCounts[cur]; ++i) {
					// Several schedules can fire on the same tick; each one spawns, but only the
					// last is returned.
					if (ticks % schedules[cur][i][1] == 0) {
						int type = schedules[cur][i][0];

						switch (type) {
							case 1: {
								// nextInt(x - 3) + 2 yields 2 to x - 2, so 2 to 14 when x is 16;
								// the other cases shift their range the same way.
								spawn = scene.board.spawnCreature(y - 1, random.nextInt(x - 3) + 2, type, 0);
								break;
							}
							case 2: {
								spawn = scene.board.spawnCreature(y - 1, random.nextInt(x - 4) + 3, type, 0);
								break;
							}
							case 3: {
								spawn = scene.board.spawnCreature(y - 1, random.nextInt(x - 5) + 5, type, 0);
								break;
							}
							case 4: {
								spawn = scene.board.spawnCreature(y - 1, random.nextInt(x - 3) + 2, type, 0);
								break;
							}
							case 5: {
								spawn = scene.board.spawnCreature(y - 1, random.nextInt(x - 3) + 2, type, 0);
								break;
							}
							case 6: {
								spawn = scene.board.spawnCreature(random.nextInt(y - 5) + 3, x - 1, type, 0);
								break;
							}
							case 7: {
								if (cur == 2) {
									spawn = scene.board.spawnCreature(random.nextInt(y - 9) + 5, random.nextInt(x - 9) + 5, type, 0);
								} else {
									spawn = scene.board.spawnCreature(random.nextInt(y - 5) + 3, random.nextInt(x - 5) + 3, type, 0);
								}

								break;
							}
						}
					}
				}

				break;
			}
		}

		return spawn;
	}

	/**
	 * Button 0 reads achievements[level], button 1 reads level + 16 and button 2 reads level + 24,
	 * so button 2, level 3 is lvlachi27; any other button gives null.
	 */
	final public static JSONArray getAchievement(int button, int level) {
		switch (button) {
			case 0: {
				return achievements[level];
			}
			case 1: {
				return achievements[level + 16];
			}
			case 2: {
				return achievements[level + 24];
			}
		}

		return null;
	}

	final public static String getTitle(int x, int y) {
		// A button exists only when its cost key is present; a missing or unreadable title for an
		// existing button is logged and also gives null.
		if (!hasButton(x, y)) return null;

		try {
			return json.getString(titleKeys[x][y]);
		} catch (JSONException e) {
			com.midavel.ag.m.a.a("error", e.getMessage());
			return null;
		}
	}

	final public static String getDescription(int x, int y) {
		if (!hasButton(x, y)) return null;

		try {
			return json.getString(descriptionKeys[x][y]);
		} catch (JSONException e) {
			com.midavel.ag.m.a.a("error", e.getMessage());
			return null;
		}
	}

	final public static int getCost(int x, int y) {
		if (!hasButton(x, y)) return 0;

		try {
			return json.getInt(costKeys[x][y]);
		} catch (JSONException e) {
			com.midavel.ag.m.a.a("error", e.getMessage());
			return 0;
		}
	}

	final public static int getGoal(int x, int y) {
		if (!hasButton(x, y)) return 0;

		try {
			return json.getInt(goalKeys[x][y]);
		} catch (JSONException e) {
			com.midavel.ag.m.a.a("error", e.getMessage());
			return 0;
		}
	}

	final public static  boolean hasButton(int x, int y) {
		return json.has(costKeys[x][y]);
	}
}
