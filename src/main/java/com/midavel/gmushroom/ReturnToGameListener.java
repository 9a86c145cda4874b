/*
 * Callback that resumes the game of its survival menu's scene when invoked.
 */
package com.midavel.gmushroom;

final class ReturnToGameListener implements com.midavel.ag.a.a.a.a_2 {
	private SurvivalMenu target;

	ReturnToGameListener(SurvivalMenu target) {
		this.target = target;
	}

	@Override
	public final void a() {
		target.scene.resumeGame();
	}
}
