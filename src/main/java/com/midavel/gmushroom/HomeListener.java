/*
 * When pressed, sets the game's current screen to shopScreen through the level select scene's
 * game.
 */
package com.midavel.gmushroom;

final class HomeListener implements com.midavel.ag.a.a.a.a_2 {
	private LevelSelectScene owner;

	HomeListener(LevelSelectScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.game.setScreen(owner.game.shopScreen);
	}
}
