/*
 * Stage callback that swaps the shown group on an AchievementScreen for the previous one.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.a_2;

final class SelectPreviousWeapon implements a_2 {

	private AchievementScreen weaponState;

	SelectPreviousWeapon(AchievementScreen weaponState) {
		this.weaponState = weaponState;
	}
	
	@Override
	public void a() {
		AchievementScreen ws = weaponState;
		ws.stage.b(ws.groups[ws.currentGroup]);
		// The index is decremented and floored at 0, so at 0 the same group is shown again.
		ws.currentGroup = Math.max(0, --ws.currentGroup);
		ws.stage.a(ws.groups[ws.currentGroup]);
	}
}
