/*
 * Base for the game's screens. It creates a sprite batch and a camera set from fixed values, and
 * leaves every lifecycle and input hook empty, with the touch handlers returning false unless a
 * subclass overrides them. goBack routes the back action by which of the game's screens this is.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.c;

abstract public class Screen implements com.midavel.ag.l {

	protected com.midavel.ag.graphics.g2d.e spriteBatch;
	public GameMain game;
	public c camera;

	public Screen(GameMain game) {
		this.spriteBatch = new com.midavel.ag.graphics.g2d.e((byte) 0);
		this.game = game;
		this.camera = new c(512, 384);
		this.camera.b.a(256, 192, 0);
		this.camera.a = 0.9375F;
		this.camera.a();
	}

	public void show() {}

	public void hide() {}

	public void pause() {}

	public void update() {}

	public void resume() {}

	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	public void goBack() {
		// Screens are matched by reference. The menu stops three music tracks and exits, the
		// loading screen ignores back, and any other screen goes to levelSelectScreen.
		if (this == game.menuScreen) {
			SoundManager.stopMusic(SoundManager.menuMusic);
			SoundManager.stopMusic(SoundManager.gameMusic);
			SoundManager.stopMusic(SoundManager.gameReadyMusic);

			// on menu screen
			game.exitGame();

		} else if (this == game.levelSelectScreen) {
			// on options, back goes to menu
			game.setScreen(game.menuScreen);

		} else if (this == game.loadingScreen) {
			// on loading

		} else {
			// everywhere else back goes to options
			game.setScreen(game.levelSelectScreen);
		}
	}
}
