package com.midavel.gmushroom;

/**
 * Disables the controls (showing the loading indicator), then starts a HighScoreFetchTask for the stored score.
 */
final class LocalScoreSaveRunnable implements Runnable {
	/**
	 * Runnable that starts loading the highscore list for the given score
	 */

	private final Integer score;

	private HighScoreActivity activity;

	LocalScoreSaveRunnable(HighScoreActivity activity, Integer i) {
		this.activity = activity;
		score = i;
	}

	@Override
	public void run() {
		// The controls are disabled before the task starts.
		this.activity.setControlsEnabled(false);
		new HighScoreFetchTask(this.activity).execute(score);
	}
}
