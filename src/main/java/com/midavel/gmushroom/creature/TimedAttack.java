/*
 * Hopper state that counts its own elapsed time and acts on the owner's target after more than two
 * seconds. It takes one card from the target and spawns a ring there. An emptied target goes
 * through the quest check and is cleared; otherwise the state moves to the hop state with the bend
 * animation. Without a target it walks to a newly chosen destination.
 */
package com.midavel.gmushroom.creature;

import com.midavel.gmushroom.Sprites;

final class TimedAttack extends CreatureState {
   private Hopper owner;
   private float elapsed = 0.0F;

   TimedAttack(Hopper hopper, Creature creature) {
      super(creature);
      this.owner = hopper;
   }

   @Override
   final void update(float delta) {
      this.elapsed += delta;
      if(this.elapsed > 2.0F) {
         if(this.owner.target != null) {
            this.done = true;
            if(this.owner.target.getCount() > 0) {
               this.owner.target.removeCard();
               this.owner.scene.board.spawnRing(this.owner.target.x, this.owner.target.y, 2);
            }

            // A target with no food left is removed and cleared; any other target hands over to
            // the hop state.
            if(this.owner.target.getCount() == 0) {
               this.owner.scene.checkQuestDone(this.owner.target);
               this.owner.target = null;
            } else {
               this.next = this.owner.hopState;
               this.owner.sprite = Sprites.bearBendAnimation;
            }
         } else {
            this.done = true;
            this.next = this.owner.walkState;
            this.owner.chooseDestination();
         }
      }

   }

   /**
    * Clearing the private timer matters because it sums delta itself instead of reading stateTime;
    * without this a re-entered state would act on its first update.
    */
   @Override
   final void reset() {
      super.reset();
      this.elapsed = 0.0F;
   }
}
