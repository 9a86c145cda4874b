/*
 * When pressed, moves the game from the game over menu to its levelSelectScreen.
 */
package com.midavel.gmushroom;

final class RetryListener implements com.midavel.ag.a.a.a.a_2 {
	private GameOverMenu owner;

	RetryListener(GameOverMenu owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.scene.game.setScreen(owner.scene.game.levelSelectScreen);
	}
}
