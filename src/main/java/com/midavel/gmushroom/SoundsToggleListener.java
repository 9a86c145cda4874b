/*
 * When triggered, flips the saved sound flag and relabels the pause menu's sound button as ON or
 * OFF to match.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.a_2;

final class SoundsToggleListener implements a_2 {
	private PauseMenuScreen menu;
	private final GameMain game;
	
	SoundsToggleListener(PauseMenuScreen menu, GameMain game) {
		this.menu = menu;
		this.game = game;
	}

	@Override
	public final void a() {
		boolean b = game.saveData.soundOn;
		game.saveData.soundOn = b = !b;
		
		menu.soundButton.text = b ? "Sounds: ON" : "Sounds: OFF";
	}
}
