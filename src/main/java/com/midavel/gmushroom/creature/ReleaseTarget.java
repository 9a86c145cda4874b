/*
 * Wanderer state that waits until the owner's stateTime reaches two seconds. It then takes one
 * card from a non-empty target and spawns a board effect at the owner's position, clears the
 * target, picks a new destination and hands over to the walk state.
 */
package com.midavel.gmushroom.creature;

final class ReleaseTarget extends CreatureState {
   private Wanderer owner;
   private float timer = 2.0F;

   ReleaseTarget(Wanderer wanderer, Creature creature) {
      super(creature);
      this.owner = wanderer;
   }

   @Override
   final void update(float delta) {
      if(this.owner.stateTime >= this.timer) {
         if(this.owner.target.getCount() > 0) {
            this.owner.target.removeCard();
            this.owner.scene.board.spawnEffect(this.owner.x, this.owner.y, this.owner.target);
         }

         this.owner.target = null;
         this.done = true;
         this.owner.chooseDestination();
         this.next = this.owner.walkState;
      }

   }
}
