/*
 * HUD counter drawn as frame 1 of Assets.prizeKey, scaled to 16 by 22, with its number beside it.
 * increment and decrement step the count by one and rewrite the text each time; reset returns it
 * to zero.
 */
package com.midavel.gmushroom.hud;

import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.TextBuffer;

public final class MineHud extends GameObject {
   private TextBuffer counter;
   private c icon;
   private h prizeIcon;
   private int count;

   public MineHud() {
      this.counter = new TextBuffer(3);
      this.icon = Assets.font;
      // The frame is fetched once here and reused on every draw.
      this.prizeIcon = (h)Assets.prizeKey.get(1);
      this.count = 0;
      this.counter.setNumber(this.count);
   }

   @Override
   public final void act(float delta) {
   }

   @Override
   public final void drawContent(e batch) {
      this.icon.a(0.4F);
      this.drawRegion(batch, this.prizeIcon, 25.0F, 23.0F, 16.0F, 22.0F);
      this.drawText(batch, this.icon, this.counter, 48.0F, 4.0F);
   }

   public final void increment() {
      ++this.count;
      this.counter.setNumber(this.count);
   }

   /**
    * There is no lower bound here: decrementing at zero gives -1, and -1 is what gets displayed.
    */
   public final void decrement() {
      --this.count;
      this.counter.setNumber(this.count);
   }

   @Override
   public final void reset() {
      super.reset();
      this.count = 0;
      this.counter.setNumber(this.count);
   }
}
