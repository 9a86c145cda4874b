// Stand-in for the engine's BitmapFont.TextBounds: width a, height b.
package com.midavel.ag.graphics.g2d;

public class i {
    public float a;
    public float b;
}
