// Stand-in for the engine's MoveTo action: moves the actor from where it is at start to (x, y) over a duration.
package com.midavel.ag.a.a.b;

public class f extends com.midavel.ag.a.a.e {
    private float toX, toY, fromX, fromY, duration, time;
    private boolean started;

    public static f a(float x, float y, float duration) {
        f action = new f();
        action.toX = x;
        action.toY = y;
        action.duration = duration;
        return action;
    }

    @Override
    public void act(float delta) {
        if (!started) {
            fromX = target.k;
            fromY = target.l;
            started = true;
        }
        time += delta;
        done = time >= duration;
        target.k = done ? toX : fromX + (toX - fromX) * time / duration;
        target.l = done ? toY : fromY + (toY - fromY) * time / duration;
    }
}
