// Stand-in for the engine's Camera: an orthographic view of the world (position, viewport, zoom).
package com.midavel.ag.graphics;

import com.midavel.ag.m;
import com.midavel.ag.math.Matrix4;
import com.midavel.ag.math.Vector3;

public class i {
    public final Vector3 b = new Vector3();
    public final Matrix4 g = new Matrix4();
    public float k;
    public float l;
    public float a = 1;

    public void a() {
        float[] v = g.a;
        java.util.Arrays.fill(v, 0);
        v[0] = 2 / (k * a);
        v[5] = 2 / (l * a);
        v[10] = -1;
        v[12] = -b.a * v[0];
        v[13] = -b.b * v[5];
        v[15] = 1;
    }

    /** Turns screen pixels (y down, whole view) into world coordinates, in place. */
    public void unproject(Vector3 p) {
        float w = m.b.c();
        float h = m.b.b();
        p.a(b.a + (p.a / w - 0.5f) * k * a, b.b + (0.5f - p.b / h) * l * a, 0);
    }
}
