/*
 * Pool of Hopper creatures for one scene, built with an initial capacity of 20 and an active list
 * of 50.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.creature.Hopper;

final class GameEntityPool extends ObjectPool {
	private final GameScene scene;
	private EntitySpawner spawner;

	GameEntityPool(EntitySpawner spawner, GameScene scene) {
		super(20, 50);
		this.spawner = spawner;
		this.scene = scene;
	}
	
	@Override
	protected final GameObject newObject() {
		return new Hopper(scene);
	}
}
