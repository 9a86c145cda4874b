// Stand-in for the engine's Files: internal files are the app's assets.
package com.midavel.ag;

import android.content.res.AssetManager;

public class Files {
    private final AssetManager assets;

    public Files(AssetManager assets) {
        this.assets = assets;
    }

    public FileHandle b(String path) {
        return new FileHandle(assets, path);
    }

    public FileHandle a(String path, o type) {
        return new FileHandle(assets, path);
    }
}
