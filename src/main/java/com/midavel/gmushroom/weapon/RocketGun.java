/*
 * Gun whose shots explode, with clip size and blast radius taken from grade tables that step every
 * two grades. While pressed, it draws a red preview circle of the blast size under the weapon.
 * Each new shot restarts the explosion clock and shakes the scene. act then grows blastTimer until
 * the animation ends and clears firing. damageAt gives 80 within the radius and 0 beyond it.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.graphics.j;
import com.midavel.ag.m;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SaveData;
import com.midavel.gmushroom.Sprites;

public class RocketGun extends Gun {
   private static final int[] radiiByGrade = new int[]{80, 90, 100, 110, 120, 130};
   private static final int[] maxAmmoByGrade = new int[]{10, 11, 12, 13, 14};
   public static int grade = 0;
   private static int maxAmmo;
   private static float radius = 80.0F;
   private static float radiusSq;
   private static float blastSize;
   private h explosionIcon;
   private float blastTimer;

   public static void loadGrade(SaveData data) {
      grade = data.getWeapon(8);
      // The clip index is grade / 2, so grades 0 to 9 use entries 0 to 4; for example, grade 7
      // gives 13 rounds.
      maxAmmo = maxAmmoByGrade[grade / 2];
      applyGrade();
   }

   public static void upgrade() {
      maxAmmo = maxAmmoByGrade[grade / 2];
      applyGrade();
   }

   private static void applyGrade() {
      // The radius index is (grade + 1) / 2, which rounds up, so grades 0 to 9 reach entries 0 to
      // 5; grade 3 gives index 2, radius 100 and blastSize 200.
      radius = (float)radiiByGrade[(grade + 1) / 2];
      radiusSq = radius * radius;
      blastSize = radius * 2.0F;
   }

   public RocketGun(GameScene scene) {
      super(scene, Assets.rocketSpin, Assets.rocketIcon);
   }

   @Override
   protected final int getMaxAmmo() {
      return maxAmmo;
   }

   @Override
   protected final int getReloadFrames() {
      return 25;
   }

   @Override
   public final int getOrder() {
      return 80;
   }

   @Override
   public final void drawContent(e batch) {
      // The preview is drawn before super.drawContent, so the weapon and its overlay appear on top
      // of it.
      if(this.pressed) {
         j savedColor = batch.c();
         batch.a(1.0F, 0.0F, 0.0F, 0.2F);
         h circle = Assets.redCircle;
         float left = this.x - radius;
         float centerY = this.y;
         this.drawRegion(batch, circle, left, radius + centerY, blastSize, blastSize);
         batch.a(savedColor);
      }

      super.drawContent(batch);
   }

   @Override
   protected final void drawOverlay(e batch) {
      m.a.a("---> 111", "");
      if(this.explosionIcon != null) {
         m.a.a("---> 222", "");
         this.drawRegion(batch, this.explosionIcon, this.x - (float)this.explosionIcon.j * 0.5F, this.y + (float)this.explosionIcon.k * 0.5F);
         if(this.blastTimer > 0.0F) {
            float size = this.blastTimer * 2.0F;
            j savedColor = batch.c();
            batch.a(1.0F, 1.0F, 1.0F, 0.2F);
            h background = Assets.explodeBg;
            float blastX = this.x - this.blastTimer;
            float blastY = this.y;
            this.drawRegion(batch, background, blastX, this.blastTimer + blastY, size, size);
            batch.a(savedColor);
         }
      }

   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      if(this.firing) {
         // a new shot restarts the explosion
         if(this.active && this.cooldown == this.reloadTime) {
            this.elapsed = 0.0F;
            this.scene.startShake();
         }

         float duration = 0.1F * (float)Assets.explode.size();
         if(this.elapsed > duration) {
            // Ending the blast clears firing and blastTimer, so Gun.drawContent stops calling
            // drawOverlay until the next shot sets firing again.
            this.firing = false;
            this.blastTimer = 0.0F;
         } else {
            this.explosionIcon = Sprites.explodeAnimation.getFrame(this.elapsed, 1);
            this.blastTimer += radius / duration * delta;
         }
      }
   }

   public final int damageAt(float targetX, float targetY) {
      targetX -= this.x;
      targetY -= this.y;
      return targetX * targetX + targetY * targetY > radiusSq?0:80;
   }
}
