/*
 * Background task that asks the scores server for five entries starting at a given rank, and
 * stores the parsed JSON in the inherited result field. It returns "ok" only when the server
 * answers HTTP 200 with a body that parses as JSON. Any other status, an I/O failure or a parse
 * error leaves "error". The success and failure hooks here do nothing.
 */
package com.midavel.gmushroom;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

final class HighScoreFetchTask extends ScoreRequestTask {

	private HighScoreActivity activity;

	HighScoreFetchTask(HighScoreActivity activity) {
		super(activity);
		this.activity = activity;
	}


	@Override
	protected final String doInBackground(Object... params) {
		int rank = (Integer) params[0];
		// Ranks of zero or below are clamped, so -3 requests rank=1&limit=5.
		if (rank <= 0) {
			rank = 1;
		}
		HttpParams httpParameters = createHttpParams();
	    HttpClient httpclient = new DefaultHttpClient(httpParameters);
	    HttpGet httpGet = new HttpGet(activity.url + "request?rank=" + rank + "&limit=" + 5);
	    String status = "error";
	    try {
	    	HttpResponse response = httpclient.execute(httpGet);
	    	int statusCode = response.getStatusLine().getStatusCode();
	    	if (statusCode == HttpURLConnection.HTTP_OK) {
	    		String jsonString = EntityUtils.toString(response.getEntity());
				result = new JSONObject(jsonString);
	    		status = "ok";
	    	} else {
	    		// A non-200 reply is logged, and status stays "error".
	    		HighScoreActivity.logError("server status code "+statusCode);
	    	}
	    } catch (ClientProtocolException e) {
	    	e.printStackTrace();
	    } catch (IOException e) {
	    	e.printStackTrace();
	    } catch (JSONException e) {
	    	e.printStackTrace();
	    }
		return status;
	}

	@Override
	final void onFailure() {
	}

	@Override
	final void onSuccess() {
	}

}
