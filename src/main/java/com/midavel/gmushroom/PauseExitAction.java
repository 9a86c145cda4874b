package com.midavel.gmushroom;

/**
 * Callback that sends the game to its levelSelectScreen when fired.
 */
final class PauseExitAction implements com.midavel.ag.a.a.a.a_2 {
	private ShopScene shopScreen;
	PauseExitAction(ShopScene shopScreen) {
		this.shopScreen = shopScreen;
	}

	@Override
	public void a() {
		shopScreen.game.setScreen(shopScreen.game.levelSelectScreen);
	}
}
