/*
 * Base panel drawn from a single sprite field that subclasses may replace; show and resizeGroup
 * are fixed at false, so it never counts down, and tryUse echoes its flag.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;

public class IdlePanel extends GridItem {
    /**
     * ActivePanel overwrites this in its constructor, after this initializer has run.
     */
    h sprite = Assets.chest2;

    public IdlePanel(GameScene scene) {
        super(scene);
    }

    @Override
    public final void drawItem(e batch) {
        drawRegion(batch, sprite, x, y);
    }

    @Override
    public final void place(float x, float y, int index) {
        super.place(x, y, index);
    }

    @Override
    public boolean tryUse(boolean active) {
        return active;
    }

    @Override
    protected void getPanelWidth() {
        // Payout counts stat slot 12 and spawns two bursts, dust and a weapon at offset (24, 10).
        scene.stats[12]++;
        scene.board.spawnBurst(x + 24, y + 10, 2, 2);
        scene.board.spawnBurst(x + 24, y + 10, 3, 4);
        scene.board.spawnDust(x + 24, y + 10);
        scene.board.spawnWeapon(x + 24, y + 10, 0, 0);
    }

    @Override
    public final boolean show() {
        return false;
    }

    @Override
    public final boolean resizeGroup() {
        return false;
    }
}
