/*
 * HUD counter that starts at 10 and is lowered by decrement. It is drawn as Assets.lifeHeart at
 * (25, 20) with the number offset 30 right and 20 up.
 */
package com.midavel.gmushroom.hud;

import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.TextBuffer;

public final class GrenadeHud extends GameObject {
   private TextBuffer counter = new TextBuffer(4);
   private c icon;
   private int count;

   public GrenadeHud() {
      this.x = 25.0F;
      this.y = 20.0F;
      this.icon = Assets.font;
      // reset sets the starting count of 10 and its text, so the constructor and later resets
      // share one path.
      this.reset();
   }

   @Override
   public final void act(float delta) {
   }

   @Override
   public final void drawContent(e batch) {
      batch.a(Assets.lifeHeart, this.x, this.y);
      this.icon.a(0.4F);
      this.icon.a(batch, this.counter, this.x + 30.0F, this.y + 20.0F);
   }

   public final int getCount() {
      return this.count;
   }

   @Override
   public final void reset() {
      super.reset();
      this.count = 10;
      this.counter.setNumber(this.count);
   }

   /**
    * Stops at zero, so the count never goes negative, and the text is rewritten only when the
    * count changes.
    */
   public final void decrement() {
      if(this.count > 0) {
         --this.count;
         this.counter.setNumber(this.count);
      }

   }
}
