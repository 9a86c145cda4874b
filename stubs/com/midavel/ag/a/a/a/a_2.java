// Stand-in for the engine's Button click listener.
package com.midavel.ag.a.a.a;

public interface a_2 {
    void a();
}
