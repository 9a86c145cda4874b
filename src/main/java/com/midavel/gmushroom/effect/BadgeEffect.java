/*
 * Short-lived badge: place picks one of three images and a position, act counts frames, and
 * drawContent reads a 12-step table every two frames to set the fourth tint component and shift
 * the badge 4 units toward lower y per step, before the badge schedules its own removal from
 * scene.entities.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;

public final class BadgeEffect extends GameObject {

    private GameScene scene;
    private h badge;
    /**
     * Indexed by frame / 2, so 24 frames cover the 12 entries; frame 10 gives step 5, value 1 and
     * an offset of 20.
     */
    private float[] scales = {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1f, 1f, 1f, 0.9f, 0.7f, 0.5f};
    private int frame = 0;

    public BadgeEffect(GameScene scene) {
        this.scene = scene;
    }

    @Override
    public void drawContent(e batch) {
        final int f = frame / 2;
        batch.a(1, 1, 1, scales[f]);
        drawRegion(batch, badge, x, y - f * 4);
        batch.a(1, 1, 1, 1);
    }

    @Override
    public void reset() {
        super.reset();
        frame = 0;
    }

    @Override
    public void act(float delta) {
        frame++;
        // Removal is scheduled once frame reaches 24, after each of the 12 steps has had two
        // frames.
        if(frame > 23) {
            scene.entities.scheduleRemoval(this);
        }
    }

    public void place(float x, float y, int index) {
        setPosition(x, y);
        // Indices other than 1 to 3 keep whatever badge was set before.
        switch (index) {
            case 1:
                this.badge = Assets.scoreIncrease;
                break;
            case 2:
                this.badge = Assets.scoreDecrease;
                break;
            case 3:
                this.badge = Assets.scoreLost;
                break;
        }


    }
}
