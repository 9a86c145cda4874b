/*
 * Only when com.midavel.ag.m.a.c() equals the Android constant does this open the market and pass
 * 10 to gameScene.addStat.
 */
package com.midavel.gmushroom;

final class RateListener implements com.midavel.ag.a.a.a.a_2 {
	private MainMenuScreen owner;

	RateListener(MainMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		if (com.midavel.ag.m.a.c() == com.midavel.ag.b_2.Android) {
			owner.game.openMarket();
			owner.game.gameScene.addStat(10);
		}
	}
}
