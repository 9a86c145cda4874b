/*
 * Base for pickups that scatter, bounce and then fly off. launch places the sprite with a random
 * drift and bounce speed, act bounces it three times with doubling gravity, and a subclass's
 * onSettled may call startFlight to aim it at (0, 0) for a 0.5 s arrival. A launched sprite hides,
 * calls onFinish and schedules its removal after that half second; an unlaunched one does the same
 * with onTimeout after 8 s, once per reset.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.utils.MathUtils;
import com.midavel.gmushroom.FrameAnimation;
import com.midavel.gmushroom.GameMain;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;

import java.util.Random;

public abstract class BouncingSprite extends GameObject {
    private static Random random = GameMain.random;
    private float elapsed;
    /**
     * Negative starting vertical speed between -79 and -50, also used as the bounce threshold.
     */
    private float bounceFloor;
    private float velocityX, velocityY;
    private float gravity = 300;
    private float fallSpeed;
    private int bounces = 3;
    private boolean launched = false;
    protected GameScene scene;
    protected FrameAnimation animation;
    private boolean finished = false;

    public BouncingSprite(GameScene scene) {
        this.scene = scene;
    }

    @Override
    public final void act(float delta) {
        // elapsed drives both timeouts and the animation frame, and aimAt resets it so the 0.5 s
        // is counted from startFlight.
        elapsed += delta;
        if (!finished) {
            if (launched) {
                if(elapsed > 0.5f) {
                    visible = false;
                    onFinish();
                    removeSelf();
                    finished = true;
                }
            }else {
                if(elapsed > 8) {
                    visible = false;
                    onTimeout();
                    removeSelf();
                    finished = true;
                }
            }
        }

        if (launched) {
            x += velocityX * delta;
            y += velocityY * delta;
        } else {
            if(bounces > 0) {
                x += velocityX * delta;
                y += velocityY * delta;
                fallSpeed += gravity * delta;
                y += fallSpeed * delta;
                // fallSpeed climbs from bounceFloor to its positive mirror; with -60 and gravity
                // 300 that takes 0.4 s, then 0.2 s and 0.1 s as gravity doubles.
                if (-fallSpeed < bounceFloor) {
                    fallSpeed = bounceFloor;
                    bounces--;
                    gravity *= 2;
                }
            }else {
                // Called on every act once the three bounces are spent, until a subclass starts
                // flight.
                onSettled();
            }
        }
    }

    private void removeSelf() {
        scene.entities.scheduleRemoval(this);
    }

    @Override
    public final void drawContent(e spriteBatch) {
        drawRegion(spriteBatch, animation.getFrame(elapsed, 0), x, y);
    }

    protected void onSettled() {
    }

    @Override
    public final void reset() {
        super.reset();
        this.elapsed = 0;
        this.bounces = 3;
        this.gravity = 300;
        launched = false;
        finished = false;
    }

    public final void launch(float x, float y) {
        // Keeps x within 86..426 and y within 45..265; drift speed is 30 to 49 in a random
        // direction.
        x = Math.max(86, Math.min(x, 426));
        y = Math.max(45, Math.min(y, 265));
        this.x = x;
        this.y = y;
        final float speed = random.nextInt(20) + 30;
        final float angle = random.nextFloat() * 2 * 3.1415927f;
        this.velocityX = MathUtils.cos(angle) * speed;
        this.velocityY = MathUtils.sin(angle) * speed;
        this.bounceFloor = -(random.nextInt(30) + 50);
        this.fallSpeed = bounceFloor;
    }

    public void startFlight() {
        if (!launched) {
            launched = true;
            aimAt(0, 0);
        }
    }

    final void aimAt(float x, float y) {
        elapsed = 0;
        velocityX = (x - this.x) / 0.5f;
        velocityY = (y - this.y) / 0.5f;
    }

    protected void onTimeout() {
    }

    abstract void onFinish();
}
