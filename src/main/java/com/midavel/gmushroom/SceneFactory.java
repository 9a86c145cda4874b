/*
 * Supplies ScoreBonus objects tied to one GameScene; newObject builds each one with that scene,
 * and 5 and 20 go to ObjectPool's constructor.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.ScoreBonus;

final class SceneFactory extends ObjectPool {
	private EntitySpawner owner;
	private final GameScene scene;

	SceneFactory(EntitySpawner owner, final GameScene scene) {
		super(5, 20);
		this.owner = owner;
		this.scene = scene;
	}

	@Override
	protected final GameObject newObject() {
		return new ScoreBonus(scene);
	}
}
