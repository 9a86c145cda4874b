// Stand-in for the engine's timed actions (ScaleTo, MoveTo): takes a pair of the actor's values from where they
// are at start to the goal over a duration, and ends on the goal exactly.
package com.midavel.ag.a.a.b;

abstract class Tween extends com.midavel.ag.a.a.e {
    private final float toX, toY, duration;
    private float fromX, fromY, time;
    private boolean started;

    Tween(float x, float y, float duration) {
        toX = x;
        toY = y;
        this.duration = duration;
    }

    abstract float startX();

    abstract float startY();

    abstract void set(float x, float y);

    @Override
    public void act(float delta) {
        if (!started) {
            fromX = startX();
            fromY = startY();
            started = true;
        }
        time += delta;
        done = time >= duration;
        set(done ? toX : fromX + (toX - fromX) * time / duration, done ? toY : fromY + (toY - fromY) * time / duration);
    }
}
