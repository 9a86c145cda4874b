package com.midavel.gmushroom;

final class HintToggleListener implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen owner;

	HintToggleListener(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		// Changes the in-memory flag only; it is stored when save() runs.
		owner.game.world.hintsOn = !owner.game.world.hintsOn;
		owner.hintButton.text = owner.game.world.hintsOn ? "Hints: ON" : "Hints: OFF";
	}
}
