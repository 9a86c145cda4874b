/*
 * When pressed, calls restart on the scene held by the game over menu.
 */
package com.midavel.gmushroom;

final class ResumeListener implements com.midavel.ag.a.a.a.a_2 {
	private GameOverMenu owner;

	ResumeListener(GameOverMenu owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.scene.restart();
	}
}
