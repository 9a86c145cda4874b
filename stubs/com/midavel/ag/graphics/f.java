// Stand-in for the engine's Texture: only the size, read from the image file's header.
package com.midavel.ag.graphics;

import com.midavel.ag.FileHandle;

public class f {
    private int width;
    private int height;

    /**
     * Any other format leaves the size 0 here; the engine's Texture throws instead.
     */
    public f(FileHandle file) {
        byte[] d = file.a();
        if (d.length > 24 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
            width = u32(d, 16);
            height = u32(d, 20);
            return;
        }
        for (int p = 2; p + 9 < d.length; ) { // JPEG: walk the segments up to a SOFn marker
            int mk = d[p + 1] & 0xff;
            if (mk >= 0xc0 && mk <= 0xcf && mk != 0xc4 && mk != 0xc8 && mk != 0xcc) {
                height = u16(d, p + 5);
                width = u16(d, p + 7);
                return;
            }
            p += 2 + u16(d, p + 2);
        }
    }

    private static int u16(byte[] d, int p) {
        return (d[p] & 0xff) << 8 | d[p + 1] & 0xff;
    }

    private static int u32(byte[] d, int p) {
        return u16(d, p) << 16 | u16(d, p + 2);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
