/*
 * When pressed, asks the main menu to show optionGroup; LeftArrowListener switches back to
 * menuGroup.
 */
package com.midavel.gmushroom;

final class RightArrowListener implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen owner;

	RightArrowListener(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.showGroup(owner.optionGroup);
	}
}
