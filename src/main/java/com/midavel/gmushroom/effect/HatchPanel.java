/*
 * Panel with three key slots that show lights one per call, from slots[2] down to slots[0], after
 * reset sets paused to 3; resizeGroup turns true only when all three are lit. Its payout counts
 * stat slot 14 and, outside mode 3, spawns three bursts and a weapon.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.EntitySpawner;
import com.midavel.gmushroom.FrameAnimation;
import com.midavel.gmushroom.GameScene;

public final class HatchPanel extends GridItem {
    
    private h background;
    private FrameAnimation[] slots;
    private float slotWidth;
    private float slotHeight;


    public HatchPanel(GameScene scene) {
        super(scene);
        background = Assets.chest4;
        slots = new FrameAnimation[3];
        for (int i = 0; i < 3; i++) {
            slots[i] = new FrameAnimation(0.2f, Assets.chestKeys);
        }
        // Slot size is read once from the first frame so the rotated slots keep that width and
        // height when drawn.
        final h frame = slots[0].getFrame(timer, 0);
        slotWidth = frame.d();
        slotHeight = frame.e();
    }

    @Override
    public void drawItem(e spriteBatch) {
        drawRegion(spriteBatch, background, x, y);
        FrameAnimation slot = slots[0];
        if (slot.looping)
            drawRegion(spriteBatch, slot.getFrame(timer, 0), x + 19, y - 43);
        slot = slots[1];
        // The second and third slots are drawn at their own offsets, rotated by -120 and 120.
        if (slot.looping)
            drawRegion(spriteBatch, slot.getFrame(timer, 0), x + 40, y - 32, slotWidth, slotHeight, -120);
        slot = slots[2];
        if (slot.looping)
            drawRegion(spriteBatch, slot.getFrame(timer, 0), x + 20, y - 20, slotWidth, slotHeight, 120);

    }

    @Override
    public boolean tryUse(boolean mounted) {
        return false;
    }

    @Override
    protected void getPanelWidth() {
        scene.stats[14]++;
        final EntitySpawner spawn = scene.board;
        if (scene.mode != 3) {
            spawn.spawnBurst(x + 24, y + 10, 2, 6);
            spawn.spawnBurst(x + 24, y + 10, 3, 6);
            spawn.spawnBurst(x + 24, y + 10, 1, 5);
            spawn.spawnWeapon(x + 24, y + 10, 0, 0);
        } else {
            // In mode 3, kinds 0 and 1 spawn eight type-1 bursts and kinds 2 and 3 spawn a
            // creature at the tile.
            switch (kind) {
                case 0:
                case 1:
                    spawn.spawnBurst(x + 24, y + 10, 1, 8);
                    break;
                case 2:
                case 3:
                    spawn.spawnCreature(tileX, tileY, 4, 0);
                    break;
            }
        }
    }

    @Override
    public boolean show() {
        boolean result = paused > 0;
        if (paused > 0) {
            paused--;
            // paused is decremented before indexing, so it must be 1 to 3 on entry; from 3 the
            // calls light slots 2, 1 and 0.
            slots[paused].looping = true;
        }
        return result;
    }

    @Override
    public void reset() {
        super.reset();
        // Set after super.reset so it overrides whatever count the base class restores.
        paused = 3;
        for (int i = 0; i < slots.length; i++) {
            slots[i].looping = false;
        }
    }

    @Override
    public boolean resizeGroup() {
        return paused == 0;
    }
}
