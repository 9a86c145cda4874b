// Stand-in for the engine's scene2d Action: changes its target actor over time until done.
package com.midavel.ag.a.a;

public abstract class e {
    protected h target;
    protected boolean done;

    public void setTarget(h actor) {
        target = actor;
    }

    public abstract void act(float delta);

    public boolean isDone() {
        return done;
    }
}
