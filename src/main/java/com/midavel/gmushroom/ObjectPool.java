package com.midavel.gmushroom;

import com.midavel.ag.utils.e;
import com.midavel.ag.utils.f;

/**
 * A collection of GameObjects that can be reused. Objects can be obtained then
 * released when no longer needed. Released objects are put back into the pool;
 * the objects currently handed out are tracked in an active list.
 */
public abstract class ObjectPool {
	public int count;
	private f pool;
	private e activeList;
	
	/**
	 * Create a new pool.
	 * 
	 * @param initial the initial capacity of the pool
	 * @param initialSize the capacity of the active list
	 */
	public ObjectPool(int initial, int initialSize) {
		pool = new ScenePool(this, initial, initialSize);
		activeList = new e(initialSize);
	}
	
	/**
	 * @return an object from the pool, or null if none could be obtained
	 */
	public final GameObject obtain() {
		GameObject obj = (GameObject) pool.c();
		if (obj != null) {
			activeList.a(obj);
			count++;
		}
		
		return obj;
	}
	
	/**
	 * Release a GameObject back into the pool.
	 */
	public final void release(GameObject obj) {
		activeList.a();
		GameObject tmp;
		while (true) {
			tmp = (GameObject) activeList.b();
			if (tmp == null) break;
			if (tmp == obj) {
				pool.a(obj);
				// Removes the current entry from the active list during the iteration.
				activeList.c();
				--count;
				return;
			}
		}
	}
	
	/**
	 * Returns every active object to the pool and leaves the active list empty.
	 */
	public final void freeAll() {
		activeList.a();
		while (true) {
			GameObject obj = (GameObject) activeList.b();
			if (obj == null) break;
			pool.a(obj);
			activeList.c();
		}
		count = 0;
	}
	
	/**
	 * Resets the active-list iteration; call this before looping with peekActive.
	 */
	public final void clearActive() {
		activeList.a();
	}
	
	/**
	 * Returns the next active object, or null when the iteration is finished.
	 */
	public final GameObject peekActive() {
		return (GameObject) activeList.b();
	}
	
	/**
	 * @return a new object to be used in the pool
	 */
	protected abstract GameObject newObject();
}
