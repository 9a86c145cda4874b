/*
 * Pool of FadeLabel objects: newObject builds each new one for the game scene, and the sizes 5 and
 * 5 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.FadeLabel;

final class HealthSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	HealthSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(5, 5);
		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	public GameObject newObject() {
		return new FadeLabel(this.scene);
	}
}
