// Stand-in for the engine's FileHandle: a file of the app's assets.
package com.midavel.ag;

import android.content.res.AssetManager;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
    private final AssetManager assets;
    public final String path;

    public FileHandle(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    public InputStream read() throws IOException {
        return assets.open(path);
    }

    /** The file of that name in the same folder. */
    public FileHandle sibling(String name) {
        return new FileHandle(assets, path.substring(0, path.lastIndexOf('/') + 1) + name);
    }

    public boolean g() {
        try {
            read().close();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    public byte[] a() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException ex) {
            throw new RuntimeException("cannot read " + path, ex);
        }
    }

    public String e() {
        return new String(a(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
