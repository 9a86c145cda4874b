// Stand-in for the engine's Matrix4: the sixteen numbers of a camera's projection (column-major).
package com.midavel.ag.math;

public class Matrix4 {
    public final float[] a = new float[16];
}
