/*
 * When triggered, calls the pause menu's switchGroup with its option group, then its menu group.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.a_2;

final class RestartListener implements a_2 {
	private PauseMenuScreen owner;

	RestartListener(PauseMenuScreen pauseMenu) {
		owner = pauseMenu;
	}
	
	@Override
	public final void a() {
		owner.switchGroup(owner.optionGroup, owner.menuGroup);
	}
}
