/*
 * Keeps every GameObject in one list sorted by DepthComparator, so that render draws in that order
 * and insertions and removals can use binary search. Callers queue additions and removals with
 * scheduleAdd and scheduleRemoval. update applies the removals first, then the additions, and only
 * then calls act on each object. The list therefore never changes while it is being iterated.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.g2d.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Used to contain update and paint everything in game
 */
public final class ActorManager {
	/**
	 * Both binary searches use this comparator. Sorting the list with any other order would make
	 * them miss objects.
	 */
	private static final Comparator depthComparator = new DepthComparator();

	private List objects = new ArrayList(100);
	private List removeQueue = new ArrayList(100);
	private List addQueue = new ArrayList(100);

	/**
	 * The actor is hidden right away but stays in the list until the next update.
	 */
	public final void scheduleRemoval(GameObject actor) {
		actor.visible = false;
		removeQueue.add(actor);
	}

	public final void scheduleAdd(GameObject actor) {
		addQueue.add(actor);
	}
	
	// 二分搜索只用来对GameObject排序 
	private void insertSorted(final GameObject actor) {
		if (actor == null) return;
		
		// A negative result encodes the insertion point. For example, -3 means the actor belongs
		// at index 2.
		int index = Collections.binarySearch(objects, actor, depthComparator );
		if (index < 0) {
			// not found
			objects.add(-index - 1, actor);
		}else if (GameMain.debugEnabled) {
			// Without debugEnabled, an actor that compares equal to one already in the list is
			// silently not added.
			throw new RuntimeException("add duplicated object");
		}
	}
	
	private void removeSorted(final GameObject actor) {
		if (actor == null) return;
		int remove = Collections.binarySearch(objects, actor, depthComparator );
		if (remove >= 0) {
			objects.remove(remove);
		}
	}
	
	public final void updatePriority(GameObject actor, long priority) {
		// The actor must be found while its old timestamp still matches its position, so it is
		// removed before the timestamp changes and inserted again afterwards.
		removeSorted(actor);
		actor.timestamp = priority;
		insertSorted(actor);
	}

	public final void update(float delta) {
		// Removals run before additions. An actor queued for both in the same frame is therefore
		// left in the list.
		int removeSize = removeQueue.size();
		for (int i = 0; i < removeSize; i++) {
			GameObject object = (GameObject) removeQueue.get(i);
			removeSorted(object);
			if (object.pool != null) {
				object.pool.release(object);
			}
		}
		removeQueue.clear();

		int addSize = addQueue.size();
		for (int i = 0; i < addSize; i++) {
			GameObject object = (GameObject) addQueue.get(i);
			insertSorted(object);
		}
		addQueue.clear();
		
		int size = objects.size();
		for (int i = 0; i < size; i++) {
			GameObject object = (GameObject) objects.get(i);
			object.act(delta);
		}
	}

	public final void render(e batch) {
		List actors = objects;
		int size = actors.size();
		for (int i = 0; i < size; i++) {
			GameObject actor = (GameObject) actors.get(i);
			actor.render(batch);
		}
	}

	public final void clear() {
		objects.clear();
	}
}
