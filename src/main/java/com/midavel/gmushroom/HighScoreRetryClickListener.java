package com.midavel.gmushroom;

import android.view.View;

/**
 * Click handler that asks the activity to restart the game.
 */
final class HighScoreRetryClickListener implements View.OnClickListener {
	/**
	 * OnClickListener that restarts the game from the high score screen
	 */

	private HighScoreActivity activity;

	HighScoreRetryClickListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HighScoreActivity.retryGame(activity);
	}
}
