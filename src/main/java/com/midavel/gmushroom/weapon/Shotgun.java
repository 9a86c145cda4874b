/*
 * Gun with a fixed 16-frame interval and a getOrder value of 100, whose clip size comes from a
 * grade table running from 15 to 24. It replaces the shared flash with Assets.shotgunBlink at the
 * same 100 by 100 size and per-frame alpha.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.j;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SaveData;

public class Shotgun extends Gun {
   private static final int[] pelletsByGrade = new int[]{15, 16, 17, 18, 19, 20, 21, 22, 23, 24};
   public static int grade = 0;
   private static int pellets;

   /**
    * Grade is read from weapon slot 5 and has to be 0 to 9, or the lookup throws
    * ArrayIndexOutOfBoundsException; for example, grade 6 gives 21 rounds.
    */
   public static void loadGrade(SaveData data) {
      grade = data.getWeapon(5);
      pellets = pelletsByGrade[grade];
   }

   public static void upgrade() {
      pellets = pelletsByGrade[grade];
   }

   public Shotgun(GameScene scene) {
      super(scene, Assets.shotgunSpin, Assets.shotgunIcon);
   }

   @Override
   protected final int getMaxAmmo() {
      return pellets;
   }

   @Override
   protected final int getReloadFrames() {
      return 16;
   }

   @Override
   protected final void drawOverlay(e batch) {
      j savedColor = batch.c();
      batch.a(1.0F, 1.0F, 1.0F, this.frameAlphas[this.frame]);
      this.drawRegion(batch, Assets.shotgunBlink, this.x - 50.0F, 50.0F + this.y, 100.0F, 100.0F);
      batch.a(savedColor);
   }

   @Override
   public final int getOrder() {
      return 100;
   }
}
