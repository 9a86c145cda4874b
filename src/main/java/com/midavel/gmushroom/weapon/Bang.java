/*
 * Tap weapon whose static table maps grades 0 to 9 to values from 10 to 28 in steps of 2, and
 * getOrder returns the value for the current grade. A touch moves it to the touch point and asks
 * the scene to aim. A release only moves it, and isFinished returns true every time, so each touch
 * is complete at once.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SaveData;

public class Bang extends WeaponBase {
   private static int[] damageByGrade = new int[]{10, 12, 14, 16, 18, 20, 22, 24, 26, 28};
   public static int grade = 0;
   private h icon = (h)Assets.rackets.get(7);
   private static int damage;
   private GameScene gameScene;

   /**
    * grade comes from weapon slot 1 of the save data and has to be 0 to 9, or the table lookup
    * throws ArrayIndexOutOfBoundsException.
    */
   public static void loadGrade(SaveData data) {
      grade = data.getWeapon(1);
      damage = damageByGrade[grade];
   }

   /**
    * Re-reads the table after the caller has changed grade; for example, grade 3 gives 16.
    */
   public static void upgrade() {
      damage = damageByGrade[grade];
   }

   public Bang(GameScene scene) {
      super(scene, Assets.rackets);
      this.gameScene = scene;
   }

   @Override
   public final void drawContent(e batch) {
      this.drawRegion(batch, Assets.weaponBound, 415.0F, 20.0F);
      this.drawRegion(batch, this.icon, 423.0F, 15.0F);
   }

   @Override
   public final boolean touchDown(float touchX, float touchY) {
      this.setPosition(touchX, touchY);
      this.gameScene.aimWeapon();
      return true;
   }

   @Override
   public final boolean touchUp(float touchX, float touchY) {
      this.setPosition(touchX, touchY);
      return true;
   }

   @Override
   public final boolean isFinished() {
      return true;
   }

   @Override
   public final int getOrder() {
      return damage;
   }
}
