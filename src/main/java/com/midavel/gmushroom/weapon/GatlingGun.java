/*
 * Gun whose clip size and frames between shots come from static grade tables. The clip grows by 6
 * per grade from 60, and the interval drops by one frame every two grades, from 7 to 3.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SaveData;

public class GatlingGun extends Gun {
   private static final int[] maxAmmoByGrade = new int[]{60, 66, 72, 78, 84, 90, 96, 102, 108, 114};
   private static final int[] fireIntervalByGrade = new int[]{7, 6, 5, 4, 3};
   public static int grade = 0;
   private static int maxAmmo;
   private static int fireInterval;

   public static void loadGrade(SaveData data) {
      grade = data.getWeapon(7);
      maxAmmo = maxAmmoByGrade[grade];
      // grade / 2 lets each pair of grades share one interval; grade 5 gives index 2, so 5 frames,
      // and grade 9 gives index 4, so 3 frames.
      fireInterval = fireIntervalByGrade[grade / 2];
   }

   public static void upgrade() {
      maxAmmo = maxAmmoByGrade[grade];
      fireInterval = fireIntervalByGrade[grade / 2];
   }

   public GatlingGun(GameScene scene) {
      super(scene, Assets.gatlingSpin, Assets.gatlingIcon);
   }

   @Override
   protected final int getMaxAmmo() {
      return maxAmmo;
   }

   @Override
   protected final int getReloadFrames() {
      return fireInterval;
   }

   @Override
   public final int getOrder() {
      return 15;
   }
}
