/*
 * Implements a placeable grid trap. While it is active, the trap follows the touch point, snapped
 * to a tile and shown with a grid overlay. On release, isFinished accepts the spot only if the
 * tile state allows it and no other trap or mine is there, and then adds the trap to scene.traps.
 * Once placed, checkTrigger is asked about creatures: each catch costs a charge and replays the
 * trap animation, and the last charge removes the trap from the scene. Charges come from the
 * static maxUses, which is derived from the saved grade.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SaveData;
import com.midavel.gmushroom.SoundManager;
import com.midavel.gmushroom.Sprites;
import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.creature.Forager;
import com.midavel.gmushroom.creature.Hopper;
import com.midavel.gmushroom.creature.Wanderer;

public class Trap extends WeaponBase {
	public static int grade = 0;
	/**
	 * maxUses is 2 plus the grade, so grade 0 gives two catches; upgrade() recomputes it from the
	 * current grade, and reset() copies it into charges.
	 */
	private static int maxUses;
	public static void loadGrade(SaveData save) {
		grade = save.getWeapon(3);
		maxUses = 2 + grade;
	}
	
	public static void upgrade() {
		maxUses = 2 + grade;
	}
	
	private int charges;
	public int gridX, gridY;
	private boolean placed;
	private boolean hovered;
	private h icon;
	private boolean triggered;

	public Trap(GameScene scene) {
		super(scene, Assets.trapSpin);
	}

	@Override
	public final void drawContent(e batch) {
		super.drawContent(batch);
		if (active && !placed) {
			drawRegion(batch, Assets.weaponBound, 415, 20);
			drawRegion(batch, (h) Assets.trapAct.get(5), 434, 13);
		}
		if (placed || hovered) {
			if (icon != null) {
				drawRegion(batch, icon, x, y);
			}
			if (hovered) {
				drawRegion(batch, Assets.grid, x, y);
			}
		}
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		if (hovered) {
			icon = Sprites.trapActAnimation.getFrame(1000000, 1);
		} else if (placed && triggered){
			icon = Sprites.trapActAnimation.getFrame(elapsed, 1);
		}
		// triggered clears once elapsed passes 0.1 s per trapAct frame; for example, 8 frames
		// allow 0.8 s before the trap can catch again.
		if (elapsed > 0.1f * Assets.trapAct.size()) {
			triggered = false;
		}
	}
	
	@Override
	public final void reset() {
		super.reset();
		placed = hovered = triggered = false;
		charges = maxUses;
	}

	public final boolean checkTrigger(Creature c) {
		// While triggered, the trap ignores creatures; only the three listed creature types count,
		// and creatures that are leaving are skipped.
		if (!triggered && (c instanceof Wanderer || c instanceof Forager || c instanceof Hopper)) {
			if (c.gridY == this.gridX && c.gridX == this.gridY && !c.isLeaving()) {
				elapsed = 0;
				scene.stats[16]++;
				// With maxUses 2, the first catch leaves 1 charge and keeps the trap, while the
				// second reaches 0 and removes it from both the trap list and the entity schedule.
				charges--;
				if (charges > 0) {
					triggered = true;
				} else {
					scene.traps.remove(this);
					scene.entities.scheduleRemoval(this);
				}
				SoundManager.playSound(SoundManager.trapSound);
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final boolean touchUp(float screenX, float screenY) {
		if (active) {
			gridX = (int) (screenX / this.scene.tileWidth);
			// The row is offset by one and then clamped to scene.columns - 1, so a touch in the
			// lowest band still lands on the last allowed index.
			gridY = (int) (screenY / this.scene.tileHeight) + 1;

			if (gridY >= this.scene.columns) {
				gridY = this.scene.columns - 1;
			}
			x = gridX * this.scene.tileWidth;
			y = gridY * this.scene.tileHeight;
			hovered = true;
			return true;
		}
		return false;
	}

	@Override
	public final boolean isFinished() {
		// Hovering ends on every release, whether or not placement succeeds.
		hovered = false;
		if (active) {
			int state = scene.grid[gridY][gridX];
			// tiles in state 0 or 2 cannot hold a trap
			boolean space = state != 0 && state != 2;
			if (space) {
				int size = scene.traps.size();
				for (int i = 0; i < size; i++) {
					Trap t = (Trap) scene.traps.get(i);
					if (t.gridX == gridX && t.gridY == gridY) {
						space = false;
						break;
					}
				}
			}
			if (space) {
				int size = scene.mines.size();
				for (int i = 0; i < size; i++) {
					Mine m = (Mine) scene.mines.get(i);
					if (m.col == gridX && m.row == gridY) {
						space = false;
						break;
					}
				}
			}
			if (space) {
				placed = true;
				this.scene.releaseWeapon();
				scene.traps.add(this);
				this.scene.board.spawnedCount++;
				// Each placement bumps board.spawnedCount and gives the trap the new count as its
				// entity priority.
				this.scene.entities.updatePriority(this, this.scene.board.spawnedCount);
				return true;
			}
		}
		return false;
	}

	@Override
	public final int getOrder() {
		return 1000;
	}
}
