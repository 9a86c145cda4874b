// Stand-in for the engine's Vector3: x, y, z of a point.
package com.midavel.ag.math;

public class Vector3 {
    public float a;
    public float b;
    public float c;

    public Vector3 a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }

    public void add(float x, float y, float z) {
        a += x;
        b += y;
        c += z;
    }
}
