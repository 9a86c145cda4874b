/*
 * Pool of MachineGun objects: newObject builds each new one for the game scene, and the sizes 10
 * and 30 go to ObjectPool.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.weapon.MachineGun;

final class MachineGunFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	MachineGunFactory(EntitySpawner spawner, GameScene gameScene) {
		super(10, 30);
		owner = spawner;
		this.scene = gameScene;
	}

	@Override
	protected GameObject newObject() {
		return new MachineGun(this.scene);
	}
}
