/*
 * Wanderer idle state that holds the owner's stateTime at zero while its own timer runs; after two
 * seconds it picks a destination and hands over to the walk state.
 */
package com.midavel.gmushroom.creature;

final class WaitState extends CreatureState {
   private float elapsed;
   private Wanderer owner;

   WaitState(Wanderer wanderer, Creature creature) {
      super(creature);
      this.owner = wanderer;
   }

   @Override
   final void update(float delta) {
      this.owner.stateTime = 0.0F;
      this.elapsed += delta;
      if(this.elapsed >= 2.0F) {
         this.done = true;
         this.owner.chooseDestination();
         this.next = this.owner.walkState;
      }

   }

   @Override
   final void reset() {
      super.reset();
      this.elapsed = 0.0F;
   }
}
