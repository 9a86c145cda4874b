// Stand-in for the engine's PooledLinkedList: a list walked with a cursor that can drop the last item it returned.
package com.midavel.ag.utils;

import java.util.ArrayList;

public class e {
    private final ArrayList<Object> items;
    private int next;

    public e(int max) {
        items = new ArrayList<>(max);
    }

    public void a(Object item) {
        items.add(item);
    }

    /** Starts a walk from the first item. */
    public void a() {
        next = 0;
    }

    /** The next item of the walk, or null at the end. */
    public Object b() {
        return next < items.size() ? items.get(next++) : null;
    }

    /** Removes the item b() returned last. */
    public void c() {
        items.remove(--next);
    }
}
