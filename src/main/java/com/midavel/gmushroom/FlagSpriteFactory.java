/*
 * Pool of MushroomHand objects: newObject builds each new one for the game scene, and the sizes 5
 * and 5 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.MushroomHand;

final class FlagSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	FlagSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(5, 5);
		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	public GameObject newObject() {
		return new MushroomHand(this.scene);
	}
}
