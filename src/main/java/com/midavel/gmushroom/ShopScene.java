/*
 * Shop screen. It lays out nine UpgradeButtons in a 3-column grid, built from parallel arrays of
 * names, icons, weapon classes, limits and scales. Weapon levels are kept in each weapon class's
 * static "grade" field and are read and changed by reflection. The money-rate entry, which has no
 * class, uses SaveData.moneyRate instead. Each update unlocks buttons against the best score and
 * refreshes the coin counter. render draws the background, then the stage, then the coin icon, the
 * money text and the effect layer on top.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a_2;
import com.midavel.ag.a.a.a.d;
import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.f;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.m;
import com.midavel.gmushroom.weapon.Bang;
import com.midavel.gmushroom.weapon.Bomb;
import com.midavel.gmushroom.weapon.GatlingGun;
import com.midavel.gmushroom.weapon.MachineGun;
import com.midavel.gmushroom.weapon.Mine;
import com.midavel.gmushroom.weapon.RocketGun;
import com.midavel.gmushroom.weapon.Shotgun;
import com.midavel.gmushroom.weapon.Trap;
import com.midavel.gmushroom.weapon.WeaponBase;

import java.lang.reflect.Field;

public final class ShopScene extends Screen {
	
	private h coinIcon;
	TextBuffer moneyLabel;
	private final f bgRegion;
	private final a_2 stage;
	private UpgradeButton[] weaponButtons;
	UpgradeButton moneyRateButton,racketButton;

	public ShopScene(GameMain game) {
		super(game);
		
		// The coin icon and counter are shared with levelSelectScreen, so both screens show the
		// same TextBuffer.
		coinIcon = game.levelSelectScreen.leftIcon;
		
		moneyLabel = game.levelSelectScreen.leftCountText;
		

		bgRegion = Assets.background;
		
		camera.l = 320;
		// With camera.l at 320, k is 320 times the ratio m.b.c() / m.b.b(). A ratio of 1.5 gives
		// 480.
		camera.k = (float)m.b.c() / m.b.b() * camera.l;
		camera.b.a(camera.k / 2f, camera.l / 2f, 0);
		camera.a();
		
		stage = new a_2(camera.k, camera.l);

		f bg = Assets.atlas.a("choose.bg");
		d background = new d("background", bg);
		background.k = (camera.k - bg.d()) * 0.5f;
		background.l = (camera.l - bg.e()) * 0.5f;
		
		FadingLabel titleLabel = new FadingLabel("title", Assets.font, "SHOP");
		
		Assets.font.a(0.5f);
		
		titleLabel.k = (camera.k - Assets.font.a("SHOP").a) * 0.5f;
		titleLabel.l = camera.l - 17f;
		titleLabel.q = 0.5f;
		titleLabel.r = 0.5f;
		
		stage.a(background);
		stage.a(titleLabel);
		
		TextButton continueButton = new TextButton("continue.button", "Continue");
		continueButton.a = new PauseExitAction(this);
		continueButton.setWidth(150);
		continueButton.k = (camera.k - continueButton.m_2) * 0.5f;
		continueButton.l = 48;
		
		stage.a(continueButton);

		float spacing = 10;
		float itemWidth = Assets.itemBackground.j;
		float itemHeight = Assets.itemBackground.k;

		// This is the left column's position, one item width and one spacing left of the centred
		// middle item. With k 480, itemWidth 100 and spacing 10, it is 240 - 50 - 10 - 100 = 80,
		// so the columns start at 80, 190 and 300.
		float baseX = (camera.k * 0.5f - itemWidth * 0.5f - spacing - itemWidth);
		float baseY = titleLabel.l - itemHeight - 33;
		
		// Index i in every array below describes the same button, and index 2 is the money-rate
		// entry.
		final String[] names = {"RACKET", "MACHINE GUN", "MONEY RATE", "GATLING GUN", "SHOTGUN", "ROCKET GUN", "MINE", "TRAP", "BOMB" };
		
		// the money rate entry has no weapon class
		@SuppressWarnings("rawtypes")
		final Class[] classes = new Class[] { 
				Bang.class,MachineGun.class,
				null,GatlingGun.class,Shotgun.class,
				RocketGun.class,Mine.class,Trap.class,
				Bomb.class
		};
		final h[] icons = new h[] {
				(h) Assets.rackets.get(7),Assets.machineGunIcon,
				Assets.cash,Assets.gatlingIcon,Assets.shotgunIcon,
				Assets.rocketIcon,Assets.mineIcon,Assets.trapIcon,Assets.bombIcon
		};
		
		// limits[i] is given to the button. refreshButtons uses the button's maxLevel as an index
		// into WeaponBase.gradeValues.
		final int[] limits = new int[] { 1, 4, 0, 7, 5, 8, 6, 3, 2 };

		final float[] scales = new float[] { 0.5f, 0.75f, 1,1, 0.75f ,1, 0.75f, 0.5f, 1 };
		
		weaponButtons = new UpgradeButton[names.length];
		for (int i = 0; i < weaponButtons.length; i++) {
			UpgradeButton button = new UpgradeButton(this, names[i], icons[i], classes[i], limits[i], scales[i]);
			// i % 3 picks the column and i / 3 picks the row, with rows going downward. For
			// example, i = 5 gives column 2 and row 1.
			button.layout(baseX + i % 3 * (itemWidth + spacing), baseY - i / 3 * (itemHeight + 2));

			weaponButtons[i] = button;
			stage.a(button);
		}

		moneyRateButton = weaponButtons[2];
		racketButton = weaponButtons[0];
		
		refreshButtons();

		for (int i = 0; i < weaponButtons.length; i++) {
			final UpgradeButton button = weaponButtons[i];
			
			if (button ==  moneyRateButton) {
				moneyRateButton.setLevel(game.saveData.moneyRate);
			}else {
				try {
				// "grade" is static, so it is read with a null target. A missing field or another
				// failure is logged and the button's level is not set.
				int level = button.targetClass.getField("grade").getInt(null);
				button.setLevel(level);
				} catch (Exception e) {
					m.a.a("error", e.getMessage());
				}				
			}
		}
		
	}

	private void refreshButtons() {
		for (int i = 0; i < weaponButtons.length; i++) {
			final UpgradeButton button = weaponButtons[i];
			final int maxLevel = button.maxLevel;
			
			// A button unlocks once the best score strictly exceeds its threshold. This runs every
			// update and never locks a button again.
			if (WeaponBase.gradeValues[maxLevel] < game.saveData.getBest()) {
				button.unlock();
			}
		}		
	}

	@Override
	public void update() {
		super.update();
		
		refreshButtons();
		
		moneyLabel.setNumber(game.saveData.coins);
	}

	@Override
	public void render(float deltaTime) {

		com.midavel.ag.graphics.h gl = m.f;
		gl.glClear(16384); // GL_COLOR_BUFFER_BIT
		gl.glEnable(3553); // GL_TEXTURE_2D
		
		// The effect layer is advanced here in render, using the frame's deltaTime.
		game.effectLayer.update(deltaTime);

		spriteBatch.a(camera.g);
		spriteBatch.d();
		spriteBatch.a();
		
		spriteBatch.a(bgRegion, 
				camera.b.a - camera.k / 2, 
				camera.b.b - camera.l / 2, 
				camera.k, camera.l);
		spriteBatch.b();

		stage.a();



		e batch = spriteBatch;
		batch.e();
		
		batch.a();
		// The coin icon and the money text are drawn in a second batch pass, so they sit above the
		// stage.
		batch.a(coinIcon, 100, 275,18,18);

		c font = Assets.font;
		font.a(0.37f);
		font.a(batch, moneyLabel, 100 + 22, 291);	
		
		game.effectLayer.render(batch);

		batch.b();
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
	public boolean touchDragged(int x, int y, int pointer) {
		return stage.a(x, y, pointer);
	}

	static int getUpgradeCost(int level, float rate) {
		// The cost is (level × 10)² × rate, truncated. Level 3 at rate 1.5 gives 900 × 1.5 = 1350.
		return (int) (Math.pow(level * 10, 2.0) * rate);
	}

	static void upgrade(ShopScene shop, UpgradeButton button) {
		if (button == shop.moneyRateButton) {
			// The money rate is capped at 9, and at the cap nothing happens.
			if (shop.game.saveData.moneyRate < 9) {
				shop.game.saveData.moneyRate++;
				shop.moneyRateButton.setLevel(shop.game.saveData.moneyRate);
				SoundManager.playSound(SoundManager.upgradeSound);
			}
		} else {
			try {
				// weapon levels live in the static "grade" field of each weapon class
				Field field = button.targetClass.getField("grade");
				int level = field.getInt(null);
				if (level < 9) {
					level++;
					field.set(null, level);
					// Each weapon class must expose a public static "grade" int field and a public
					// static no-argument upgrade method. Otherwise the exception is logged and
					// nothing further runs.
					button.targetClass.getMethod("upgrade").invoke(null);
					button.setLevel(level);
					SoundManager.playSound(SoundManager.upgradeSound);
				}
				// This check runs whenever the racket's level is 9, whether this call raised it or
				// it was already there.
				if (button == shop.racketButton && level == 9) {
					shop.game.gameScene.addStat(5);
				}
			} catch (Exception e) {
				m.a.a("error", e.getMessage());
			}
		}
	}
}
