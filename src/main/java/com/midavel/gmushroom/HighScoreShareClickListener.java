package com.midavel.gmushroom;

import android.view.View;

/**
 * Click handler that hands the score off to the activity's share routine.
 */
final class HighScoreShareClickListener implements View.OnClickListener {
	/**
	 * OnClickListener that shares the score from the high score screen
	 */

	private HighScoreActivity activity;

	HighScoreShareClickListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HighScoreActivity.shareScore(activity);
	}
}
