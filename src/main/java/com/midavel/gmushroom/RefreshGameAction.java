/*
 * Stage callback that switches the AchievementScreen's game to that screen's nextScreen.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.a_2;

final class RefreshGameAction implements a_2 {
	
	private AchievementScreen weaponState;
	
	RefreshGameAction(AchievementScreen weaponState) {
		this.weaponState = weaponState;
	}

	@Override
	public void a() {
		weaponState.game.setScreen(weaponState.nextScreen);
	}

}
