/*
 * Builds and runs the achievements screen. The constructor creates a stage with a background, a
 * title label, up to nine groups of three GridButtons taken from LevelData, and back, next and
 * previous controls, each with its own action object. Each update() recounts the complete cells
 * and sums their LevelData cost into two text buffers. render() draws a full-view background, then
 * the stage, then those counters, and touch events go straight to the stage.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.b;
import com.midavel.ag.a.a.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.f;
import com.midavel.ag.graphics.g2d.h;

final public class AchievementScreen extends Screen {

	com.midavel.ag.a.a.a_2	stage;
	c[]	groups;

	int currentGroup = 0;
	Screen nextScreen;

	/**
	 * Indexed [i][j] like LevelData's button keys; a slot stays null when LevelData.hasButton(i,
	 * j) is false, and update() skips those nulls.
	 */
	private GridButton[][] cells = new GridButton[19][3];

	private TextBuffer foundCounter = new TextBuffer(6);
	private TextBuffer bonusCounter = new TextBuffer(16);

	private f backgroundRegion;

	public AchievementScreen(GameMain game) {
		super(game);

		backgroundRegion = Assets.background;
		f chooseBg = Assets.chooseBgAlt;

		camera.l = 320;
		camera.k = (float)com.midavel.ag.m.b.c() / com.midavel.ag.m.b.b() * 320;
		camera.b.a(camera.k / 2, camera.l / 2, 0);
		camera.a();

		stage = new com.midavel.ag.a.a.a_2(camera.k, camera.l);

		com.midavel.ag.a.a.a.d bg = new com.midavel.ag.a.a.a.d("background", chooseBg);

		bg.k = (camera.k - chooseBg.d()) * 0.5f;
		bg.l = (camera.l - chooseBg.e()) * 0.5f;
		stage.a(bg);

		FadingLabel txt = new FadingLabel("choose.level", Assets.font,	"ACHIEVEMENTS");

		Assets.font.a(0.5f);

		txt.k = (camera.k - Assets.font.a("ACHIEVEMENTS").a) * 0.5f;
		txt.l = camera.l - 17;

		txt.q = 0.5f;
		txt.r = 0.5f;

		stage.a(txt);

		h bgControlImage = Assets.achiBgDisabled;

		// All buttons share offx, and within a page each of the three slots sits ofyinc lower than
		// the one before, starting at offy.
		float offx = (camera.k - bgControlImage.l) * 0.5f;
		float offy = txt.l - 96;
		float ofyinc = bgControlImage.m + 3;

		int index = 0;
		// Nine groups of three give room for 27 buttons, the same total that update() shows after
		// the found count.
		groups = new c[9];
		for (int i = 0; i < 9; ++i) {
			groups[i] = new c("group." + i);
		}
		// three buttons per group, stacked vertically
		for (int i = 0; i < 19; ++i) {
			for (int j = 0; j < 3; ++j) {
				if (LevelData.hasButton(i, j)) {
					// index counts only existing buttons, so pages fill in row order with gaps
					// skipped: the fifth existing button (index 4) goes to group 1, slot 1, at
					// offy - ofyinc.
					GridButton button = new GridButton(this, offx, offy - (index % 3 * ofyinc), i, j);
					groups[index / 3].a(button);
					cells[i][j] = button;
					index++;
				}
			}
		}

		// Only groups[currentGroup], group 0 at this point, is passed to the stage here; the other
		// groups stay in the array.
		stage.a(groups[currentGroup]);

		TextButton back = new TextButton("button.back", "Back");
		back.a = new RefreshGameAction(this);
		back.k = camera.k * 0.5f - 65;
		back.l = 50;
		back.setWidth(130);

		stage.a(back);

		b next = new b("achi.next", Assets.hintNext);
		next.a = new SelectNextWeapon(this);
		next.k = camera.k * 0.5f + 150;
		next.l = camera.l * 0.5f;

		stage.a(next);

		b prev = new b("achi.prev", Assets.hintPrev);
		prev.a = new SelectPreviousWeapon(this);
		prev.k = camera.k * 0.5f - 190;
		prev.l = camera.l * 0.5f;

		stage.a(prev);
	}

	//-------------------------------------------------------------
	protected final void switchScreen(Screen screen){
		nextScreen = screen;
		game.setScreen(this);
	}
	//-------------------------------------------------------------

	@Override
	public final void render(float delta) {
		com.midavel.ag.graphics.h gl = com.midavel.ag.m.f;

		gl.glClear(16384);
		gl.glEnable(3553);

		// The background is drawn through spriteBatch with the camera matrix before the stage, so the
		// stage draws on top of it.
		spriteBatch.a(camera.g);

		spriteBatch.d();
		{
			spriteBatch.a();
			{
				spriteBatch.a(backgroundRegion,
					camera.b.a - camera.k / 2f,
					camera.b.b - camera.l / 2f,
					camera.k,
					camera.l);
			}
			spriteBatch.b();
		}

		stage.a();

		//-- render text
		e batch = spriteBatch;
		// The counters are drawn in a second batch pass after the stage, so they sit above it, and
		// they show whatever the last update() wrote.
		batch.e();
		{
			batch.a();
			{
				com.midavel.ag.graphics.g2d.c font = Assets.font;
				font.a(0.37F);

				float midx = camera.k / 2f;

				font.a(batch, "Unlocked:", midx - 180, 93);
				font.a(batch, foundCounter, midx - 170, 73);

				font.a(batch, "Bonus Gained:", midx + 105, 93);
				font.a(batch, bonusCounter, midx + 105, 73);
			}
			batch.b();
		}
		batch.d();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return stage.a(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return stage.b(x, y, pointer, button);
	}

	@Override
	public void update() {
		super.update();

		// Both totals restart from zero on every call, so they always match the current cells;
		// each cell is updated before its percent is read.
		int foundAchievements = 0;
		int bonusScore = 0;

		for(int i = 0; i < 19; ++i) {
			for(int j = 0; j < 3; ++j) {
				GridButton cell = cells[i][j];
				if (cell == null) continue;

				cell.update();

				// A cell image percent of 100 is what marks an achievement as counted here.
				if (cell.cellImage.percent == 100) {
					foundAchievements++;
					bonusScore += LevelData.getCost(i, j);
				}
			}
		}

		// Example: two complete cells costing 5000 and 10000 give the numbers 2 and 15000, each
		// followed by its fixed total, /27 or /120000.
		foundCounter.setNumber(foundAchievements);
		foundCounter.appendText("/27");

		bonusCounter.setNumber(bonusScore);
		bonusCounter.appendText("/120000");
	}
}
