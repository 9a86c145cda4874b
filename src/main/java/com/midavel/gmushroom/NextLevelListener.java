package com.midavel.gmushroom;

/**
 * Calls the level select scene's back handler despite the class name.
 */
final class NextLevelListener implements com.midavel.ag.a.a.a.a_2 {
	private LevelSelectScene owner;

	NextLevelListener(LevelSelectScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.onBack();
	}
}
