// Stand-in for the engine's Color: r, g, b, a.
package com.midavel.ag.graphics;

public class j {
    public float b = 1;
    public float c = 1;
    public float d = 1;
    public float e = 1;
}
