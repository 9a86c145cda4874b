// Stand-in for the engine's MoveTo action: moves the actor from where it is at start to (x, y) over a duration.
package com.midavel.ag.a.a.b;

public class f extends Tween {
    private f(float x, float y, float duration) {
        super(x, y, duration);
    }

    public static f a(float x, float y, float duration) {
        return new f(x, y, duration);
    }

    float startX() {
        return target.k;
    }

    float startY() {
        return target.l;
    }

    void set(float x, float y) {
        target.k = x;
        target.l = y;
    }
}
