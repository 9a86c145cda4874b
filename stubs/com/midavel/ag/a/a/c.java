// Stand-in for the engine's scene2d Group: an actor holding child actors, drawn in the order added
// and touched from the last added down.
package com.midavel.ag.a.a;

import java.util.ArrayList;
import java.util.List;

public class c extends h {
    private final List<h> children = new ArrayList<h>();
    private final List<c> groups = new ArrayList<c>();

    public c(String name) {
        super(name);
    }

    public void a(h actor) {
        children.add(actor);
        if (actor instanceof c) {
            groups.add((c) actor);
        }
        actor.parent = this;
    }

    public void b(h actor) {
        children.remove(actor);
        groups.remove(actor);
        actor.parent = null;
    }

    /** The child groups, in the order they were added. */
    public List<c> a() {
        return groups;
    }

    public void b() {
        children.clear();
        groups.clear();
    }

    @Override
    protected void a(com.midavel.ag.graphics.g2d.e batch, float parentAlpha) {
        // Children draw without this group's transform on the batch, unlike the engine's Group,
        // which applies that transform first.
        for (h child : children.toArray(new h[0])) {
            child.a(batch, parentAlpha * t.e);
        }
    }

    @Override
    void act(float delta) {
        super.act(delta);
        for (h child : children.toArray(new h[0])) {
            child.act(delta);
        }
    }

    /** Offers a touch (in this group's coordinates) to the topmost actor under it; returns the one that took it. */
    h hit(int kind, float x, float y, int pointer) {
        if (!j) {
            return null;
        }
        h[] list = children.toArray(new h[0]);
        for (int index = list.length - 1; index >= 0; index--) {
            h child = list[index];
            float[] point = child.fromParent(x, y);
            if (child instanceof c) {
                h taker = ((c) child).hit(kind, point[0], point[1], pointer);
                if (taker != null) {
                    return taker;
                }
            } else if (child.j && point[0] >= 0 && point[1] >= 0 && point[0] < child.m_2 && point[1] < child.n
                    && child.touch(kind, point[0], point[1], pointer)) {
                return child;
            }
        }
        return null;
    }
}
