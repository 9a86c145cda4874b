/*
 * Score panel comparing the current run's coin count with the saved survival record, with Submit
 * Score, Leader Board and Continue buttons. The buttons' l values run 50, 85 and 120. The
 * constructor lays everything out once around half the viewport's k and relative to the other
 * widgets. show then refreshes both values and toggles the record hint each time the panel opens,
 * so nothing set at construction goes stale.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.b.c;

public final class ScoreScene extends BaseScreen {

	int score;

	private TextLabel yourRecordValue;
	private TextLabel levelRecordValue;
	private FadingLabel bestHint;

	@Override
	protected final float getPanelWidth() {
		return 300;
	}

	public ScoreScene(GameScene g) {
		// Passes null as the region to BaseScreen, unlike QuestScene.
		super(g, null);
		float x = viewport.k / 2.0f;

		FadingLabel title;
		title = new FadingLabel("title", Assets.font, "SCORES");
		title.q = 0.55f;
		title.r = 0.55f;
		// Called before measuring, so the measurement uses the same 0.55f that the title uses for
		// q and r.
		Assets.font.a(0.55f);
		title.k = x - Assets.font.a("SCORES\t").a * 0.5f;
		title.l = 270;

		TextButton closeButton = new TextButton("button.continue", "Continue");
		closeButton.setWidth(150);
		closeButton.k = (viewport.k - closeButton.m_2) * 0.5f;
		closeButton.l = 50;
		closeButton.a = new SelectClickListener(this);

		TextButton leaderBoardButton = new TextButton("button.leaderboard", "Leader Board");
		leaderBoardButton.k = closeButton.k;
		leaderBoardButton.l = closeButton.l + 35;
		leaderBoardButton.setWidth(150);
		leaderBoardButton.a = new GameActionHandler(this);

		TextButton submitButton = new TextButton("button.submit","Submit Score");
		submitButton.k = closeButton.k;
		// Keeps the same 35 step: 85 + (85 - 50) gives 120.
		submitButton.l = leaderBoardButton.l + (leaderBoardButton.l - closeButton.l);
		submitButton.setWidth(150);

		submitButton.a = new SelectIdClickListener(this);

		FadingLabel myScoreLabel;
		myScoreLabel = new FadingLabel("your.record", Assets.font, "Your Record:");
		myScoreLabel.q = 0.45f;
		myScoreLabel.r = 0.45f;
		// The two column labels sit at x - 120 and x + 10; the coins and values below take their k
		// from these.
		myScoreLabel.k = x - 120;
		myScoreLabel.l = title.l - 30;

		FadingLabel levelScoreLabel;
		levelScoreLabel = new FadingLabel("level.record", Assets.font, "Level Record:");
		levelScoreLabel.q = 0.45f;
		levelScoreLabel.r = 0.45f;
		levelScoreLabel.k = 10 + x;
		levelScoreLabel.l = myScoreLabel.l;

		com.midavel.ag.a.a.a.d myCoin = new com.midavel.ag.a.a.a.d("your.record.image",
				(com.midavel.ag.graphics.g2d.f) Assets.prizeGoldCoin.get(1));
		myCoin.k = myScoreLabel.k;
		myCoin.l = myScoreLabel.l - 50;

		com.midavel.ag.a.a.a.d levelCoin = new com.midavel.ag.a.a.a.d("level.record.image",
				(com.midavel.ag.graphics.g2d.f) Assets.prizeGoldCoin.get(1));
		levelCoin.k = levelScoreLabel.k;
		levelCoin.l = myCoin.l;

		yourRecordValue = new TextLabel("your.record", Assets.font, "");
		yourRecordValue.q = 0.55f;
		yourRecordValue.r = 0.55f;
		yourRecordValue.k = myCoin.k + 30;
		yourRecordValue.l = myCoin.l + 25;

		levelRecordValue = new TextLabel("level.record", Assets.font, "");
		levelRecordValue.q = 0.55f;
		levelRecordValue.r = 0.55f;
		// Offsets the level value from its coin by the same 30 used for the player's value.
		levelRecordValue.k = levelCoin.k + (yourRecordValue.k - myCoin.k);
		levelRecordValue.l = yourRecordValue.l;

		bestHint = new FadingLabel("best.hint", Assets.font, "YOU HAVE BEAT LEVEL RECORD!");
		bestHint.q = 0.5f;
		bestHint.r = 0.5f;
		// Applied before measuring the hint text, matching its 0.5f q and r, so the centring below
		// uses that scale.
		Assets.font.a(0.5f);

		bestHint.k = x - Assets.font.a(bestHint.d).a / 2;
		bestHint.l = levelRecordValue.l - 30;

		rootGroup.a(title);
		rootGroup.a(submitButton);
		rootGroup.a(leaderBoardButton);
		rootGroup.a(closeButton);
		rootGroup.a(myScoreLabel);
		rootGroup.a(myCoin);
		rootGroup.a(levelScoreLabel);
		rootGroup.a(levelCoin);
		rootGroup.a(yourRecordValue);
		rootGroup.a(levelRecordValue);
		rootGroup.a(bestHint);
	}

	@Override
	public final void show() {
		super.show();
		// The score shown here comes from the scene's coinHud on every show, so it is refreshed
		// each time the panel opens.
		score = scene.coinHud.getCount();
		// The record compared against is always the saved survivalScore; a tie, such as 40 against
		// 40, still shows the hint.
		int survivalScore = scene.game.saveData.survivalScore;
		yourRecordValue.setValue(score);
		levelRecordValue.setValue(survivalScore);
		// the hint only shows once the level record is reached
		bestHint.visible = score >= survivalScore;
	}

	@Override
	protected final com.midavel.ag.a.a.e createEntryAction() {
		// Combines two actions built from (1.1, 1.1, 0.2) and (1, 1, 0.03).
		return c.a(com.midavel.ag.a.a.b.e.a(1.1f, 1.1f, 0.2f), com.midavel.ag.a.a.b.e.a(1f, 1f, 0.03f));
	}

	@Override
	public final void resizeGroup() {
		rootGroup.q = 0;
		rootGroup.r = 0;
	}
}
