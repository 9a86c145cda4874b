// Stand-in for the engine's GL10: does nothing.
package com.midavel.ag.graphics;

public class h {
    public void glClear(int mask) {
    }

    public void glEnable(int cap) {
    }
}
