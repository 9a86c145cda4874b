/*
 * Leaf or tree-part particle scattered around a point; it fades, drifts and spins a fixed amount
 * per act call and asks the scene to remove it once alpha drops below zero.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.utils.MathUtils;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;

import java.util.Random;

public final class SparkEffect extends GameObject {

    private GameScene scene;
    private h sprite;
    private int angle;
    private int frameWidth;
    private int frameHeight;
    private float alpha;
    private float fade;
    private float driftX;
    private float driftY;
    private float spin;

    public SparkEffect(GameScene scene) {
        this.scene = scene;
    }

    @Override
    public void drawContent(e batch) {
        batch.a(1, 1, 1, alpha);
        drawRegion(batch, sprite, x, y, frameWidth, frameHeight, angle);
        batch.a(1, 1, 1, 1);
    }

    @Override
    public void act(float delta) {
        alpha -= fade;
        x -= driftX;
        y -= driftY;
        angle -= spin;
        if(alpha < 0) {
            scene.removeSpark(this);
        }
    }

    public void spawn(float x, float y) {
        Random random = MathUtils.randomGenerator;
        if(random.nextBoolean()) {
            sprite = (h) Assets.leaf.get(random.nextInt(3));
        } else {
            sprite = (h) Assets.treePart.get(random.nextInt(3));
        }
        alpha = 1;
        angle = random.nextInt(360);
        frameWidth = sprite.d();
        frameHeight = sprite.e();
        // 0.02 to 0.04 per call, so a spark lasts roughly 25 to 50 calls.
        fade = random.nextFloat() * 0.02f + 0.02f;
        do {
            this.x = x + MathUtils.random(-80, 80);
            this.y = y + MathUtils.random(-80, 80);
        }while(Math.abs(this.x - x) < 10 || Math.abs(this.y - y) < 10);

        // Drift points back toward the spawn point and grows as the offset shrinks: 20 units away
        // moves 3 per call, 60 away moves 1.
        driftX = 60 / (this.x - x);
        driftY = 60 / (this.y - y);
        spin = MathUtils.random(-40, 40);
    }
}
