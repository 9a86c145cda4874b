// Stand-in for the engine's scene2d Stage: a root group seen through its own camera and batch; turns
// touches in screen pixels into touches of its actors.
package com.midavel.ag.a.a;

import com.midavel.ag.math.Vector3;

public class a_2 {
    private final com.midavel.ag.graphics.c camera;
    private final com.midavel.ag.graphics.g2d.e batch = new com.midavel.ag.graphics.g2d.e((byte) 0);
    private final c root = new c("stage.root");
    private final h[] focus = new h[20];

    public a_2(float width, float height) {
        camera = new com.midavel.ag.graphics.c(width, height);
        camera.b.a(width / 2, height / 2, 0);
    }

    public void a(h actor) {
        root.a(actor);
    }

    public void b(h actor) {
        root.b(actor);
    }

    public void a(float delta) {
        root.act(delta);
    }

    public void a() {
        camera.a();
        batch.a(camera.g);
        batch.a();
        root.a(batch, 1);
        batch.b();
    }

    public boolean a(int x, int y, int pointer, int button) {
        return send(0, x, y, pointer);
    }

    public boolean a(int x, int y, int pointer) {
        return send(1, x, y, pointer);
    }

    public boolean b(int x, int y, int pointer, int button) {
        return send(2, x, y, pointer);
    }

    /** Drag and up go to the actor that took the down; with none, and for a down, to the topmost actor under the touch. */
    private boolean send(int kind, int x, int y, int pointer) {
        Vector3 point = new Vector3().a(x, y, 0);
        camera.unproject(point);
        h taker = focus[pointer];
        if (kind == 0 || taker == null) {
            float[] local = root.fromStage(point.a, point.b);
            taker = root.hit(kind, local[0], local[1], pointer);
            if (kind == 0) {
                focus[pointer] = taker;
            }
            return taker != null;
        }
        if (kind == 2) {
            focus[pointer] = null;
        }
        float[] local = taker.fromStage(point.a, point.b);
        taker.touch(kind, local[0], local[1], pointer);
        return true;
    }
}
