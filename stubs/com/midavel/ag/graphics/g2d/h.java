// Stand-in for the engine's AtlasRegion: a named region of the atlas page.
package com.midavel.ag.graphics.g2d;

public class h extends f {
    public String name;
    public int index;
    public float h;
    public float i;
    public int j;
    public int k;
    public int l;
    public int m;

    public h(com.midavel.ag.graphics.f texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
        j = l = width;
        k = m = height;
    }

    public h(h region) {
        super(region);
        name = region.name;
        index = region.index;
        h = region.h;
        i = region.i;
        j = region.j;
        k = region.k;
        l = region.l;
        m = region.m;
    }
}
