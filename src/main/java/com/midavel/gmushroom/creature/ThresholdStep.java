/*
 * Wanderer state that ends once stateTime / 0.1 exceeds 6, that is after more than 0.6 seconds,
 * restoring the saved sprite and moving to the walk state.
 */
package com.midavel.gmushroom.creature;

final class ThresholdStep extends CreatureState {
	private Wanderer owner;

	ThresholdStep(Wanderer wanderer, Creature creature) {
		super(creature);
		this.owner = wanderer;
	}

	@Override
	public final void update(float delta) {
		if (this.owner.stateTime / 0.1F> 6.0F) {
			this.owner.state.done = true;
			this.owner.state.next = this.owner.walkState;
			this.owner.sprite = this.owner.savedSprite;
		}

	}
}
