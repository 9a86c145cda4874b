/*
 * Creates each pooled object through the ObjectPool's newObject, then sets that object's pool
 * field to the same ObjectPool before returning it.
 */
package com.midavel.gmushroom;

final class ScenePool extends com.midavel.ag.utils.f {
	private ObjectPool factory;

	ScenePool(ObjectPool factory, int size, int maxObjects) {
		super(size, maxObjects);
		this.factory = factory;
	}

	@Override
	protected final Object a() {
		GameObject object = factory.newObject();
		object.pool = factory;
		return object;
	}
}
