package com.midavel.gmushroom;

/**
 * Calls the quest scene's back handler despite the class name.
 */
final class NextLevelListener implements com.midavel.ag.a.a.a.a_2 {
	private QuestScene owner;

	NextLevelListener(QuestScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.onBack();
	}
}
