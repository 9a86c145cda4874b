// Stand-in for the engine's TextureRegion: a rectangle of a texture.
package com.midavel.ag.graphics.g2d;

public class f {
    protected com.midavel.ag.graphics.f a;
    protected int b;
    protected int c;
    protected int regionWidth;
    protected int regionHeight;
    protected float u;
    protected float v;
    protected float u2;
    protected float v2;

    public f(com.midavel.ag.graphics.f texture, int x, int y, int width, int height) {
        a = texture;
        b = x;
        c = y;
        regionWidth = width;
        regionHeight = height;
        float w = texture.getWidth();
        float h = texture.getHeight();
        setRegion(x / w, y / h, (x + width) / w, (y + height) / h);
    }

    public f(f region) {
        a = region.a;
        b = region.b;
        c = region.c;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
        setRegion(region.u, region.v, region.u2, region.v2);
    }

    /**
     * Only stores the four coordinates; the engine's setRegion also recomputes the region's pixel
     * width and height from them.
     */
    public void setRegion(float u, float v, float u2, float v2) {
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
    }

    public void a(boolean x, boolean y) {
        if (x) {
            float t = u;
            u = u2;
            u2 = t;
        }
        if (y) {
            float t = v;
            v = v2;
            v2 = t;
        }
    }

    public com.midavel.ag.graphics.f getTexture() {
        return a;
    }

    public int getRegionX() {
        return b;
    }

    public int getRegionY() {
        return c;
    }

    public int d() {
        return regionWidth;
    }

    public int e() {
        return regionHeight;
    }
}
