/*
 * Pool of ActivePanel objects: newObject builds each new one for the game scene, and the sizes 5
 * and 10 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.ActivePanel;

final class CoinSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	CoinSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(5, 10);
		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new ActivePanel(this.scene);
	}
}
