/*
 * Base class for score-server requests made from HighScoreActivity. Subclasses do the work in
 * doInBackground and return a status string, and onPostExecute reads result, so result must hold
 * the reply whenever the status is "ok". On the UI thread, onPostExecute re-enables the activity's
 * controls and hides the loading view. On "ok" it hides the input and score, gives result to the
 * rank list and copies rank and total into page and pageCount before calling onSuccess. Any other
 * status shows a toast and calls onFailure.
 */
package com.midavel.gmushroom;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

abstract class ScoreRequestTask extends AsyncTask {
	private HighScoreActivity activity;
	JSONObject result;

	ScoreRequestTask(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	protected abstract String doInBackground(Object... params);

	@Override
	protected void onPostExecute(Object o) {
		final String status = (String) o;
		activity.topButton.setEnabled(true);
		activity.previousButton.setEnabled(true);
		activity.nextButton.setEnabled(true);
		activity.submitButton.setEnabled(true);
		activity.nameInput.setEnabled(true);
		activity.findViewById(R.id.highscore_loading).setVisibility(View.INVISIBLE);
		if (status.equals("ok")) {
			activity.findViewById(R.id.highscore_input).setVisibility(View.INVISIBLE);
			activity.findViewById(R.id.highscore_score).setVisibility(View.INVISIBLE);
			activity.rankList.rankData = result;
			activity.rankList.setVisibility(View.VISIBLE);
			activity.rankList.invalidate();
			try {
				// A missing key is only logged, and onSuccess still runs. If "rank" is present but
				// "total" is not, page is updated while pageCount keeps its old value.
				activity.page = result.getInt("rank");
				activity.pageCount = result.getInt("total");
			} catch (JSONException e) {
				com.midavel.ag.m.a.a("HIGHSCORE", e.getMessage());
			}
			onSuccess();
		} else {
			Toast.makeText(activity, "Server busy, please try again later.", 3).show();
			onFailure();
		}
	}

	/**
	 * Sets a 3000 ms connection timeout and a 10000 ms socket read timeout.
	 */
	static HttpParams createHttpParams() {
		final HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		return httpParams;
	}

	abstract void onSuccess();

	abstract void onFailure();
}
