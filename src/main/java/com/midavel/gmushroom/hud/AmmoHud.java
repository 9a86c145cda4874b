/*
 * HUD element that shows a number beside Assets.ammo, drawn only while the level is positive.
 * setLevel writes the stored level and the TextBuffer together, so the two stay in step.
 */
package com.midavel.gmushroom.hud;

import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.TextBuffer;

public final class AmmoHud extends GameObject {
   private int level;
   private c counter = Assets.font;
   private TextBuffer icon = new TextBuffer(3);

   public AmmoHud() {
      this.setLevel(0);
   }

   public final void setLevel(int level) {
      this.level = level;
      this.icon.setNumber(level);
   }

   @Override
   public final void act(float delta) {
   }

   @Override
   public final void drawContent(e batch) {
      // Level zero is the start and reset value, so by default nothing is drawn.
      if(this.level > 0) {
         this.counter.a(0.4F);
         this.drawRegion(batch, Assets.ammo, 25.0F, 46.0F);
         this.drawText(batch, this.counter, this.icon, 48.0F, 30.0F);
      }

   }

   @Override
   public final void reset() {
      super.reset();
      this.setLevel(0);
   }
}
