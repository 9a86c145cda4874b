// Stand-in for the engine's SpriteBatch: draws nothing.
package com.midavel.ag.graphics.g2d;

import com.midavel.ag.graphics.j;
import com.midavel.ag.math.Matrix4;

public class e {
    private final j color = new j();

    public e(byte unused) {
    }

    public void a(Matrix4 projection) {
    }

    public void a() {
    }

    public void b() {
    }

    public void d() {
    }

    public void e() {
    }

    public j c() {
        return color;
    }

    /**
     * Ignores the colour; the engine's batch tints later draws with it.
     */
    public void a(float r, float g, float b, float a) {
    }

    public void a(j c) {
    }

    public void a(f region, float x, float y) {
    }

    public void a(f region, float x, float y, float width, float height) {
    }

    public void a(f region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
    }
}
