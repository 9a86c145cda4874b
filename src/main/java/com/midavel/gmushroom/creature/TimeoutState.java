/*
 * Ends whatever state its forager is in once the forager's stateTime exceeds the limit, and queues
 * the forager's walk state next.
 */
package com.midavel.gmushroom.creature;

/**
 * 状态持续超过0.6秒后切换到移动状态
 */
final class TimeoutState extends CreatureState {
    private Forager owner;

    TimeoutState(Forager forager, Creature owner) {
        super(owner);
        this.owner = forager;
    }

    @Override
    public final void update(float delta) {
        // The test is stateTime / 0.1 > 6, which is the same as stateTime > 0.6.
        if (this.owner.stateTime / 0.1F > 6.0F) {
            this.owner.state.done = true;
            this.owner.state.next = this.owner.walkState;
        }

    }
}
