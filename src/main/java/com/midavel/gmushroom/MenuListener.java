/*
 * Callbacks for ad visibility, rankings, score submission and the store; MushroomActivity
 * implements them.
 */
package com.midavel.gmushroom;

interface MenuListener {
	void setAdVisible(final boolean visible);

	void showTopRanks();

	void submitScore(final int score);

	void openMarket();
}
