package com.midavel.gmushroom;

import com.midavel.gmushroom.weapon.Trap;

/**
 * Pool of Trap objects; the pool sizes are passed to the ObjectPool constructor.
 */
final class TrapSpawner extends ObjectPool {
	private EntitySpawner board;
	private final GameScene scene;

	TrapSpawner(EntitySpawner board, GameScene scene) {
		super(10, 30);
		this.board = board;
		this.scene = scene;
	}

	@Override
	protected final GameObject newObject() {
		// Each pooled object is a Trap bound to this scene.
		return new Trap(scene);
	}
}
