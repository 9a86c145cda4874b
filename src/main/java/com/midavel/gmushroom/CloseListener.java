package com.midavel.gmushroom;

/**
 * Forwards the press to the level select scene's continue handler.
 */
final class CloseListener implements com.midavel.ag.a.a.a.a_2 {
	private LevelSelectScene owner;

	CloseListener(LevelSelectScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.onContinue();
	}
}
