package com.midavel.gmushroom;

/**
 * Forwards the press to the quest scene's continue handler.
 */
final class CloseListener implements com.midavel.ag.a.a.a.a_2 {
	private QuestScene owner;

	CloseListener(QuestScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.onContinue();
	}
}
