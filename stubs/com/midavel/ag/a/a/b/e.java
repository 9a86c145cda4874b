// Stand-in for the engine's ScaleTo action: scales the actor from its scale at start to (x, y) over a duration.
package com.midavel.ag.a.a.b;

public class e extends com.midavel.ag.a.a.e {
    private float toX, toY, fromX, fromY, duration, time;
    private boolean started;

    public static e a(float scaleX, float scaleY, float duration) {
        e action = new e();
        action.toX = scaleX;
        action.toY = scaleY;
        action.duration = duration;
        return action;
    }

    @Override
    public void act(float delta) {
        if (!started) {
            fromX = target.q;
            fromY = target.r;
            started = true;
        }
        time += delta;
        done = time >= duration;
        target.q = done ? toX : fromX + (toX - fromX) * time / duration;
        target.r = done ? toY : fromY + (toY - fromY) * time / duration;
    }
}
