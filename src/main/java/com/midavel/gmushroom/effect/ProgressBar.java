/*
 * Bar that fills over a set number of seconds: setTarget restarts it, act adds delta until
 * progress reaches the target and passes the fraction to the foreground, then marks itself done.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;

public final class ProgressBar extends GameObject {
    private h background;
    private FrameRegion foreground;
    private float target;
    private float progress;
    private boolean done;

    public ProgressBar(float x, float y) {
        setPosition(x, y);
        background = Assets.atlas.a("progress.background");
        foreground = new FrameRegion(this, Assets.atlas.a("progress.foreground"));
    }

    @Override
    public void drawContent(e spriteBatch) {
        spriteBatch.a(background, x, y);
        spriteBatch.a(foreground, x + 2, y + 3);
    }

    @Override
    public void act(float delta) {
        if (!done) {
            if (progress < target) {
                progress += delta;
                // The last step can pass a fraction above 1, e.g. target 2 and progress 1.99 plus
                // 0.02 gives 1.005.
                foreground.advance(progress / target);
            } else {
                done = true;
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        done = false;
        progress = 0;
        foreground.advance(0);
    }

    public void setTarget(float seconds) {
        reset();
        // A target of 0 or less finishes on the first act without dividing.
        target = seconds;
    }
}
