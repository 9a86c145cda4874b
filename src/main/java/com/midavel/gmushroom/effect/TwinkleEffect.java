/*
 * Glow particle spread widely in x and narrowly in y around a point; it fades, drifts and spins
 * per act call and is removed by the scene once alpha drops below zero.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.utils.MathUtils;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;

import java.util.Random;

public final class TwinkleEffect extends GameObject {

    private GameScene scene;
    private h sprite;
    private float alpha;
    private int angle;
    private int frameWidth;
    private int frameHeight;
    private float fade;
    private float driftX;
    private float driftY;
    private float spin;

    public TwinkleEffect(GameScene scene) {
        this.scene = scene;
    }

    @Override
    public void drawContent(e spriteBatch) {
        // alpha starts at 2, so alpha % 1 fades out twice: 1.5 draws at 0.5, 1.0 at 0, then 0.99
        // back near full.
        spriteBatch.a(1, 1, 1, alpha % 1);
        spriteBatch.a(sprite, x, y, 0, 0, frameWidth, frameHeight, 1, 1, angle);
        spriteBatch.a(1, 1, 1,1);
    }

    @Override
    public void act(float delta) {
        alpha -= fade;
        x -= driftX;
        y -= driftY;
        angle -= spin;
        if(alpha < 0) {
            scene.removeTwinkle(this);
        }
    }

    public void spawn(float x, float y) {
        Random random = MathUtils.randomGenerator;
        sprite = Assets.glow;
        alpha = 2;
        angle = random.nextInt(360);
        frameWidth = sprite.d();
        frameHeight = sprite.e();
        fade = random.nextFloat() * 0.02f + 0.02f;
        do {
            this.x = x + MathUtils.random(-100, 100);
            this.y = y + MathUtils.random(-20, 20);
        }while(Math.abs(this.x - x) < 10 || Math.abs(this.y - y) < 10);

        // Drift pulls back toward the spawn point, half as strongly in y: 20 units right moves 0.5
        // per call.
        driftX = 10 / (this.x - x);
        driftY = 5 / (this.y - y);
        spin = MathUtils.random(-40, 40);
    }
}
