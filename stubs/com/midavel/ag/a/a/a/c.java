// Stand-in for the engine's scene2d Label: a text drawn with a font in the actor's colour.
package com.midavel.ag.a.a.a;

import com.midavel.ag.a.a.h;
import com.midavel.ag.graphics.g2d.e;

public class c extends h {
    public com.midavel.ag.graphics.g2d.c c;
    public String d;

    public c(String name, com.midavel.ag.graphics.g2d.c font, String text) {
        super(name);
        c = font;
        d = text;
    }

    @Override
    protected void a(e batch, float parentAlpha) {
        c.a(t.b, t.c, t.d, t.e * parentAlpha);
        c.a(batch, d, k, l);
    }
}
