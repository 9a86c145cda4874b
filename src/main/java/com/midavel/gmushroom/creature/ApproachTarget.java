/*
 * Hopper state that, once the owner's stateTime passes 0.3 seconds, marks itself done, queues the
 * owner's approachState and switches to Sprites.bearEatAnimation.
 */
package com.midavel.gmushroom.creature;

import com.midavel.gmushroom.Sprites;

final class ApproachTarget extends CreatureState {
	private Hopper owner;

	ApproachTarget(Hopper hopper, Creature creature) {
		super(creature);
		this.owner = hopper;
	}

	@Override
	final void update(float delta) {
		if (this.owner.stateTime > 0.3F) {
			this.done = true;
			this.next = this.owner.approachState;
			this.owner.sprite = Sprites.bearEatAnimation;
		}

	}
}
