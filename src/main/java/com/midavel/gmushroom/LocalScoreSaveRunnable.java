package com.midavel.gmushroom;

/**
 * Hides the progress indicator, then starts a HighScoreFetchTask for the stored score.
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
		// The progress flag is cleared before the task starts.
		HighScoreActivity.setProgressVisible(this.activity, false);
		new HighScoreFetchTask(this.activity).execute(score);
	}
}
