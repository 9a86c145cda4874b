/*
 * Base for touch-driven weapons: it holds the scene, a 0.1 s-per-frame animation drawn only while
 * inactive, and the active/pressed flags that gate touch handling. activate() must be called
 * first; only then do touchDown and touchUp move the weapon to the touch point, and isFinished
 * releases it. The static loadAll and saveAll copy each weapon type's grade between SaveData slots
 * and the classes' static grade fields.
 */
package com.midavel.gmushroom.weapon;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.FrameAnimation;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.HitTester;
import com.midavel.gmushroom.SaveData;

import java.util.List;

public abstract class WeaponBase extends GameObject {
	/**
	 * Only indices 2 to 8 are assigned here; 0 and 1 keep the default 0.
	 */
	public static final int[] gradeValues = new int[9];
	
	static {
		gradeValues[2] = 7;
		gradeValues[3] = 5;
		gradeValues[4] = 2;
		gradeValues[5] = 4;
		gradeValues[6] = 5;
		gradeValues[7] = 8;
		gradeValues[8] = 12;
	}
	
	protected GameScene scene;
	protected boolean active = false;
	protected boolean pressed = false;
	public int rows;

	public WeaponBase(GameScene scene, List frames) {
		this.scene = scene;
		sprite = new FrameAnimation(0.1f, frames);
	}
	
	public FrameAnimation sprite;
	float elapsed;
	
	@Override
	public void drawContent(e batch) {
		if (!active) {
			drawRegion(batch, sprite, elapsed, x, y);
		}
	}
	
	@Override
	public void act(float delta) {
		elapsed += delta;
	}

	public final void activate() {
		active = true;
	}

	@Override
	public boolean touchDown(float screenX, float screenY) {
		// Press and release share one handler, so both update the position and pressed state the
		// same way.
		return touchUp(screenX, screenY);
	}

	@Override
	public boolean touchUp(float screenX, float screenY) {
		if (active) {
			setPosition(screenX, screenY);
			pressed = true;
			return true;
		}
		return false;
	}

	@Override
	public boolean isFinished() {
		if (active) {
			release();
			return true;
		}
		return false;
	}

	public void release() {
		pressed = false;
	}
	
	public static void loadAll(SaveData save) {
		Bang.loadGrade(save);
		Bomb.loadGrade(save);
		GatlingGun.loadGrade(save);
		MachineGun.loadGrade(save);
		Mine.loadGrade(save);
		RocketGun.loadGrade(save);
		Shotgun.loadGrade(save);
		Trap.loadGrade(save);
	}
	
	public static void saveAll(SaveData save) {
		// Slot numbers here must match the ones each loadGrade reads; Trap, for example, uses slot
		// 3 in both.
		save.setWeapon(2, Bomb.grade);
		save.setWeapon(7, GatlingGun.grade);
		save.setWeapon(4, MachineGun.grade);
		save.setWeapon(6, Mine.grade);
		save.setWeapon(1, Bang.grade);
		save.setWeapon(8, RocketGun.grade);
		save.setWeapon(5, Shotgun.grade);
		save.setWeapon(3, Trap.grade);
	}
	
	public final boolean isHit(float wx, float wy, h icon) {
		return HitTester.inRect(wx + icon.h, wy - icon.i, icon.d(), icon.e(), x, y);
	}
	
	@Override
	public void reset() {
		super.reset();
		// Both flags are cleared, so a reused weapon ignores touches until activate() is called
		// again.
		active = pressed = false;
	}

	public abstract int getOrder();
}
