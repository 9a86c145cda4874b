/*
 * a() switches the owning ScoreScene's game to that game's levelSelectScreen.
 */
package com.midavel.gmushroom;

final class SelectClickListener implements com.midavel.ag.a.a.a.a_2 {
	private ScoreScene owner;

	SelectClickListener(final ScoreScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.scene.game.setScreen(owner.scene.game.levelSelectScreen);
	}
}
