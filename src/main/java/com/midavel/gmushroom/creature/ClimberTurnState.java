/*
 * After 0.3 seconds in this state the Spore returns to idleState, facing east when flipped and
 * west otherwise.
 */
package com.midavel.gmushroom.creature;

final class ClimberTurnState extends CreatureState {

    private Spore climber;

    ClimberTurnState(Spore climber, Creature owner) {
        super(owner);
        this.climber = climber;
    }

    @Override
    public final void update(float delta) {
        if (climber.stateTime > 0.3f) {
            climber.state.done = true;
            climber.state.next = climber.idleState;
            climber.sprite = climber.flipped ? climber.spriteEast : climber.spriteWest;
        }
    }
}
