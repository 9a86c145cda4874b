/*
 * Click handler that stores the typed player name and submits the score passed in the activity's
 * intent.
 */
package com.midavel.gmushroom;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class HighScoreSaveClickListener implements View.OnClickListener {
	/**
	 * OnClickListener that saves the player name and submits the score
	 */

	private HighScoreActivity activity;

	HighScoreSaveClickListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String newPlayerName = ((EditText) activity.findViewById(R.id.highscore_player_name)).getText()
				.toString();

		/* Only save name if it differs from previous entry */
		if (!newPlayerName.equals(activity.playerName))
			activity.setPlayerName(newPlayerName);

		// A missing score extra reads as 0, and only a positive score is submitted; an empty name
		// gets a prompt and regains focus instead of an upload, although it is still stored.
		int score = activity.getIntent().getIntExtra(
				"MIDAVEL_HIGHSCORE_SCORE", 0);

		if (score > 0) {
			if (newPlayerName.length() == 0) {
				Toast.makeText(activity, "Please enter your name.",
						Toast.LENGTH_SHORT).show();
				activity.nameInput.requestFocus();
			} else {
				// The upload runnable is posted to the UI thread with the name and the score.
				activity.runOnUiThread(new OnlineScoreUploadRunnable(activity, newPlayerName, score));
			}
		}
	}
}
