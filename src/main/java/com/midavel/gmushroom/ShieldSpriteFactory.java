/*
 * Pool of BadgeEffect objects: newObject builds each new one for the game scene, and the sizes 5
 * and 5 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.BadgeEffect;

final class ShieldSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	ShieldSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(5, 5);
		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	public GameObject newObject() {
		return new BadgeEffect(this.scene);
	}

}
