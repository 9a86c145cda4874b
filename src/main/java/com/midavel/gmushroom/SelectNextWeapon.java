/*
 * Stage callback that swaps the shown group on an AchievementScreen for the next one.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.a_2;

final class SelectNextWeapon implements a_2 {

	private AchievementScreen weaponState;

	SelectNextWeapon(AchievementScreen weaponState) {
		this.weaponState = weaponState;
	}
	
	@Override
	public void a() {
		
		AchievementScreen weaponState = this.weaponState;

		weaponState.stage.b(weaponState.groups[weaponState.currentGroup]);
		// The index is incremented and capped at 8. At 8, the same group is removed and then added
		// again.
		weaponState.currentGroup = Math.min(8, ++weaponState.currentGroup);
		weaponState.stage.a(weaponState.groups[weaponState.currentGroup]);
	}
}
