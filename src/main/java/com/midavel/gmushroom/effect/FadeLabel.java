/*
 * Combo popup whose act counts frames and whose drawContent samples three 12-step tables at frame
 * / 2 for the fourth tint component and the scales of a blink image and a score image, with the
 * number drawn to the right of the score image; after 24 acts the scene removes it.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.TextBuffer;

/**
 * 一段时间后自动回收的显示的combo倍数的精灵
 */
public final class FadeLabel extends GameObject {
    private GameScene scene;
    private int value;
    private TextBuffer counter;
    private int frame = 0;
    /**
     * Scales the blink image around x, since its left edge is offset by half its 82-unit width; at
     * frame 6 the scale is 1.1, giving 90.2 wide from x - 45.1.
     */
    private float[] scaleBig = {0.3f, 0.7f, 0.9f, 1.1f, 1.1f, 1.1f, 1.2f, 1.2f, 1.2f, 1.2f, 1f, 0.8f};
    private float[] scaleSmall = {0.3f, 1.1f, 1.1f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.1f, 0.8f};
    private float[] alphaTable = {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1f, 1f, 1f, 0.9f, 0.7f, 0.5f};
    private c font;

    public FadeLabel(GameScene scene) {
        this.scene = scene;
        // Holds the combo value as text for drawText, sized for two characters.
        counter = new TextBuffer(2);
        font = Assets.font;
    }

    @Override
    public void drawContent(e batch) {
        final int f = frame / 2;
        batch.a(1, 1, 1, alphaTable[f]);
        final float scale = scaleBig[f];
        drawRegion(batch, Assets.comboBlink, x - 41 * scale, y + 27 * scale, 82 * scale, 54 * scale);
        final float scale2 = scaleSmall[f];
        drawRegion(batch, Assets.comboScore, x - 33 * scale2, y + 8 * scale2, 54 * scale2, 14 * scale2);
        font.a(0.45f);
        drawText(batch, font, counter, x + 25 * scale2, y - 5 * scale2);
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
        if (frame > 23) {
            scene.removeLabel(this);
        }
    }

    public void show(float x, float y, int value) {
        this.value = value;
        counter.setNumber(value);
        setPosition(x, y);
    }
}
