package com.midavel.gmushroom;

/**
 * Callback that moves to the screen held in the game's achievementScreen field, passing the menu
 * screen it was built for.
 */
final class SceneEnterAction implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen screen;
	SceneEnterAction(MainMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a() {
		screen.game.achievementScreen.switchScreen(this.screen);
	}
}
