// Stand-in for the engine's scene2d Image: draws a region, sized by the region.
package com.midavel.ag.a.a.a;

import com.midavel.ag.a.a.h;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.f;

public class d extends h {
    public f g;

    public d(String name, f region) {
        super(name);
        g = region;
        m_2 = region.d();
        n = region.e();
    }

    @Override
    protected void a(e batch, float parentAlpha) {
        batch.a(t.b, t.c, t.d, t.e * parentAlpha);
        batch.a(g, k, l, o, p, m_2, n, q, r, s);
    }
}
