package com.midavel.gmushroom;

final class SoundToggleListener implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen owner;

	SoundToggleListener(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		// Music follows the new flag at once; the flag is stored only when save() runs.
		owner.game.world.soundOn = !owner.game.world.soundOn;
		owner.soundButton.text = owner.game.world.soundOn ? "Sounds: ON" : "Sounds: OFF";
		if (owner.game.world.soundOn) {
			SoundManager.playMusic(SoundManager.menuMusic);
		} else {
			SoundManager.stopMusic(SoundManager.menuMusic);
		}
	}
}
