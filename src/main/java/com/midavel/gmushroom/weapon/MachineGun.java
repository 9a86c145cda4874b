/*
 * Gun with a fixed seven-frame interval whose clip size and getOrder value come from grade tables:
 * the clip is 45 plus 3 per grade, and the value is 9 plus 2 per grade.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SaveData;

public class MachineGun extends Gun {
   private static final int[] maxAmmoByGrade = new int[]{45, 48, 51, 54, 57, 60, 63, 66, 69, 72};
   private static final int[] damageByGrade = new int[]{9, 11, 13, 15, 17, 19, 21, 23, 25, 27};
   public static int grade = 0;
   private static int maxAmmo;
   private static int damage;

   /**
    * Grade is read from weapon slot 4; for example, grade 4 gives a clip of 57 and a value of 17.
    */
   public static void loadGrade(SaveData data) {
      grade = data.getWeapon(4);
      maxAmmo = maxAmmoByGrade[grade];
      damage = damageByGrade[grade];
   }

   public static void upgrade() {
      maxAmmo = maxAmmoByGrade[grade];
      damage = damageByGrade[grade];
   }

   public MachineGun(GameScene scene) {
      super(scene, Assets.machineGunSpin, Assets.machineGunIcon);
   }

   @Override
   protected final int getReloadFrames() {
      return 7;
   }

   @Override
   protected final int getMaxAmmo() {
      return maxAmmo;
   }

   @Override
   public final int getOrder() {
      return damage;
   }
}
