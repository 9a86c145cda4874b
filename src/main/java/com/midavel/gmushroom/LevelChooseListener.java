/*
 * When triggered, passes the level number fixed at construction to the pause menu's
 * onMenuSelected.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.a_2;

final class LevelChooseListener implements a_2 {
	private PauseMenuScreen owner;
	private final int level;

	LevelChooseListener(PauseMenuScreen pauseMenu, int level) {
		owner = pauseMenu;
		this.level = level;
	}
	
	@Override
	public final void a() {
		owner.onMenuSelected(level);
	}
}
