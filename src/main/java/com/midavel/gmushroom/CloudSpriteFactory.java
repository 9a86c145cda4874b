/*
 * Pool of CollectTask objects: newObject builds each new one for the game scene, and the sizes 20
 * and 100 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.CollectTask;

final class CloudSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	CloudSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(20, 100);
		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new CollectTask(this.scene);
	}
}
