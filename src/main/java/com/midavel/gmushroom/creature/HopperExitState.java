/*
 * After 0.6 seconds, with stateTime / 0.1 above 6, the Hopper resumes walkState with the sprite it
 * had before being hit.
 */
package com.midavel.gmushroom.creature;

final class HopperExitState extends CreatureState {

    private Hopper hopper;

    HopperExitState(Hopper hopper, Creature owner) {
        super(owner);
        this.hopper = hopper;
    }

    @Override
    public final void update(float delta) {
        if (hopper.stateTime / 0.1f > 6.0f) {
            hopper.state.done = true;
            hopper.state.next = hopper.walkState;
            hopper.sprite = hopper.savedSprite;
        }
    }
}
