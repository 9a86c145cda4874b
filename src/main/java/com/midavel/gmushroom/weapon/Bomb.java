/*
 * Single-shot area weapon built on Gun: one round and a one-frame reload, so the first shot
 * empties it and triggers release. Its blast radius comes from a static grade table. damageAt
 * gives 120 to any point within that radius and 0 beyond it. While firing, act steps the explosion
 * animation and grows blastTimer until the animation ends, then schedules removal. drawOverlay
 * draws the current frame and a pale disc whose size follows blastTimer.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.graphics.j;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SaveData;
import com.midavel.gmushroom.Sprites;

public class Bomb extends Gun {
   private static final int[] radiiByGrade = new int[]{85, 90, 95, 100, 105, 110, 115, 120, 125, 130};
   public static int grade = 0;
   /**
    * The initial 80 holds only until applyGrade runs; grade 0 already replaces it with 85.
    */
   private static int radius = 80;
   private static float radiusSq;
   private h explosionIcon;
   private float blastTimer;

   public static void loadGrade(SaveData data) {
      grade = data.getWeapon(2);
      applyGrade();
   }

   public static void upgrade() {
      applyGrade();
   }

   private static void applyGrade() {
      radius = radiiByGrade[grade];
      // Squared once, so damageAt can compare squared distances without a square root; grade 9
      // gives 130 * 130 = 16900.
      radiusSq = (float)(radius * radius);
   }

   public Bomb(GameScene scene) {
      super(scene, Assets.bombSpin, Assets.bombIcon);
   }

   @Override
   protected final int getMaxAmmo() {
      return 1;
   }

   @Override
   protected final int getReloadFrames() {
      return 1;
   }

   @Override
   public final int getOrder() {
      return 120;
   }

   @Override
   protected final void drawOverlay(e batch) {
      if(this.explosionIcon != null) {
         this.drawRegion(batch, this.explosionIcon, this.x - (float)this.explosionIcon.j * 0.5F, this.y + (float)this.explosionIcon.k * 0.5F);
         if(this.blastTimer > 0.0F) {
            // The disc is twice blastTimer wide, so it is centred horizontally on x and spreads as
            // blastTimer grows.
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
   protected final void drawIcon(e batch) {
      this.drawRegion(batch, this.icon, 438.0F, 13.0F);
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      if(this.firing) {
         float duration = 0.1F * (float)Assets.explode.size();
         if(this.elapsed > duration) {
            this.scene.entities.scheduleRemoval(this);
         } else {
            this.explosionIcon = Sprites.explodeAnimation.getFrame(this.elapsed, 1);
            // blastTimer grows by radius over one full animation, so it reaches about the blast
            // radius as the animation ends; with 10 explode frames (duration 1.0 s) and radius 100
            // it gains 100 per second.
            this.blastTimer += (float)radius / duration * delta;
         }
      }
   }

   @Override
   public final void release() {
      super.release();
      this.scene.startShake();
      // Gun.act calls release right after the only shot, so zeroing elapsed here makes the
      // explosion timing start from that shot.
      this.elapsed = 0.0F;
   }

   @Override
   public final void reset() {
      super.reset();
      this.blastTimer = 0.0F;
   }

   public final int damageAt(float targetX, float targetY) {
      targetX -= this.x;
      targetY -= this.y;
      return targetX * targetX + targetY * targetY > radiusSq?0:120;
   }
}
