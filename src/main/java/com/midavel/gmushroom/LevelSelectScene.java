/*
 * Builds a level selection screen in its constructor, then draws and refreshes it each frame. Four
 * sections, types 0 to 3, of ShopButton instances are laid out under labels and separator images,
 * and every button is also kept in levelButtons so update can refresh each one. render clears the
 * screen, draws the background region and the stage, then draws two icons with the coin and star
 * counts from the save data. update rewrites both counts, shows the ad and plays the menu music;
 * touch events go straight to the stage.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.d;
import com.midavel.ag.a.a.a_2;
import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.f;
import com.midavel.ag.graphics.g2d.h;

import java.util.ArrayList;
import java.util.List;

public final class LevelSelectScene extends Screen {
	/**
	 * Holds all 40 ShopButtons in creation order: 16 adventure, then 8 each of rush, defence and
	 * survival.
	 */
	private List levelButtons = new ArrayList();
	/**
	 * Ten characters fit any non-negative int.
	 */
	TextBuffer leftCountText = new TextBuffer(10);
	/**
	 * Eight characters must hold the star count plus "/96", so counts up to five digits fit; 96
	 * gives "96/96".
	 */
	private TextBuffer rightCountText = new TextBuffer(8);
	h leftIcon = (h) Assets.prizeGoldCoin.get(1);
	private h rightIcon = Assets.star;
	private f backgroundRegion = Assets.background;
	SaveData progress;
	private a_2 stage;
	/**
	 * Horizontal offset of the centered background, reused by render to place the counters.
	 */
	private float backgroundX;
	
	public LevelSelectScene(GameMain game) {
		super(game);
		f bgAlt = Assets.chooseBgAlt;
		progress = game.saveData;
		leftCountText.setNumber(progress.coins);
		rightCountText.setNumber(progress.stars);
		rightCountText.appendText("/96");
		camera.l = 320;
		// Sets camera.k to camera.l scaled by the ratio c() / b(); the cast makes the division
		// floating point, so 800 over 480 gives about 533.33.
		camera.k = (float) com.midavel.ag.m.b.c() / com.midavel.ag.m.b.b() * camera.l;
		camera.b.a(camera.k / 2, camera.l / 2, 0);
		camera.a();
		stage = new a_2(camera.k, camera.l);
		
		d backgroundImage = new d("background", bgAlt);
		// Centers the image: camera.k 533.33 and bgAlt.d() 400 give an offset of about 66.67.
		backgroundImage.k = (camera.k - bgAlt.d()) * 0.5f;
		backgroundImage.l = (camera.l - bgAlt.e()) * 0.5f;
		backgroundX = backgroundImage.k;
		stage.a(backgroundImage);
		
		FadingLabel chooseTitle = new FadingLabel("choose.level", Assets.font, "CHOOSE A LEVEL");
		// The font call with 0.5f comes before the measuring call on the same font, so the title
		// is centered using the value measured after it.
		Assets.font.a(0.5f);
		chooseTitle.k = (camera.k - Assets.font.a("CHOOSE A LEVEL").a) * 0.5f;
		chooseTitle.l = camera.l - 17;
		chooseTitle.q = 0.5f;
		chooseTitle.r = 0.5f;
		stage.a(chooseTitle);
		
		FadingLabel adventureTitle = new FadingLabel("adventure.title", Assets.font, "Adventure");
		adventureTitle.k = backgroundImage.k + 10;
		adventureTitle.l = chooseTitle.l - 16;
		adventureTitle.q = 0.35f;
		adventureTitle.r = 0.35f;
		
		d adventureLine = new d("adventure.line", Assets.separator);
		adventureLine.k = adventureTitle.k + 60;
		adventureLine.l = adventureTitle.l - 11;
		// Chosen so adventureLine.k plus this value ends 10 short of backgroundImage.k plus
		// backgroundImage.m_2; the other three separators use the same rule.
		adventureLine.m_2 = backgroundImage.m_2 + backgroundImage.k - adventureLine.k - 10;
		
		stage.a(adventureTitle);
		stage.a(adventureLine);
		h levelIcon = Assets.levelIcon;
		// Grid step shared by every section: the icon's j plus 10 across and its k plus 5 down.
		float _w = levelIcon.j + 10;
		float _h = levelIcon.k + 5;
		float x = adventureTitle.k + 12;
		float y = adventureTitle.l - 44;
		
		for (int i = 0; i < 16; i++) {
			// Column is i % 8 and row i / 8, so i = 9 puts level 10 in column 1 of the second row.
			ShopButton button = new ShopButton(this, (x + (i % 8) * _w), (y - (i / 8) * _h), 0, i + 1);
			stage.a(button);
			levelButtons.add(button);
		}
		
		FadingLabel rushTitle = new FadingLabel("rush.title", Assets.font, "Animal Rush");
		rushTitle.k = backgroundImage.k + 10;
		rushTitle.l = chooseTitle.l - 93;
		rushTitle.q = 0.35f;
		rushTitle.r = 0.35f;
		
		d rushLine = new d("rush.line", Assets.separator);
		rushLine.k = rushTitle.k + 72;
		rushLine.l = rushTitle.l - 11;
		rushLine.m_2 = backgroundImage.m_2 + backgroundImage.k - rushLine.k - 10;
		
		stage.a(rushTitle);
		stage.a(rushLine);

		float x1 = rushTitle.k + 12;
		float y1 = rushTitle.l - 44;
		// With 8 buttons, i / 8 is always 0, so rush levels 1 to 8 form one row.
		for (int i = 0; i < 8; i++) {
			ShopButton rush = new ShopButton(this, (x1 + (i % 8) * _w), (y1 - (i / 8) * _h), 1, i + 1);
			stage.a(rush);
			levelButtons.add(rush);
		}
		
		FadingLabel defenceTitle = new FadingLabel("defence.title", Assets.font, "Vault Defence");
		defenceTitle.k = backgroundImage.k + 10;
		defenceTitle.l = chooseTitle.l - 137;
		defenceTitle.q = 0.35f;
		defenceTitle.r = 0.35f;
		
		d defenceLine = new d("defence.line", Assets.separator);
		defenceLine.k = defenceTitle.k + 82;
		defenceLine.l = defenceTitle.l - 11;
		defenceLine.m_2 = backgroundImage.m_2 + backgroundImage.k - defenceLine.k - 10;
		
		stage.a(defenceTitle);
		stage.a(defenceLine);
		
		float x2 = defenceTitle.k + 12;
		float y2 = defenceTitle.l - 44;
		for (int i = 0; i < 8; i++) {
			ShopButton defence = new ShopButton(this, (x2 + (i % 8) * _w), (y2 - (i / 8) * _h), 2, i + 1);
			stage.a(defence);
			levelButtons.add(defence);
		}
		
		FadingLabel survivalTitle = new FadingLabel("survival.title", Assets.font, "Survival" );
		survivalTitle.k = backgroundImage.k + 10;
		survivalTitle.l = chooseTitle.l - 181;
		survivalTitle.q = 0.35f;
		survivalTitle.r = 0.35f;
		
		d survivalLine = new d("suvival.line", Assets.separator);
		survivalLine.k = survivalTitle.k + 50;
		survivalLine.l = survivalTitle.l - 11;
		survivalLine.m_2 = backgroundImage.m_2 + backgroundImage.k - survivalLine.k - 10;
		
		stage.a(survivalTitle);
		stage.a(survivalLine);
		
		float x3 = survivalTitle.k + 12;
		float y3 = survivalTitle.l - 43;
		for (int i = 0; i < 8; i++) {
			// Survival buttons are numbered 1, then i * 5: 1, 5, 10, up to 35; this row sits 43
			// rather than 44 below its label.
			ShopButton survival = new ShopButton(this, (x3 + (i % 8) * _w), (y3 - (i / 8) * _h), 3, i == 0 ? 1 : (i * 5));
			stage.a(survival);
			levelButtons.add(survival);
		}
		
		TextButton shopButton = new TextButton("button.shop", "Buy Items");
		shopButton.a = new HomeListener(this);
		shopButton.k = backgroundImage.k + 20;
		shopButton.l = 48;
		shopButton.setWidth(130);
		stage.a(shopButton);
		
		TextButton achiButton = new TextButton("button.achi", "Achievement");
		achiButton.a = new NextLevelListener(this);
		// Centers the middle button by subtracting half of shopButton.m_2, read after
		// setWidth(130).
		achiButton.k = camera.k * 0.5f - shopButton.m_2 * 0.5f;
		achiButton.l = shopButton.l;
		achiButton.setWidth(shopButton.m_2);
		stage.a(achiButton);
		
		TextButton quitButton = new TextButton("button.quit", "Save & Quit");
		quitButton.a = new ReplayListener(this);
		// Mirrors the shop button around the middle one: shop at 86.67 and middle at 201.67 put
		// quit at 316.67.
		quitButton.k = achiButton.k - shopButton.k + achiButton.k;
		quitButton.l = shopButton.l;
		quitButton.setWidth(shopButton.m_2);
		stage.a(quitButton);
	}
	
	/**
	 * Hands this screen to achievementScreen.switchScreen.
	 */
	protected final void onBack() {
		game.achievementScreen.switchScreen(this);
	}
	
	@Override
	public final void render(float delta) {
		com.midavel.ag.graphics.h gl = com.midavel.ag.m.f;
		// 16384 is OpenGL's color buffer bit and 3553 is its 2D texture target.
		gl.glClear(16384);
		gl.glEnable(3553);
		
		spriteBatch.a(camera.g);
		spriteBatch.d();
		spriteBatch.a();
		spriteBatch.a(backgroundRegion, camera.b.a - camera.k / 2, camera.b.b - camera.l / 2, camera.k, camera.l);
		spriteBatch.b();
		stage.a();
		
		e batch = spriteBatch;
		batch.e();
		batch.a();
		// Counters are placed relative to backgroundX so they follow the centered background.
		float x = 60 + backgroundX;
		batch.a(leftIcon, x, 275, 18, 18);
		c font = Assets.font;
		font.a(0.37f);
		font.a(batch, leftCountText, x + 20, 291);
		x = 370 + backgroundX;
		batch.a(rightIcon, x, 275, 18, 18);
		// Right-aligns the star text so it ends 5 units left of the star icon.
		font.a(batch, rightCountText, x - font.a(rightCountText).a - 5, 291);
		batch.b();
		batch.d();
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return stage.a(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return stage.b(screenX, screenY, pointer, button);
	}
	
	@Override
	public final void update() {
		// super.update runs first, before the counts and buttons are refreshed.
		super.update();
		leftCountText.setNumber(progress.coins);
		rightCountText.setNumber(progress.stars);
		// setNumber resets the length, so appending the suffix after it keeps "/96" from piling up
		// across updates.
		rightCountText.appendText("/96");
		
		int size = levelButtons.size();
		for (int i = 0; i < size; i++) {
			ShopButton button = (ShopButton) levelButtons.get(i);
			button.refresh();
		}
		
		game.setAdVisible(true);
		SoundManager.playMusic(SoundManager.menuMusic);
	}
}
