/*
 * Pool of CountdownPanel objects: newObject builds each new one for the game scene, and the sizes
 * 5 and 10 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.CountdownPanel;

final class TrapSpriteFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	TrapSpriteFactory(EntitySpawner spawner, GameScene gameScene) {
		super(5, 10);
		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new CountdownPanel(this.scene);
	}
}
