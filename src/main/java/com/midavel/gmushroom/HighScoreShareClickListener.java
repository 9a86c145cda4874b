package com.midavel.gmushroom;

import android.view.View;

/**
 * Click handler that asks the activity for the previous page of ranks.
 */
final class HighScoreShareClickListener implements View.OnClickListener {
	/**
	 * OnClickListener that loads the previous page of the high score screen
	 */

	private HighScoreActivity activity;

	HighScoreShareClickListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.previousPage();
	}
}
