/*
 * Pool of Mine objects: newObject builds each one for the stored game scene, passing sizes 10 and
 * 30 to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.weapon.Mine;

final class MineFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	MineFactory(EntitySpawner spawner, GameScene gameScene) {
		super(10, 30);
		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new Mine(this.scene);
	}
}
