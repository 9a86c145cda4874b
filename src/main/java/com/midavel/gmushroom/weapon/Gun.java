/*
 * Base for ammo-limited guns: subclasses supply the clip size and the number of act calls between
 * shots. While active and pressed, a shot fires each time the cooldown reaches zero. Each shot
 * costs one round, restarts the flash frame and calls the scene's fireWeapon. The last round
 * releases the weapon both locally and in the scene. Drawing adds the weapon frame and icon while
 * active with rounds left, and the flash overlay once a shot has set firing.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.graphics.j;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;

import java.util.List;

public abstract class Gun extends WeaponBase {
   int frame;
   protected boolean firing;
   protected int cooldown = 0;
   private float[] frameScales = new float[]{1.0F, 1.03F, 1.06F, 1.09F, 1.12F, 1.0F};
   /**
    * Alpha for each flash frame; frame climbs to 5 and stays there, so the final 0 hides the flash
    * until the next shot resets frame.
    */
   float[] frameAlphas = new float[]{0.1F, 0.3F, 0.5F, 0.7F, 1.0F, 0.0F};
   protected h icon;
   protected int reloadTime;

   public Gun(GameScene scene, List frames, h icon) {
      super(scene, frames);
      this.icon = icon;
      // The interval is read here and again in reset, so a grade change to a subclass's static
      // value takes effect on the next reset.
      this.reloadTime = this.getReloadFrames();
   }

   @Override
   public void drawContent(e batch) {
      super.drawContent(batch);
      if(this.active && this.rows > 0) {
         this.drawRegion(batch, Assets.weaponBound, 415.0F, 20.0F);
         this.drawIcon(batch);
      }

      if(this.firing) {
         this.drawOverlay(batch);
      }

   }

   protected void drawIcon(e batch) {
      this.drawRegion(batch, this.icon, 422.0F, 8.0F);
   }

   protected void drawOverlay(e batch) {
      j savedColor = batch.c();
      batch.a(1.0F, 1.0F, 1.0F, this.frameAlphas[this.frame]);
      this.drawRegion(batch, Assets.gunBlink, this.x - 50.0F, 50.0F + this.y, 100.0F, 100.0F);
      batch.a(savedColor);
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      if(this.frame < this.frameScales.length - 1) {
         ++this.frame;
      }

      if(this.cooldown > 0) {
         --this.cooldown;
      }

      // fire a shot whenever the trigger is held and the cooldown has run out
      if(this.active && this.pressed && this.cooldown == 0) {
         --this.rows;
         this.cooldown = this.reloadTime;
         this.frame = 0;
         this.scene.fireWeapon(this, this.x, this.y);
         this.firing = true;
         if(this.rows <= 0) {
            this.release();
            this.scene.releaseWeapon();
         }
      }

   }

   @Override
   public void reset() {
      super.reset();
      this.rows = this.getMaxAmmo();
      this.frame = 0;
      this.firing = false;
      this.reloadTime = this.getReloadFrames();
   }

   protected abstract int getReloadFrames();

   protected abstract int getMaxAmmo();
}
