/*
 * Holds an activity, a text and a toast duration, and shows that toast each time run() is called;
 * Toast.makeText needs a thread with a looper, so it is meant for the main thread.
 */
package com.midavel.gmushroom;

import android.widget.Toast;

/**
 * Shows a message as a toast.
 */
final class ShowMessageRunnable implements Runnable {
	private HighScoreActivity activity;
	private String message;
	private int duration;

	ShowMessageRunnable(HighScoreActivity activity, String message, int duration) {
		this.activity = activity;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, duration).show();
	}
}
