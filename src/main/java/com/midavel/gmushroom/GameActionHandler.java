/*
 * Whenever a() is invoked, it calls showTopRanks on the game reached through the owning
 * ScoreScene's scene.
 */
package com.midavel.gmushroom;

final class GameActionHandler implements com.midavel.ag.a.a.a.a_2 {
	private ScoreScene owner;

	GameActionHandler(ScoreScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.scene.game.showTopRanks();
	}
}
