/*
 * Pool of FeedTask objects: newObject builds each one for the stored game scene, passing sizes 20
 * and 50 to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.FeedTask;

final class BushSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	BushSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(20, 50);
		owner = spawner;

		scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new FeedTask(this.scene);
	}
}
