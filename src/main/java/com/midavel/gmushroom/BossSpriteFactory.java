/*
 * Pool of SparkEffect objects: newObject creates each new one for the game scene, and ObjectPool
 * gets the sizes 256 and 512.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.SparkEffect;

final class BossSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	BossSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(256, 512);

		owner = spawner;
		scene = gameScene;
	}

	@Override
	public GameObject newObject() {
		return new SparkEffect(this.scene);
	}
}
