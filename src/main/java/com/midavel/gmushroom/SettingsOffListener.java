package com.midavel.gmushroom;

final class SettingsOffListener implements com.midavel.ag.a.a.a.a_2 {

	private HintMenu target;

	SettingsOffListener(HintMenu target) {
		this.target = target;
	}

	@Override
	public final void a() {
		// Turns the hint menu setting off.
		target.turnPage(false);
	}
}
