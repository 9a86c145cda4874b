package com.midavel.gmushroom;

/**
 * Disables the controls (showing the loading indicator), then starts a SubmitScoreTask with the stored name and score.
 */
final class OnlineScoreUploadRunnable implements Runnable {
	/**
	 * Runnable that starts submitting the player's score
	 */

	private final int score;

	private final String playerName;
	private HighScoreActivity activity;

	OnlineScoreUploadRunnable(HighScoreActivity activity,String s, int i) {
		this.activity = activity;
		playerName = s;
		score = i;
	}

	@Override
	public void run() {
		this.activity.setControlsEnabled(false);
		// The task receives the name first and the boxed score second.
		new SubmitScoreTask(this.activity).execute(playerName, new Integer(score));
	}
}
