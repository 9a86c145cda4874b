package com.midavel.gmushroom;

import android.view.View;

/**
 * Click handler that asks the activity for the next page of ranks.
 */
final class HighScoreRetryClickListener implements View.OnClickListener {
	/**
	 * OnClickListener that loads the next page of the high score screen
	 */

	private HighScoreActivity activity;

	HighScoreRetryClickListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.nextPage();
	}
}
