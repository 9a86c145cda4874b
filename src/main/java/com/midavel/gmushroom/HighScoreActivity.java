/*
 * Shows a player's score next to a five-row ranking list from a score server, lets the player
 * enter a name, and lets them page through ranks. onCreate wires four buttons to listener objects,
 * restores the saved name, normalises the server URL and makes a 16-character nonce.
 * startWithScore and startTopRanks launch the activity with intent extras, and onResume switches
 * to a rank-only view when asked. The paging methods pass a rank number to LocalScoreSaveRunnable
 * on the UI thread; ScoreRequestTask later writes page and pageCount back from the server reply
 * and hands its data to RankListView.
 */
package com.midavel.gmushroom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class HighScoreActivity extends Activity {

	Button submitButton;
	Button previousButton;
	Button nextButton;
	EditText nameInput;
	Button topButton;
	/**
	 * This is the rank shown at the top of the list. It stays 0 until a server reply sets it from
	 * the "rank" field.
	 */
	int page = 0;
	/**
	 * This is the total number of ranks, copied from the server's "total" field; nextPage will not
	 * go past it. It starts at 6, before any reply.
	 */
	int pageCount = 6;
	RankListView rankList;

	String playerName;
	String url;
	/**
	 * It is static, so every instance shares it; startWithScore schedules the game core and screen
	 * on it after launching the activity.
	 */
	private static final DelayedCallbackHandler rankUpdater = new DelayedCallbackHandler();
	/**
	 * It holds 62 characters, filled by the static block: a-z at 0-25, A-Z at 26-51 and 0-9 at
	 * 52-61.
	 */
	private static final char[] charset = new char[62];
	/**
	 * generateNonce reuses and overwrites this buffer each time it is called.
	 */
	private char[] nonceChars = new char[16];
	String nonce;
	private static final String SIGNATURE_KEY = "YOUR_SIGNATURE_KEY";

	static {
		// i is the write index, shared across all three loops, so each range continues where the
		// previous one stopped.
		int i = 0;
		int j = 0;
		while (j < 26) {
			charset[i++] = (char) ('a' + j);
			j++;
		}
		j = 0;
		while (j < 26) {
			charset[i++] = (char) ('A' + j);
			j++;
		}
		j = 0;
		while (j < 10) {
			charset[i++] = (char) ('0' + j);
			j++;
		}
	}

	/**
	 * The name is stored under the same preference key that onCreate reads back, so it fills the
	 * name box the next time the activity opens.
	 */
	void setPlayerName(final String playerName) {
		this.playerName = playerName;

		// 持久化到本地
		SharedPreferences shares = this.getSharedPreferences("MIDAVEL_HIGHSCORE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shares.edit();
		editor.putString("MIDAVEL_HIGHSCORE_PLAYER_NAME", playerName);
		// commit writes the preference synchronously on the calling thread, and its boolean result
		// is ignored here.
		editor.commit();
	}

	/**
	 * The result is 32 lowercase hex characters: an MD5 hash over each parameter's bytes in the
	 * order given, followed by the key's bytes. If MD5 is unavailable, the error is logged and the
	 * literal "wrong" is returned.
	 */
	static String computeSignature(String... params) {
		String result = "wrong";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			for (int i = 0; i < params.length; i++) {
				digest.update(params[i].getBytes());
			}
			digest.update(SIGNATURE_KEY.getBytes());
			byte[] values = digest.digest();
			StringBuffer sb = new StringBuffer();
			for (int itr = 0; itr < values.length; itr++) {
				// Formatter adds 256 to a negative byte, so the byte 0xAB prints as "ab" and not
				// as "ffffffab". That keeps every byte at exactly two characters.
				sb.append(String.format("%02x", values[itr]));
			}
			result = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			logError(e.getMessage());
		}

		return result;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// requestFeature must run before setContentView; the platform rejects feature requests
		// made after content has been added.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.highscore);

		submitButton = (Button) findViewById(R.id.highscore_submit);
		submitButton.setOnClickListener(new HighScoreSaveClickListener(this));

		previousButton = (Button) findViewById(R.id.highscore_previous);
		previousButton.setOnClickListener(new HighScoreShareClickListener(this));

		nextButton = (Button) findViewById(R.id.highscore_next);
		nextButton.setOnClickListener(new HighScoreRetryClickListener(this));

		topButton = (Button) findViewById(R.id.highscore_top);
		topButton.setOnClickListener(new HighScoreBackClickListener(this));

		final SharedPreferences shares = this.getSharedPreferences("MIDAVEL_HIGHSCORE", Context.MODE_PRIVATE);
		// An empty string is used when no name has been saved yet.
		playerName = shares.getString("MIDAVEL_HIGHSCORE_PLAYER_NAME", "");

		nameInput = (EditText) findViewById(R.id.highscore_player_name);
		nameInput.setText(playerName);
		// This replaces any filters already set on the field with the single alphanumeric filter.
		nameInput.setFilters(new InputFilter[] { new AlphanumericInputFilter(this) });

		// The score defaults to 0 when the extra is missing; startTopRanks also passes 0
		// explicitly.
		final int score = getIntent().getIntExtra("MIDAVEL_HIGHSCORE_SCORE", 0);
		((TextView) findViewById(R.id.highscore_score)).setText(String.valueOf(score));

		// The title becomes the app label plus " High Score". If the package lookup fails, the
		// title from the layout is left unchanged.
		try {
			final PackageManager pm = getPackageManager();
			final ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), 0);
			final CharSequence name = pm.getApplicationLabel(ai);
			final String titleText = name + " High Score";
			((TextView) findViewById(R.id.highscore_title)).setText(titleText);
		} catch (final PackageManager.NameNotFoundException e) {
		}

		// The system property gmushroom.scores.url takes priority; the intent's URL is used only
		// when that property is not set.
		url = System.getProperty("gmushroom.scores.url", getIntent().getStringExtra("MIDAVEL_HIGHSCORE_URL"));
		if (!url.startsWith("http://"))
			url = "http://" + url;
		if (!url.endsWith("/"))
			url = url + "/";

		rankList = (RankListView) findViewById(R.id.highscore_ranklist);

		// The nonce is made once per activity creation and then reused for the life of this
		// instance.
		nonce = generateNonce();
	}

	/**
	 * This toggles the same five controls and the same loading view that
	 * ScoreRequestTask.onPostExecute re-enables when a request finishes.
	 */
	void setControlsEnabled(final boolean enabled) {
		topButton.setEnabled(enabled);
		previousButton.setEnabled(enabled);
		nextButton.setEnabled(enabled);
		submitButton.setEnabled(enabled);
		nameInput.setEnabled(enabled);
		// the loading indicator is shown while the controls are disabled
		findViewById(R.id.highscore_loading).setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * The message is posted through runOnUiThread, so this method can be called from any thread.
	 */
	void showMessage(final String message, final int duration) {
		runOnUiThread(new ShowMessageRunnable(this, message, duration));
	}

	/**
	 * Each page load runs as a LocalScoreSaveRunnable on the UI thread, built with the requested
	 * rank.
	 */
	final void loadPage(final Integer pageNumber) {
		runOnUiThread(new LocalScoreSaveRunnable(this, pageNumber));
	}

	/**
	 * Goes back five ranks, and refuses only when page is exactly 1. For example, page 11 asks for
	 * rank 6.
	 */
	void previousPage() {
		if (page == 0 || page > 1)
			loadPage(page - 5);
	}

	/**
	 * With pageCount 20, page 6 loads rank 11 because 11 ≤ 20, while page 16 does nothing because
	 * 21 > 20.
	 */
	void nextPage() {
		final int next = page + 5;
		if (pageCount >= next)
			loadPage(next);
	}

	/**
	 * Does nothing when the list already starts at rank 1.
	 */
	final void loadTopPage() {
		if (page == 0 || page > 1)
			loadPage(1);
	}

	/**
	 * Passes the message, tagged "HIGHSCORE", to com.midavel.ag.m.a.a.
	 */
	static void logError(final String message) {
		com.midavel.ag.m.a.a("HIGHSCORE", message);
	}

	/**
	 * Each of the 16 characters is picked from the 62-character charset with SecureRandom.
	 */
	private String generateNonce() {
		SecureRandom rand = new SecureRandom();
		for (int i = 0; i < nonceChars.length; ++i) {
			nonceChars[i] = charset[rand.nextInt(charset.length)];
		}
		return new String(nonceChars);
	}

	/**
	 * Starts the activity for a result with request code 55555. rankUpdater is scheduled only when
	 * a screen is given, and only after the launch call.
	 */
	public static final void startWithScore(final MushroomActivity activity, final int score, final Screen screen, final String url) {
		final Intent i = new Intent();
		i.setClass(activity, HighScoreActivity.class);
		i.putExtra("MIDAVEL_HIGHSCORE_SCORE", score);
		i.putExtra("MIDAVEL_HIGHSCORE_URL", url);
		activity.startActivityForResult(i, 55555);
		if (screen != null)
			rankUpdater.schedule(activity.gameCore, screen);
	}

	/**
	 * Uses plain startActivity, so no result comes back. SHOW_TOP makes onResume hide the input
	 * and load rank 1.
	 */
	public static final void startTopRanks(final Activity parent, final String url) {
		final Intent intent = new Intent();
		intent.setClass(parent, HighScoreActivity.class);
		intent.putExtra("MIDAVEL_HIGHSCORE_URL", url);
		intent.putExtra("MIDAVEL_HIGHSCORE_SHOW_TOP", true);
		intent.putExtra("MIDAVEL_HIGHSCORE_SCORE", 0);
		parent.startActivity(intent);
	}

	/**
	 * This runs on every resume, so in top-ranks mode each return to the activity reloads rank 1,
	 * unless page is already 1.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		final Intent intent = getIntent();
		final boolean viewRanksOnly = intent.getBooleanExtra("MIDAVEL_HIGHSCORE_SHOW_TOP", false);
		if (viewRanksOnly) {
			findViewById(R.id.highscore_input).setVisibility(View.INVISIBLE);
			findViewById(R.id.highscore_score).setVisibility(View.INVISIBLE);
			loadTopPage();
		}
	}

	/**
	 * Draws a header row and then up to five rows taken from rankData. rankData stays null, and
	 * only the header shows, until ScoreRequestTask assigns it.
	 */
	public static class RankListView extends View {

		public RankListView(Context context, AttributeSet as) {
			super(context, as);
			initPaint(as);
		}

		public RankListView(Context context, AttributeSet as, int defStyle) {
			super(context, as, defStyle);
			initPaint(as);
		}

		/**
		 * The paint is 16 units tall, and its colour comes from android:textColor read as an
		 * integer; white is used when the attribute is absent.
		 */
		private void initPaint(AttributeSet as) {
			paint = new Paint();
			paint.setTextSize(16);
			int c = as.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textColor", Color.WHITE);
			paint.setColor(c);
		}

		JSONObject rankData;
		private Paint paint;

		/**
		 * The rank is drawn left-aligned at x 0 and the name at x 70, and the score is
		 * right-aligned to the view's width. Alignment is reset on each call because one Paint is
		 * shared.
		 */
		private void drawRow(Canvas canvas, float y, String rank, String name, String score) {
			float w = getWidth();
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(rank, 0, y, paint);
			canvas.drawText(name, 70, y, paint);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(score, w, y, paint);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// The header row sits at baseline 12, above the first data row at 35.
			drawRow(canvas, 12, "Rank", "Name", "Score");
			// The field is read only once, so a reassignment during drawing cannot mix two
			// replies.
			final JSONObject rankData = this.rankData;
			try {
				if (rankData != null) {
					// "rank" is the rank of the first row, and the rows are numbered from it: rank
					// 6 gives rows "6." through "10.".
					final int currentRank = rankData.getInt("rank");
					final JSONArray topScores = rankData.getJSONArray("scores");
					// At most five rows are drawn, whatever the length of the array.
					for (int i = 0; i < topScores.length() && i < 5; ++i) {
						final JSONObject score = topScores.getJSONObject(i);
						String name = score.getString("name");
						// Names longer than 15 characters are cut to their first 15.
						if (name != null && name.length() > 15)
							name = name.substring(0, 15);
						final int points = score.getInt("score");
						final String rankText = new StringBuilder(String.valueOf(currentRank + i)).append(".").toString();
						// Row baselines step by 23 from 35, giving 35, 58, 81, 104 and 127 for
						// rows 0 to 4.
						drawRow(canvas, 35 + i * 23, rankText, name, String.valueOf(points));
					}
				}
			} catch (final JSONException e) {
				// A JSON error ends the loop; the header and any rows already drawn stay on
				// screen.
				com.midavel.ag.m.a.a("HIGHSCORE", e.getMessage());
			}
		}
	}
}
