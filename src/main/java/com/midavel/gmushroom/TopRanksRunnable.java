/*
 * When run, opens the high score activity's top ranks view from this activity at a fixed score
 * address.
 */
package com.midavel.gmushroom;

final class TopRanksRunnable implements Runnable {
	private MushroomActivity activity;
	TopRanksRunnable(MushroomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		HighScoreActivity.startTopRanks(activity, "http://scores.example/highscore/mushroom");
	}
}
