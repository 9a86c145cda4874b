/*
 * When pressed, asks the main menu to show menuGroup, the counterpart of RightArrowListener's
 * optionGroup.
 */
package com.midavel.gmushroom;

final class LeftArrowListener implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen owner;

	LeftArrowListener(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.showGroup(owner.menuGroup);
	}
}
