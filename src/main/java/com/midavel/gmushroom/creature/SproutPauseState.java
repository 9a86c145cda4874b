/*
 * Holds the Sprout for two seconds, keeping stateTime at 0 so its drawing stays at the animation's
 * start, then plans the next trip and returns to walkState.
 */
package com.midavel.gmushroom.creature;

final class SproutPauseState extends CreatureState {

    private float elapsed;
    private Sprout sprout;
    SproutPauseState(Sprout sprout, Creature owner) {
        super(owner);
        this.sprout = sprout;
    }

    @Override
    final void update(float delta) {
        sprout.stateTime = 0.0f;
        elapsed += delta;
        if (elapsed >= 2.0f) {
            done = true;
            next = sprout.walkState;
            sprout.chooseDestination();
        }
    }

    @Override
    final void reset() {
        super.reset();
        elapsed = 0.0f;
    }
}
