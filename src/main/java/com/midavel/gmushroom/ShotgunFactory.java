/*
 * Pool of Shotgun objects: newObject builds each one for the stored game scene, passing sizes 10
 * and 30 to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.weapon.Shotgun;

final class ShotgunFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	ShotgunFactory(EntitySpawner spawner, GameScene gameScene) {
		super(10, 30);
		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new Shotgun(this.scene);
	}
}
