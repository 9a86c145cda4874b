/*
 * When pressed, sends the game from the level select scene to its menuScreen.
 */
package com.midavel.gmushroom;

final class ReplayListener implements com.midavel.ag.a.a.a.a_2 {
	private LevelSelectScene owner;

	ReplayListener(LevelSelectScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.game.setScreen(owner.game.menuScreen);
	}
}
