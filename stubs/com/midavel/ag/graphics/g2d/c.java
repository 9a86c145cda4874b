// Stand-in for the engine's BitmapFont: reads the BMFont text file for line height and advances, draws nothing.
package com.midavel.ag.graphics.g2d;

import com.midavel.ag.FileHandle;
import com.midavel.ag.graphics.j;
import java.util.HashMap;
import java.util.Map;

public class c {
    private final Map<Integer, Integer> advance = new HashMap<>();
    private final j color = new j();
    private float lineHeight;
    private float scaleX = 1;
    private float scaleY = 1;

    public c(FileHandle fnt, FileHandle png) {
        for (String line : fnt.e().split("\n")) {
            if (line.startsWith("common ")) {
                lineHeight = value(line, "lineHeight");
            } else if (line.startsWith("char ")) {
                advance.put(value(line, "id"), value(line, "xadvance"));
            }
        }
    }

    private static int value(String line, String key) {
        for (String part : line.trim().split("\\s+")) {
            if (part.startsWith(key + "=")) {
                return Integer.parseInt(part.substring(key.length() + 1));
            }
        }
        return 0;
    }

    public void a(float scale) {
        a(scale, scale);
    }

    public void a(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public float b() {
        return lineHeight;
    }

    public i a(CharSequence text) {
        i bounds = new i();
        for (int n = 0; n < text.length(); n++) {
            Integer w = advance.get((int) text.charAt(n));
            bounds.a += w == null ? 0 : w * scaleX;
        }
        // Height is the scaled line height here; the engine's bounds use the cap height.
        bounds.b = lineHeight * scaleY;
        return bounds;
    }

    public void a(e batch, CharSequence text, float x, float y) {
    }

    public void a(e batch, CharSequence text, float x, float y, float wrapWidth) {
    }

    /**
     * Ignores the colour; the engine's font tints later text with it.
     */
    public void a(float r, float g, float b, float a) {
    }

    public j a() {
        return color;
    }

    public void a(j c) {
    }
}
