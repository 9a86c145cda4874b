/*
 * Pool of SporeBurst objects: newObject builds each new one for the stored game scene, and the
 * sizes 10 and 100 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.SporeBurst;

final class RockSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	RockSpriteFactory(EntitySpawner gameObjectmap, GameScene gameScene) {
		super(10, 100);
		this.owner = gameObjectmap;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new SporeBurst(this.scene);
	}
}
