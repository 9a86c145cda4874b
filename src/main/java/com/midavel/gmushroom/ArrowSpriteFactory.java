/*
 * Pool of Forager objects: newObject builds each new one for the game scene, and the sizes 20 and
 * 50 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.creature.Forager;

final class ArrowSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	ArrowSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(20, 50);

		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new Forager(this.scene);
	}

}
