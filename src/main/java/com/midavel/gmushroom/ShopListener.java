package com.midavel.gmushroom;

/**
 * Opens the options screen.
 */
final class ShopListener implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen owner;

	ShopListener(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.game.setScreen(owner.game.levelSelectScreen);
	}
}
