// Stand-in for the engine's InputProcessor.
package com.midavel.ag;

public interface g {
    boolean a(int keycode);

    boolean a(int x, int y, int pointer, int button);

    boolean b(int x, int y, int pointer, int button);

    boolean a(int x, int y, int pointer);
}
