// Stand-in for the engine's Music: keeps its play state, plays nothing.
package com.midavel.ag.d;

public class a_2 {
    private boolean playing;
    private boolean looping;

    public boolean a() {
        return playing;
    }

    public void c() {
        playing = true;
    }

    public void d() {
        looping = true;
    }

    public void e() {
        playing = false;
    }

    public void f() {
        playing = false;
    }
}
