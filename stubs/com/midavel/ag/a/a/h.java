// Stand-in for the engine's scene2d Actor: a named box with position, size, origin, scale, rotation,
// colour and running actions.
package com.midavel.ag.a.a;

import com.midavel.ag.graphics.j;
import java.util.ArrayList;
import java.util.List;

public abstract class h {
    public c parent;
    public String i;
    public boolean j = true;
    public float k;
    public float l;
    public float m_2;
    public float n;
    public float o;
    public float p;
    public float q = 1;
    public float r = 1;
    public float s;
    public j t = new j();
    private final List<e> actions = new ArrayList<e>();

    public h(String name) {
        i = name;
    }

    protected abstract void a(com.midavel.ag.graphics.g2d.e batch, float parentAlpha);

    /** Touch down, in this actor's coordinates; true takes the touch. */
    protected boolean a(float x, float y, int pointer) {
        return false;
    }

    /** Touch dragged. */
    protected boolean b(float x, float y, int pointer) {
        return false;
    }

    /** Touch up. */
    protected boolean c(float x, float y, int pointer) {
        return false;
    }

    public void a(e action) {
        action.setTarget(this);
        actions.add(action);
    }

    public void c() {
        actions.clear();
    }

    void act(float delta) {
        for (e action : actions.toArray(new e[0])) {
            action.act(delta);
            if (action.isDone()) {
                actions.remove(action);
            }
        }
    }

    boolean touch(int kind, float x, float y, int pointer) {
        return kind == 0 ? a(x, y, pointer) : kind == 1 ? b(x, y, pointer) : c(x, y, pointer);
    }

    /** A point of the parent's coordinates in this actor's own (origin and scale undone). */
    float[] fromParent(float x, float y) {
        // Rotation is not undone here; the engine also turns the point back by the actor's
        // rotation.
        return new float[] {(x - k - o) / q + o, (y - l - p) / r + p};
    }

    float[] fromStage(float x, float y) {
        if (parent != null) {
            float[] point = parent.fromStage(x, y);
            x = point[0];
            y = point[1];
        }
        return fromParent(x, y);
    }
}
