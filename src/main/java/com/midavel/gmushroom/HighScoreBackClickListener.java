package com.midavel.gmushroom;

import android.view.View;

/**
 * Click handler that returns the high score screen to its top page.
 */
final class HighScoreBackClickListener implements View.OnClickListener {
	/**
	 * OnClickListener that loads the top page of the high score screen
	 */

	private HighScoreActivity activity;

	HighScoreBackClickListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTopPage();
	}
}
