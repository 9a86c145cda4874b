/*
 * A shop item that buys upgrade levels with coins. setLevel stores the level and prices the next
 * one with ShopScene.getUpgradeCost(level + 1, baseCost). layout caches the positions of the icon,
 * title, price and level marks. Until unlock() is called, only a locked image is drawn. After that
 * it draws the background and price (below level 9 only), the icon, the title and up to nine
 * marks. Only c() can return true. It buys when the point is inside the bounds and the item is
 * unlocked, below level 9 and affordable.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.g2d.c;

final class UpgradeButton extends com.midavel.ag.a.a.h {
	private float titleX;
	private float titleY;
	private float valueX;
	private float valueY;
	private float costX;
	private float costY;
	private float centerX;
	private float centerY;
	private final com.midavel.ag.graphics.g2d.h iconRegion;
	private final TextBuffer costText;
	private final com.midavel.ag.graphics.g2d.h costIcon;
	private final c font;
	private int level, cost;
	private final float baseCost;
	final int maxLevel;
	final Class targetClass;
	private ShopScene host;
	boolean unlocked;

	void unlock() {
		unlocked = true;
	}

	public UpgradeButton(final ShopScene host, final String name, final com.midavel.ag.graphics.g2d.h icon, final Class targetClass, final int maxLevel, final float baseCost) {
		super(name);
		this.host = host;
		m_2 = Assets.itemBackground.j;
		n = Assets.itemBackground.k;
		iconRegion = icon;
		costIcon = Assets.star;
		font = Assets.font;
		costText = new TextBuffer(6);
		this.targetClass = targetClass;
		this.maxLevel = maxLevel;
		this.baseCost = baseCost;
		// The starting price is the one for level 1, used until setLevel is called.
		cost = ShopScene.getUpgradeCost(1, this.baseCost);
		costText.setNumber(cost);
	}

	public final void setLevel(final int level) {
		this.level = level;
		cost = ShopScene.getUpgradeCost(level + 1, baseCost);
		costText.setNumber(cost);
	}

	public final void layout(final float x, final float y) {
		k = x;
		l = y;
		titleX = x + 10;
		titleY = y + Assets.itemBackground.k + 5;
		valueX = x + 18;
		valueY = y + 20;
		costX = x + 74;
		costY = y + 46;
		// Worked example: with iconRegion.j 35, centerX is x + 20. centerY centres the icon in a
		// 34-unit band that starts at y + 24, then lowers it by 2.
		centerX = x + (75 - iconRegion.j) * 0.5f;
		centerY = y + 24 + (34 - iconRegion.k) * 0.5f - 2;
	}

	@Override
	protected final void a(final com.midavel.ag.graphics.g2d.e spriteBatch, final float parentAlpha) {
		if (unlocked) {
			if (level < 9) {
				// When coins are short, the disabled background is drawn instead, offset by 3 on
				// each axis.
				if (host.game.saveData.coins >= cost)
					spriteBatch.a(Assets.itemBackground, k, l);
				else
					spriteBatch.a(Assets.itemBackgroundDisabled, k + 3, l + 3);
				final com.midavel.ag.graphics.j savedColor = font.a();
				font.a(0.3f);
				if (host.game.saveData.coins >= cost)
					font.a(1, 1f, 0, 1f);
				else
					font.a(0.5f, 0.5f, 0.5f, 1f);
				// The price shifts right 3 units for each character short of 5: "120" gets offset
				// 6, and a five-character price gets 0.
				final float offset = (5 - costText.length()) * 3;
				font.a(spriteBatch, "$", valueX + offset, valueY);
				font.a(spriteBatch, costText, valueX + 6 + offset, valueY);
				// This restores the font state saved above, so the price setting does not carry
				// over to the title.
				font.a(savedColor);
			}
			spriteBatch.a(iconRegion, centerX, centerY);
			font.a(0.32f);
			font.a(spriteBatch, i, titleX, titleY);
			// draw level indicator icons
			int level = this.level;
			// The marks stop at nine even if level is higher.
			if (level >= 9)
				level = 9;
			for (int i = 0; i < level; ++i) {
				// Marks form three columns 15 apart, and each new row sits 14 lower: i = 4 is
				// column 1, row 1, at (costX+15, costY-14).
				spriteBatch.a(costIcon, costX + 15 * (i % 3), costY - 14 * (i / 3), 13, 12);
			}
		} else {
			spriteBatch.a(Assets.itemLocked, k + 3, l + 11);
		}
	}

	@Override
	protected final boolean a(final float x, final float y, final int pointer) {
		return false;
	}

	@Override
	protected final boolean b(final float x, final float y, final int pointer) {
		return false;
	}

	@Override
	protected final boolean c(final float x, final float y, final int pointer) {
		boolean clicked = false;
		// The bounds are strict, so a point exactly on an edge (x = 0 or x = m_2) does not count.
		if (x > 0 && y > 0 && x < m_2 && y < n) {
			if (!unlocked)
				clicked = false;
			else if (level >= 9)
				clicked = false;
			else if (host.game.saveData.coins < cost)
				clicked = false;
			else {
				// Coins are deducted and the money label is refreshed before ShopScene.upgrade
				// runs, so upgrade sees the balance after the purchase.
				host.game.saveData.coins -= cost;
				host.moneyLabel.setNumber(host.game.saveData.coins);
				ShopScene.upgrade(host, this);
				host.game.gameScene.addStat(6);
				clicked = true;
			}
		} else {
			clicked = false;
		}
		return clicked;
	}
}
