/*
 * IdlePanel variant drawn with the chest1 image that accepts use whatever flag it gets; its payout
 * hook counts stat slot 11 and spawns two bursts and a weapon at offset (24, 10).
 */
package com.midavel.gmushroom.effect;

import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;

public final class ActivePanel extends IdlePanel {

    public ActivePanel(GameScene scene) {
        super(scene);
        sprite = Assets.chest1;
    }

    @Override
    public boolean tryUse(boolean active) {
        return true;
    }

    @Override
    protected void getPanelWidth() {
        scene.stats[11] ++;
        scene.board.spawnBurst(x + 24, y + 10, 2, 3);
        scene.board.spawnBurst(x + 24, y + 10, 3, 2);
        scene.board.spawnWeapon(x + 24, y + 10, 0, 0);
    }
}
