/*
 * Base of every creature state; next starts as this, so setting done alone restarts the same state
 * once act() resets it.
 */
package com.midavel.gmushroom.creature;

abstract class CreatureState {

    private Creature owner;
    boolean done;
    CreatureState next;

    CreatureState(Creature owner) {
        this.owner = owner;
        this.done = false;
        next = this;
    }

    void reset() {
        this.done = false;
    }

    abstract void update(float delta);
}
