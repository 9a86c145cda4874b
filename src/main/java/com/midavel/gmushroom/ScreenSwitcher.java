/*
 * Makes nextScreen current when run, and does nothing if it already is; set nextScreen and
 * keepPrevious before running it.
 */
package com.midavel.gmushroom;

final class ScreenSwitcher implements Runnable {
	private GameMain game;
	Screen nextScreen;
	boolean keepPrevious;

	ScreenSwitcher(GameMain gameMain) {
		game = gameMain;
	}

	@Override
	public final void run() {
		if (game.currentScreen != nextScreen) {
			// Uses the intro transition only when keepPrevious is set and both a current screen
			// and a transition exist.
			if (keepPrevious && game.currentScreen != null && game.introTransition != null) {
				game.introTransition.reset();
				game.activeTransition = game.introTransition;
				game.pendingScreen = nextScreen;
			} else {
				if (game.currentScreen != null)
					game.currentScreen.hide();
				game.currentScreen = nextScreen;
			}
			nextScreen.update();
		}
	}
}
