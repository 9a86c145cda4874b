// Stand-in for the engine's OrthographicCamera.
package com.midavel.ag.graphics;

public class c extends i {
    public c(float width, float height) {
        k = width;
        l = height;
        a();
    }
}
