/*
 * Pool of TwinkleEffect objects: newObject builds each new one for the game scene, and the sizes
 * 64 and 128 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.TwinkleEffect;

final class TowerSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	TowerSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(64, 128);
		owner = spawner;
		scene = gameScene;
	}

	@Override
	public GameObject newObject() {
		return new TwinkleEffect(this.scene);
	}
}
