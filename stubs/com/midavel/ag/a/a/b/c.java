// Stand-in for the engine's Sequence action: runs its actions one after another.
package com.midavel.ag.a.a.b;

import com.midavel.ag.a.a.e;
import com.midavel.ag.a.a.h;

public class c extends e {
    private e[] actions;
    private int index;

    public static c a(e... actions) {
        c sequence = new c();
        sequence.actions = actions;
        return sequence;
    }

    @Override
    public void setTarget(h actor) {
        super.setTarget(actor);
        for (e action : actions) {
            action.setTarget(actor);
        }
    }

    @Override
    public void act(float delta) {
        actions[index].act(delta);
        if (actions[index].isDone()) {
            index++;
        }
        done = index == actions.length;
    }
}
