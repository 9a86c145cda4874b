package com.midavel.gmushroom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HighScoreActivity$RankListView extends View {

	public HighScoreActivity$RankListView(Context context, AttributeSet as) {
		super(context, as);
		initPaint(as);
	}

	public HighScoreActivity$RankListView(Context context, AttributeSet as, int defStyle) {
		super(context, as, defStyle);
		initPaint(as);
	}

	private void initPaint(AttributeSet as) {
		paint = new Paint();
		paint.setTextSize(16);
		int c = as.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textColor", 0xFFFFFFFF);
		paint.setColor(c);
	}

	JSONObject rankData;
	private Paint paint;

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
		drawRow(canvas, 12, "Rank", "Name", "Score");
		final JSONObject rankData = this.rankData;
		try {
			if (rankData != null) {
				final int currentRank = rankData.getInt("rank");
				final JSONArray topScores = rankData.getJSONArray("scores");
				for (int i = 0; i < topScores.length() && i < 5; ++i) {
					final JSONObject score = topScores.getJSONObject(i);
					String name = score.getString("name");
					if (name != null && name.length() > 15)
						name = name.substring(0, 15);
					final int points = score.getInt("score");
					final String rankText = new StringBuilder(String.valueOf(currentRank + i)).append(".").toString();
					drawRow(canvas, 35 + i * 23, rankText, name, String.valueOf(points));
				}
			}
		} catch (final JSONException e) {
			com.midavel.ag.m.a.a("HIGHSCORE", e.getMessage());
		}
	}
}
