/*
 * Pools Flyer objects for the game scene, and newObject builds each fresh one against the scene
 * given at construction.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.creature.Flyer;

final class DecorItemFactory extends ObjectPool {
    private EntitySpawner board;
    private final GameScene scene;

    DecorItemFactory(EntitySpawner board, GameScene scene) {
        super(10, 50);
        this.board = board;
        this.scene = scene;
    }

    @Override
    protected final GameObject newObject() {
        return new Flyer(scene);
    }
}
