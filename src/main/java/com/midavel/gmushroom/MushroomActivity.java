/*
 * Hosts the game. It loads native library "fg", builds GameMain, and replaces it with whatever
 * jniInitGame returns. It then places the game view and an AdView in a RelativeLayout, with the ad
 * pinned bottom-right. Through MenuListener, game code can toggle the ad, show ranks or submit a
 * score. Each of these stores its argument in a field and posts a prebuilt Runnable to the UI
 * thread, which is built with this activity. openMarket opens a market search URI and does nothing
 * when no app handles it.
 */
package com.midavel.gmushroom;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;
import com.midavel.ag.backends.android.AndroidApplication;

public class MushroomActivity extends AndroidApplication implements MenuListener {

	static {
		System.loadLibrary("fg");
	}

	/**
	 * The returned GameMain becomes gameCore; the Java-built instance passed in is only the
	 * argument.
	 */
	private native GameMain jniInitGame(MushroomActivity activity, GameMain game);

	/**
	 * This is written before toggleRunnable is posted, so the runnable sees the latest requested
	 * state.
	 */
	boolean adVisible;
	private Runnable toggleRunnable = new UpdateViewVisibilityTask(this);
	private Runnable topRanksRunnable = new TopRanksRunnable(this);
	private Runnable submitRunnable = new HighScoreSubmitter(this);
	GameMain gameCore;
	/**
	 * Two submitScore calls made before the first runnable runs leave only the second score in
	 * this field.
	 */
	int score;
	AdView adView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new CrashReportHandler().install(this);
		gameCore = new GameMain(this);
		gameCore = jniInitGame(this, gameCore);
		final View androidView = a(gameCore, new com.midavel.ag.backends.android.a.k());
		androidView.setKeepScreenOn(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		adView = new AdView(this);
		// add gameView and adView into a layer
		RelativeLayout layout = new RelativeLayout(this);
		// The root layout fills the window. The game view fills the width and wraps its height,
		// and the ad layer is aligned to the bottom-right.
		addContentView(layout, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		layout.addView(androidView, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout mLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		mLayout.addView(adView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout.addView(mLayout, mParams);
		adView.a();
		adView.bringToFront();
		// admob
		com.admob.android.ads.p.a(new String[] { "emulator", "F25FC1EC19882CEC4C81E433930FCDD0",
				"987658283A8FBA2E1FB0A1D6EABEF72E", "36D710A10CA51755EC219512AC348F90" });
	}

	private GameScene getGame() {
		return gameCore.gameScene;
	}

	@Override
	public final void setAdVisible(final boolean adVisible) {
		this.adVisible = adVisible;
		runOnUiThread(toggleRunnable);
	}

	@Override
	public final void showTopRanks() {
		runOnUiThread(topRanksRunnable);
	}

	@Override
	public final void submitScore(final int score) {
		this.score = score;
		runOnUiThread(submitRunnable);
	}

	@Override
	public final void openMarket() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=Sample.Studio"));
		// When nothing can handle the market URI, the ActivityNotFoundException is swallowed and
		// nothing happens.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
