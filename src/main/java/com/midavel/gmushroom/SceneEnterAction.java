package com.midavel.gmushroom;

/**
 * Callback that moves to the screen held in the game's helpScreen field, passing the menu screen
 * it was built for.
 */
final class SceneEnterAction implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen screen;
	SceneEnterAction(MainMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a() {
		screen.game.helpScreen.switchScreen(this.screen);
	}
}
