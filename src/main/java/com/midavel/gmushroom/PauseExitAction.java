package com.midavel.gmushroom;

/**
 * Callback that sends the game to its optionsScreen when fired.
 */
final class PauseExitAction implements com.midavel.ag.a.a.a.a_2 {
	private ShopScene pauseScreen;
	PauseExitAction(ShopScene pauseScreen2) {
		this.pauseScreen = pauseScreen2;
	}

	@Override
	public void a() {
		pauseScreen.game.setScreen(pauseScreen.game.optionsScreen);
	}
}
