// Stand-in for the engine's scene2d Button: draws its up or down region and calls its listener when
// a touch that went down on it comes up inside it.
package com.midavel.ag.a.a.a;

import com.midavel.ag.a.a.h;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.f;

public class b extends h {
    public a_2 a;
    private f up;
    private f down;
    private boolean pressed;

    public b(String name) {
        super(name);
    }

    public b(String name, f region) {
        this(name, region, region);
    }

    public b(String name, f up, f down) {
        super(name);
        this.up = up;
        this.down = down;
        m_2 = up.d();
        n = up.e();
    }

    @Override
    protected void a(e batch, float parentAlpha) {
        batch.a(t.b, t.c, t.d, t.e * parentAlpha);
        batch.a(pressed ? down : up, k, l, m_2, n);
    }

    @Override
    protected boolean a(float x, float y, int pointer) {
        pressed = true;
        return true;
    }

    @Override
    protected boolean c(float x, float y, int pointer) {
        boolean clicked = pressed && x >= 0 && y >= 0 && x < m_2 && y < n;
        pressed = false;
        if (clicked && a != null) {
            a.a();
        }
        return clicked;
    }
}
