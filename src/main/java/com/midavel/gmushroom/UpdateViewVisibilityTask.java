package com.midavel.gmushroom;

import android.view.View;

/**
 * Shows the ad view and makes it clickable only while adVisible is true; otherwise hides it
 * completely with GONE.
 */
final class UpdateViewVisibilityTask implements Runnable {
	private MushroomActivity activity;
	
	UpdateViewVisibilityTask(MushroomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		boolean b = activity.adVisible;
		activity.adView.setVisibility(b ? View.VISIBLE : View.GONE);
		activity.adView.setClickable(b);
	}
}
