/*
 * Running total that starts at zero and grows through add. It is drawn as frame 1 of
 * Assets.prizeGoldCoin followed by the number, written with Assets.font after a(0.4F) is called on
 * it.
 */
package com.midavel.gmushroom.hud;

import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.TextBuffer;

public final class ScoreHud extends GameObject {
   private c font = Assets.font;
   private TextBuffer counter = new TextBuffer(6);
   private int count;
   private h icon;

   public ScoreHud() {
      this.counter.setNumber(this.count);
      this.icon = (h)Assets.prizeGoldCoin.get(1);
   }

   @Override
   public final void act(float delta) {
   }

   @Override
   public final void drawContent(e batch) {
      this.font.a(0.4F);
      this.drawRegion(batch, this.icon, 20.0F, 0.0F);
      this.drawText(batch, this.font, this.counter, 48.0F, -22.0F);
   }

   /**
    * amount is not checked, so a negative value lowers the total; the TextBuffer (built with 6) is
    * rewritten on every call.
    */
   public final void add(int amount) {
      this.count += amount;
      this.counter.setNumber(this.count);
   }

   public final int getCount() {
      return this.count;
   }

   @Override
   public final void reset() {
      super.reset();
      this.count = 0;
      this.counter.setNumber(this.count);
   }
}
