/*
 * Pool of MarkerEffect objects: newObject builds each one without a scene, and the sizes 10 and
 * 100 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.MarkerEffect;

final class PlayerSpriteFactory extends ObjectPool {
	private EntitySpawner owner;

	PlayerSpriteFactory(EntitySpawner gameObjectmap) {
		super(10, 100);
		owner = gameObjectmap;
	}

	@Override
	protected GameObject newObject() {
		return new MarkerEffect();
	}
}
