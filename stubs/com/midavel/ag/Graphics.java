// Stand-in for the engine's Graphics: the game view's size in pixels, frame time and frame rate.
package com.midavel.ag;

import android.view.View;

public class Graphics {
    private final View view;
    private long last = System.nanoTime();
    private long second = last;
    private float delta;
    private int frames;
    private int fps;

    public Graphics(View view) {
        this.view = view;
    }

    /** Called by the game thread at the start of each frame. */
    public void frame() {
        long now = System.nanoTime();
        delta = (now - last) / 1e9f;
        last = now;
        frames++;
        if (now - second >= 1000000000L) {
            fps = frames;
            frames = 0;
            second = now;
        }
    }

    public int c() {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }

    public int b() {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }

    public float e() {
        return delta;
    }

    public int f() {
        return fps;
    }
}
