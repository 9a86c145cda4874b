/*
 * Background task that posts a name, score, nonce and signature to the activity's URL plus "post".
 * It returns "ok" only on HTTP 200 with a JSON "result" equal to "ok" in any case, storing that
 * JSON in result. Every other outcome returns "error" after logging. onSuccess and onFailure set
 * the activity result to 100 and 101.
 */
package com.midavel.gmushroom;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

final class SubmitScoreTask extends ScoreRequestTask {
	
	private HighScoreActivity activity;
	
	SubmitScoreTask(HighScoreActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(Object... args) {
		String username = (String) args[0];
		// args[1] must be an Integer. It is unboxed, so a null or another type throws here rather
		// than inside the try.
		int score = (Integer) args[1];
		
		final String salt = activity.nonce;
		
		HttpParams httpParams = createHttpParams();
		
		HttpClient httpclient = new DefaultHttpClient(httpParams);
		HttpPost httppost = new HttpPost(activity.url + "post");
		
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("name", username));
		list.add(new BasicNameValuePair("score", String.valueOf(score)));
		list.add(new BasicNameValuePair("t", salt));
		
		// The signature covers name, score text and nonce in that order, the same values sent in
		// the form fields.
		String md5 = HighScoreActivity.computeSignature(new String[]{username, String.valueOf(score), salt});
		list.add(new BasicNameValuePair("code", md5));
		
		String resultStr = "error";
		try {
			httppost.setEntity(new UrlEncodedFormEntity(list));
			// result is cleared before the request, so a failed attempt leaves no JSON from an
			// earlier call.
			result = null;
			HttpResponse response = httpclient.execute(httppost);
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpURLConnection.HTTP_OK) {
				String ret = EntityUtils.toString(response.getEntity());
				JSONObject json = new JSONObject(ret);
				// A missing "result" key throws JSONException, which is caught below and leaves
				// "error".
				if (json.getString("result").equalsIgnoreCase("ok")) {
					HighScoreActivity.logError("post ok");
					result = json;
					resultStr = "ok";
				} else {
					HighScoreActivity.logError("post failed");
				}
			} else {
				HighScoreActivity.logError("server status code " + status);
			}
		} catch (UnsupportedEncodingException e) {
			HighScoreActivity.logError(e.getMessage());
		} catch (ClientProtocolException e) {
			HighScoreActivity.logError(e.getMessage());
		} catch (IOException e) {
			HighScoreActivity.logError(e.getMessage());
		} catch (JSONException e) {
			HighScoreActivity.logError(e.getMessage());
		}
		
		return resultStr;
	}

	@Override
	void onSuccess() {
		activity.setResult(100);
	}

	@Override
	void onFailure() {
		activity.setResult(101);
	}

}
