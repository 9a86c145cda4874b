/*
 * Flips the saved sound flag, relabels the sound button, and plays or stops menu music to match
 * the new value; SaveData.save writes the flag under key.sound.
 */
package com.midavel.gmushroom;

final class SoundToggleListener implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen owner;

	SoundToggleListener(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.game.saveData.soundOn = !owner.game.saveData.soundOn;
		owner.soundButton.text = owner.game.saveData.soundOn ? "Sounds: ON" : "Sounds: OFF";
		if (owner.game.saveData.soundOn) {
			SoundManager.playMusic(SoundManager.menuMusic);
		} else {
			SoundManager.stopMusic(SoundManager.menuMusic);
		}
	}
}
