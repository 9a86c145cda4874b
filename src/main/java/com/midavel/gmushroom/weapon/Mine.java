/*
 * Placeable mine. While active but not armed, a touch release snaps it to a tile and shows a
 * preview of the blast area. isFinished then arms it only if the tile type is not 0 or 2 and no
 * trap or placed mine holds that tile, and adds it to the scene's mine list. checkTrigger sets it
 * off when a Wanderer, Forager or Hopper matches its tile, and act then plays the explosion and
 * schedules removal. damageAt gives 120 within the graded radius and 0 beyond it.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.graphics.j;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SaveData;
import com.midavel.gmushroom.SoundManager;
import com.midavel.gmushroom.Sprites;
import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.creature.Forager;
import com.midavel.gmushroom.creature.Hopper;
import com.midavel.gmushroom.creature.Wanderer;

import java.util.List;

public class Mine extends WeaponBase {
   private h icon;
   private float iconWidth;
   private float iconHeight;
   private static final int[] radiiByGrade = new int[]{85, 90, 95, 100, 105, 110, 115, 120, 125, 130};
   public static int grade = 0;
   /**
    * Set once isFinished accepts the tile; it hides the weapon frame and keeps the mine icon drawn
    * at its tile.
    */
   private boolean armed;
   private static float radiusSq;
   private static float radius = 80.0F;
   private static float blastSize;
   /**
    * True between a touch release and the next isFinished call; while it is set, drawContent shows
    * the grid and the red radius preview.
    */
   private boolean triggered;
   /**
    * Tile coordinates that the placement checks compare against traps and other mines, and
    * checkTrigger compares against creatures.
    */
   protected int col;
   protected int row;
   private float blastTimer;
   private h explosionIcon;
   private boolean exploded = false;

   public static void loadGrade(SaveData data) {
      grade = data.getWeapon(6);
      applyGrade();
   }

   public static void upgrade() {
      applyGrade();
   }

   private static void applyGrade() {
      radius = (float)radiiByGrade[grade];
      blastSize = radius * 2.0F;
      // radiusSq feeds the distance test in damageAt and blastSize is the full diameter of the
      // preview circle; grade 2 gives 95, 190 and 9025.
      radiusSq = radius * radius;
   }

   public Mine(GameScene scene) {
      super(scene, Assets.mineSpin);
      this.icon = Assets.mineIcon;
      // The icon size is cached so the explosion and the preview circle can be centred on the
      // mine.
      this.iconWidth = (float)this.icon.d();
      this.iconHeight = (float)this.icon.e();
   }

   @Override
   public final int getOrder() {
      return 120;
   }

   public final int damageAt(float targetX, float targetY) {
      targetX -= this.x;
      targetY -= this.y;
      return targetX * targetX + targetY * targetY > radiusSq?0:120;
   }

   @Override
   public final boolean touchUp(float touchX, float touchY) {
      if(this.active) {
         // snap the mine to the tile under the touch point
         this.col = (int)(touchX / this.scene.tileWidth);
         // Row is shifted down one tile and capped at scene.columns - 1; for example, touchY 130
         // with tileHeight 40 gives 3 + 1 = 4, and x, y then land on that tile's corner.
         this.row = (int)(touchY / this.scene.tileHeight) + 1;
         if(this.row >= this.scene.columns) {
            this.row = this.scene.columns - 1;
         }

         this.x = (float)this.col * this.scene.tileWidth;
         this.y = (float)this.row * this.scene.tileHeight;
         this.triggered = true;
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean isFinished() {
      // The preview flag is cleared first, so the preview disappears whether or not the tile is
      // accepted.
      this.triggered = false;
      if(this.active) {
         // grid is indexed by row first, then by column.
         int cell = this.scene.grid[this.row][this.col];
         boolean blocked;
         // ground types 0 and 2 cannot hold a mine
         if(cell == 0 || cell == 2) {
            blocked = true;
         } else {
            blocked = false;
         }

         if(!blocked) {
            // Linear scan for a trap on the same tile; the first match rejects the placement and
            // ends the loop.
            List traps = this.scene.traps;
            int trapCount = traps.size();
            int trapIndex = 0;

            while(true) {
               if(trapIndex >= trapCount) {
                  break;
               }

               Trap trap = (Trap)traps.get(trapIndex);
               if(trap.gridX == this.col && trap.gridY == this.row) {
                  blocked = true;
                  break;
               }

               ++trapIndex;
            }
         }

         List mines;
         // Same scan against the mines already in the scene's list.
         if(!blocked) {
            mines = this.scene.mines;
            int mineCount = mines.size();
            int mineIndex = 0;

            while(true) {
               if(mineIndex >= mineCount) {
                  break;
               }

               Mine mine = (Mine)mines.get(mineIndex);
               if(mine.col == this.col && mine.row == this.row) {
                  blocked = true;
                  break;
               }

               ++mineIndex;
            }
         }

         if(!blocked) {
            this.armed = true;
            this.scene.releaseWeapon();
            this.scene.mines.add(this);
            // Bumps the board's spawn counter and gives the new value to this mine as its priority
            // in the entity list.
            ++this.scene.board.spawnedCount;
            this.scene.entities.updatePriority(this, this.scene.board.spawnedCount);
            return true;
         }
      }

      return false;
   }

   @Override
   public final void drawContent(e batch) {
      super.drawContent(batch);
      float centerX;
      // The weapon frame and icon are shown only while the mine is still being placed.
      if(this.active && !this.armed) {
         this.drawRegion(batch, Assets.weaponBound, 415.0F, 20.0F);
         this.drawRegion(batch, this.icon, 432.0F, 15.0F);
      }

      if(this.exploded) {
         if(this.explosionIcon != null) {
            // The explosion is centred on the middle of the mine icon rather than on x.
            centerX = this.x + this.iconWidth * 0.5F;
            this.drawRegion(batch, this.explosionIcon, centerX - (float)this.explosionIcon.j * 0.5F, this.y + (float)this.explosionIcon.k * 0.5F);
            if(this.blastTimer > 0.0F) {
               float size = this.blastTimer * 2.0F;
               j savedColor = batch.c();
               batch.a(1.0F, 1.0F, 1.0F, 0.2F);
               h background = Assets.explodeBg;
               float blastX = centerX - this.blastTimer;
               float blastY = this.y;
               this.drawRegion(batch, background, blastX, this.blastTimer + blastY, size, size);
               batch.a(savedColor);
            }
         }
      } else if(this.armed || this.triggered) {
         this.drawRegion(batch, this.icon, this.x, this.y);
         if(this.triggered) {
            this.drawRegion(batch, Assets.grid, this.x, this.y);
            j savedColor = batch.c();
            batch.a(1.0F, 0.0F, 0.0F, 0.2F);
            h circle = Assets.redCircle;
            centerX = this.x + this.iconWidth * 0.5F;
            // The circle is blastSize wide, centred horizontally on the icon's middle, with
            // centerY taken half an icon height below y.
            float circleRadius = radius;
            float centerY = this.y - this.iconHeight * 0.5F;
            this.drawRegion(batch, circle, centerX - circleRadius, circleRadius + centerY, blastSize, blastSize);
            batch.a(savedColor);
         }
      }

   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      if(this.exploded) {
         float duration = 0.1F * (float)Assets.explode.size();
         if(this.elapsed > duration) {
            this.scene.entities.scheduleRemoval(this);
         } else {
            this.explosionIcon = Sprites.explodeAnimation.getFrame(this.elapsed, 1);
            // blastTimer rises by radius over one animation; for example, radius 100 and a 1 s
            // animation add 1.6 in a 16 ms frame.
            this.blastTimer += radius / duration * delta;
         }
      }

   }

   @Override
   public final void reset() {
      super.reset();
      this.triggered = false;
      this.armed = false;
      this.exploded = false;
      // Clears every placement and explosion flag, returning the object to its unplaced state.
      this.blastTimer = 0.0F;
   }

   public final boolean checkTrigger(Creature creature) {
      // Only these three creature types can set off a mine; any other creature returns false
      // without a tile check.
      if(!(creature instanceof Wanderer) && !(creature instanceof Forager) && !(creature instanceof Hopper)) {
         return false;
      } else {
         boolean hit = creature.gridY == this.col && creature.gridX == this.row;
         if(hit) {
            // Exploding restarts the animation clock, shakes the scene, drops the mine from the
            // scene's list so later scans skip it, adds one to stats slot 15 and plays the explode
            // sound.
            this.exploded = true;
            this.scene.startShake();
            this.elapsed = 0.0F;
            this.scene.mines.remove(this);
            this.scene.stats[15] += 1;
            SoundManager.playSound(SoundManager.explodeSound);
         }

         return hit;
      }
   }
}
