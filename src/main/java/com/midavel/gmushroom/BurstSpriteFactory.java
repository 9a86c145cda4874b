/*
 * Pool of Wanderer objects: newObject builds each new one for the game scene, and the sizes 20 and
 * 50 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.creature.Wanderer;

final class BurstSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	BurstSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(20, 50);

		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new Wanderer(this.scene);
	}

}
