// Stand-in for the engine's per-frame screen callback.
package com.midavel.ag;

public interface l {
    void render(float delta);
}
