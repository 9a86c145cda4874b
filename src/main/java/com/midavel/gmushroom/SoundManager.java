/*
 * Holds the game's sounds and music as static fields. init loads them from "sfx/" internal files
 * and keeps the SaveData. playSound and playMusic dereference that SaveData, so init must run
 * before either. Both do nothing when soundOn is false or the argument is null. stopMusic ignores
 * soundOn.
 */
package com.midavel.gmushroom;

import com.midavel.ag.d.a_2;
import com.midavel.ag.d.b;
import com.midavel.ag.m;
import com.midavel.ag.o;

public final class SoundManager {
	
	public static b winSound;
	public static b loseSound;
	public static b buttonSound;
	public static b dieSound;
	public static b coinSound;
	public static b hitSound;
	public static b pickupSound;
	public static b foodGoneSound;
	public static b explodeSound;
	public static b trapSound;
	public static b shotgunSound;
	public static b machineGunSound;
	public static b keySound;
	public static b keyInsertSound;
	public static b upgradeSound;
	public static a_2 menuMusic;
	public static a_2 gameMusic;
	public static a_2 gameReadyMusic;
	
	/**
	 * This is only set by init and is read on every play call.
	 */
	private static SaveData settings;
	
	private static a_2 loadMusic(String filename) {
		return m.c.a(m.e.a("sfx/" + filename, o.Internal));
	}
	
	private static b loadSound(String filename) {
		return m.c.b(m.e.a("sfx/" + filename, o.Internal));
	}
	
	public static void init(SaveData settings) {
		SoundManager.settings = settings;
		
		menuMusic = loadMusic("menu_music.ogg");
		gameMusic = loadMusic("game_music.ogg");
		gameReadyMusic = loadMusic("game_ready_music.ogg");
		
		menuMusic.d();
		menuMusic.e();
		
		gameMusic.d();
		gameMusic.e();
		
		gameReadyMusic.d();
		gameReadyMusic.e();
		
		winSound = loadSound("win.ogg");
		loseSound = loadSound("lose.ogg");
		buttonSound = loadSound("button.ogg");
		dieSound = loadSound("die.ogg");
		coinSound = loadSound("coin.ogg");
		hitSound = loadSound("hit.ogg");
		pickupSound = loadSound("pickup.ogg");
		foodGoneSound = loadSound("food_gone.ogg");
		explodeSound = loadSound("explode.ogg");
		trapSound = loadSound("trap.ogg");
		shotgunSound = loadSound("shotgun.ogg");
		machineGunSound = loadSound("machine_gun.ogg");
		keySound = loadSound("key.ogg");
		keyInsertSound = loadSound("key_insert.ogg");
		upgradeSound = loadSound("upgrade.ogg");
		
	}

	public static void playSound(b sound) {
		if (settings.soundOn && sound != null) {
			sound.a();
		}
	}

	public static void playMusic(a_2 music) {
		if (settings.soundOn && music != null) {
			// When a() is true, f() runs first, and then c() runs in every case.
			if (music.a()) music.f();
			music.c();
		}
	}
	
	public static void stopMusic(a_2 music) {
		// The soundOn flag is not checked, so music can still be stopped after sound is turned
		// off.
		if (music != null && music.a()) music.f();
	}

}
