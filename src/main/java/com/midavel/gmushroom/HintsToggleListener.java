/*
 * When triggered, flips the saved hints flag and relabels the pause menu's hint button to show the
 * new state.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.a_2;

final class HintsToggleListener implements a_2 {
	private PauseMenuScreen menu;
	private final GameMain game;

	HintsToggleListener(PauseMenuScreen menu, GameMain game) {
		this.menu = menu;
		this.game = game;
	}
	
	@Override
	public final void a() {
		boolean b = game.saveData.hintsOn;
		game.saveData.hintsOn = b = !b;
		
		menu.hintButton.text = b ? "Hints: ON" : "Hints: OFF";
	}
}
