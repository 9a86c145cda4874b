// Stand-in for the engine's Pool: freed objects are handed out again before new ones are made.
package com.midavel.ag.utils;

import java.util.ArrayList;

public abstract class f {
    private final ArrayList<Object> free;
    private final int max;

    public f(int initial, int max) {
        free = new ArrayList<>(initial);
        this.max = max;
    }

    protected abstract Object a();

    public Object c() {
        return free.isEmpty() ? a() : free.remove(free.size() - 1);
    }

    public void a(Object object) {
        if (free.size() < max) {
            free.add(object);
        }
    }
}
