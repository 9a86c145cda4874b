/*
 * After 0.2 seconds the Flyer returns to idleState, facing east when movingRight is set and west
 * otherwise.
 */
package com.midavel.gmushroom.creature;

final class RunnerTurnState extends CreatureState {

    private Flyer runner;

    RunnerTurnState(Flyer runner, Creature owner) {
        super(owner);
        this.runner = runner;
    }

    @Override
    public final void update(float delta) {
        if (runner.stateTime > 0.2f) {
            runner.state.done = true;
            runner.state.next = runner.idleState;
            runner.sprite = runner.movingRight ? runner.spriteEast : runner.spriteWest;
        }
    }
}
