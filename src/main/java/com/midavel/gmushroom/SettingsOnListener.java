package com.midavel.gmushroom;

final class SettingsOnListener implements com.midavel.ag.a.a.a.a_2 {

	private HintMenu target;

	SettingsOnListener(HintMenu target) {
		this.target = target;
	}

	@Override
	public final void a() {
		// Turns the hint menu setting on.
		target.turnPage(true);
	}
}
