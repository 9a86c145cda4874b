// Stand-in for the engine's ScaleTo action: scales the actor from its scale at start to (x, y) over a duration.
package com.midavel.ag.a.a.b;

public class e extends Tween {
    private e(float scaleX, float scaleY, float duration) {
        super(scaleX, scaleY, duration);
    }

    public static e a(float scaleX, float scaleY, float duration) {
        return new e(scaleX, scaleY, duration);
    }

    float startX() {
        return target.q;
    }

    float startY() {
        return target.r;
    }

    void set(float x, float y) {
        target.q = x;
        target.r = y;
    }
}
