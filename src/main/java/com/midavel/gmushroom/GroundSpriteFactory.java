/*
 * Pool of Spore objects: newObject builds each new one for the game scene, and the sizes 10 and 50
 * go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.creature.Spore;

final class GroundSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	GroundSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(10, 50);

		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new Spore(this.scene);
	}

}
