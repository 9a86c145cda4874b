/*
 * Pools HatchPanel objects for the game scene, and newObject builds each fresh one against the
 * scene given at construction.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.effect.HatchPanel;

final class GameItemFactory extends ObjectPool {
    private EntitySpawner board;
    private final GameScene scene;

    GameItemFactory(EntitySpawner board, GameScene scene) {
        super(5, 10);
        this.board = board;
        this.scene = scene;
    }

    @Override
    protected final GameObject newObject() {
        return new HatchPanel(scene);
    }
}
