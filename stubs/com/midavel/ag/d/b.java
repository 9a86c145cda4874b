// Stand-in for the engine's Sound: plays nothing.
package com.midavel.ag.d;

public class b {
    public void a() {
    }
}
