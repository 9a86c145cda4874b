/*
 * Panel that counts its inherited paused value down through show and then lights an animated key
 * slot; in mode 3 its payout depends on kind instead of a fixed set of bursts and a weapon.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.EntitySpawner;
import com.midavel.gmushroom.FrameAnimation;
import com.midavel.gmushroom.GameScene;

public final class CountdownPanel extends GridItem {


    private h background;
    private FrameAnimation slot;

    public CountdownPanel(GameScene scene) {
        super(scene);
        background = Assets.chest3;
        slot = new FrameAnimation(0.2f, Assets.chestKeys);
    }

    @Override
    public void drawItem(e spriteBatch) {
        drawRegion(spriteBatch, background, x, y);
        // The slot only appears after show has run paused down to zero.
        if (slot.looping)
            drawRegion(spriteBatch, slot.getFrame(timer, 0), x + 19, y - 43);
    }

    @Override
    public boolean tryUse(boolean mounted) {
        return false;
    }

    @Override
    protected void getPanelWidth() {
        scene.stats[13] ++;
        final EntitySpawner spawn = scene.board;
        // In mode 3, kind 0 to 3 chooses dust, a creature at the tile, or eight bursts of type 2
        // or 3; any other kind spawns nothing.
        if(scene.mode != 3) {
            spawn.spawnBurst(x + 24, y + 10, 2, 3);
            spawn.spawnBurst(x + 24, y + 10, 3, 3);
            spawn.spawnBurst(x + 24, y + 10, 1, 2);
            spawn.spawnWeapon(x + 24, y + 10, 0, 0);
        } else {
            switch (kind) {
                case 0:
                    spawn.spawnDust(x + 24, y + 10);
                    break;
                case 1:
                    spawn.spawnCreature(tileX, tileY, 4, 0);
                    break;
                case 2:
                    spawn.spawnBurst(x + 24, y + 10, 2, 8);
                    break;
                case 3:
                    spawn.spawnBurst(x + 24, y + 10, 3, 8);
                    break;
            }
        }
    }

    @Override
    public boolean show() {
        // Reports whether a step was left before decrementing; from paused 2, calls return true,
        // true, then false, and the slot starts looping on the second call.
        boolean result = paused > 0;
        if (paused > 0) {
            paused--;
            if (paused == 0)
                slot.looping = true;
        }
        return result;
    }

    @Override
    public void reset() {
        super.reset();
        // Hides the slot again so a reused panel starts dark.
        slot.looping = false;
    }

    @Override
    public boolean resizeGroup() {
        return paused == 0;
    }
}
