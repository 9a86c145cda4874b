/*
 * Pool of IconEffect objects: newObject builds each one without a scene, passing sizes 10 and 100
 * to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.IconEffect;

final class TreeSpriteFactory extends ObjectPool {
	private EntitySpawner owner;

	TreeSpriteFactory(EntitySpawner spawner) {
		super(10, 100);
		owner = spawner;
	}

	@Override
	protected GameObject newObject() {
		return new IconEffect();
	}
}
