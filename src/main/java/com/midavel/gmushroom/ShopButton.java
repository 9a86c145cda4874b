/*
 * A tile on the level-select screen for one (kind, index) level. refresh reads the unlocked, new
 * and star state from the scene's progress, with debugEnabled unlocking everything, and picks the
 * tile image. a() starts that level in gameScene, but only when it is unlocked. Unlocked tiles of
 * kind 3 show "lv." and the index. Other unlocked tiles show the index plus either a bobbing new
 * marker or a star icon. Locked tiles of kinds other than 0 and 3 show the star cost needed.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.b;
import com.midavel.ag.graphics.g2d.c;

final class ShopButton extends b implements com.midavel.ag.a.a.a.a_2 {
	private boolean unlocked;
	private int kind, cost, index, state;
	private String indexText, costText;
	private com.midavel.ag.graphics.g2d.h stateIcon, needIcon, arrowIcon, icon;
	private c font;
	private LevelSelectScene owner;
	private boolean animated;
	private float bobY, bobSpeed;

	public ShopButton(final LevelSelectScene scene, final float x, final float y, final int kind, final int toIndex) {
		super("button." + toIndex);
		unlocked = false;
		owner = scene;
		k = x;
		l = y;
		this.kind = kind;
		index = toIndex;
		indexText = String.valueOf(toIndex);
		// The star cost is fixed at construction and is not recomputed by refresh.
		cost = SaveData.getStarThreshold(kind, toIndex);
		costText = String.valueOf(cost);
		stateIcon = Assets.levelStar0;
		needIcon = Assets.star;
		arrowIcon = Assets.levelNew;
		a = this;
		// refresh assigns icon, which the next two lines read; icon is still null before this
		// call.
		refresh();
		m_2 = icon.d();
		n = icon.e();
		font = Assets.font;
	}

	public final void refresh() {
		unlocked = GameMain.debugEnabled || owner.progress.isUnlocked(kind, index);
		animated = owner.progress.isNew(kind, index);
		icon = unlocked ? Assets.levelIcon : Assets.levelIconDisabled;
		// Kind 3 keeps no star state. A star count outside 0-3 leaves stateIcon at its previous
		// image.
		if (kind != 3) {
			state = owner.progress.getStarCount(kind, index);
			switch (state) {
				case 0:
					stateIcon = Assets.levelStar0;
					break;
				case 1:
					stateIcon = Assets.levelStar1;
					break;
				case 2:
					stateIcon = Assets.levelStar2;
					break;
				case 3:
					stateIcon = Assets.levelStar3;
					break;
			}
		}
	}

	@Override
	public final void a() {
		if (unlocked) {
			owner.game.gameScene.mode = kind;
			owner.game.gameScene.stage = index;
			owner.game.setScreen(owner.game.gameScene);
		}
	}

	@Override
	protected final void a(final com.midavel.ag.graphics.g2d.e spriteBatch, final float parentAlpha) {
		spriteBatch.a(icon, k, l);
		if (unlocked) {
			font.a(0.4f);
			if (kind != 3) {
				// The index is drawn at x offset 8 for one digit and 5 for two.
				font.a(spriteBatch, indexText, k + (index < 10 ? 8 : 5), l + 21f);
				if (animated) {
					// bobY starts at 0 and snaps to l+6 on the first draw. It then rises 0.2 per
					// draw for 15 draws, snaps to l+9 and falls 0.8 per draw (8.2, 7.4, 6.6, 5.8),
					// then snaps back to l+6.
					if (bobY > l + 9) {
						bobSpeed = -0.8f;
						bobY = l + 9;
					}
					if (bobY < l + 6) {
						bobSpeed = 0.2f;
						bobY = l + 6;
					}
					bobY += bobSpeed;
					spriteBatch.a(arrowIcon, k + 20, bobY);
				} else {
					// The three-star icon sits 3 below l; the other star icons sit 1 below.
					spriteBatch.a(stateIcon, k + 23, l - (state == 3 ? 3 : 1));
				}
			} else {
				font.a(spriteBatch, "lv.", k + 5, l + 21f);
				font.a(spriteBatch, indexText, k + (index < 10 ? 25 : 22), l + 21f);
			}
		} else if (kind != 0 && kind != 3) {
			font.a(0.33f);
			font.a(spriteBatch, "need", k + 9, l + 27f);
			// Costs of 10 or more start at x offset 7 instead of 15 to make room for the second
			// digit.
			font.a(spriteBatch, costText, (this.cost >= 10 ? k + 7f : k + 15f), l + 15f);
			spriteBatch.a(needIcon, k + 21f, l, 18, 18);
		}
	}
}
