/*
 * Pool of TileEffect objects: newObject builds each one without a scene, passing sizes 5 and 10 to
 * ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.TileEffect;

final class ExplosionFactory extends ObjectPool {
	private EntitySpawner owner;

	ExplosionFactory(EntitySpawner spawner) {
		super(5, 10);
		owner = spawner;
	}

	@Override
	protected GameObject newObject() {
		return new TileEffect();
	}
}
