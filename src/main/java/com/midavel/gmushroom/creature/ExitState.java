/*
 * Lets the death sprite play for 0.6 seconds, then removes the owner once and ends with a null
 * next, so act() stops updating it.
 */
package com.midavel.gmushroom.creature;

final class ExitState extends CreatureState {

    private Creature owner;

    ExitState(Creature owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void update(float delta) {
        if (!done && owner.stateTime > 0.6f) {
            owner.scene.removeEnemy(owner);
            done = true;
            next = null;
        }
    }
}
