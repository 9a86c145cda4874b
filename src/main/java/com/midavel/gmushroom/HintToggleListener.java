/*
 * Flips the saved hints flag and relabels the hint button to match; SaveData.save is the only
 * place in SaveData that writes the flag under key.hint.
 */
package com.midavel.gmushroom;

final class HintToggleListener implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen owner;

	HintToggleListener(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.game.saveData.hintsOn = !owner.game.saveData.hintsOn;
		owner.hintButton.text = owner.game.saveData.hintsOn ? "Hints: ON" : "Hints: OFF";
	}
}
