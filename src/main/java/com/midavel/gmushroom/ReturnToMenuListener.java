/*
 * Callback that resumes the game of its hint menu's scene when invoked.
 */
package com.midavel.gmushroom;

final class ReturnToMenuListener implements com.midavel.ag.a.a.a.a_2 {
	private HintMenu target;


	ReturnToMenuListener(HintMenu target) {
		this.target = target;
	}

	@Override
	public final void a() {
		target.scene.resumeGame();
	}
}
