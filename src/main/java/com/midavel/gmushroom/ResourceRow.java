/*
 * A LevelLockRow for the quest panel that draws the label, "level / required value" and, while
 * bonus is positive, a "+N$" bonus text. updateUnlocked sets the bonus to SaveData.priceFor(stage)
 * only on the call where the row first becomes selected, because level reached requiredLevel.
 * Every later call, with selected already true, sets the bonus back to 0.
 */
package com.midavel.gmushroom;

final class ResourceRow extends LevelLockRow {
	private QuestPanel panel;
	private TextBuffer levelText;
	private TextBuffer priceText;
	private float labelWidth;
	private int level;
	private int bonus;

	ResourceRow(final QuestPanel parent, final String name, final float x, final float y) {
		super(parent, name, Assets.questWinBg, x, y);
		levelText = new TextBuffer(3);
		priceText = new TextBuffer(8);
		panel = parent;
	}

	final void setLevel(final int level) {
		this.level = level;
		this.levelText.setNumber(level);
	}

	@Override
	final void setLabel(final String name, final int required) {
		super.setLabel(name, required);
		// labelWidth is derived from valueText and scaled by 0.45, the same factor used in
		// drawing. It shifts levelText left of x 215, so the level number ends just before the
		// "/".
		labelWidth = font.a(valueText).a * 0.45f;
	}

	@Override
	protected final void a(final com.midavel.ag.graphics.g2d.e spriteBatch, final float parentAlpha) {
		spriteBatch.a(g, k, l);
		if (selected)
			spriteBatch.a(icon, k + 3.0f, l + 10f);
		font.a(0.45f);
		font.a(spriteBatch, label, k + 53f, l + 38f);

		font.a(spriteBatch, levelText, k + 215 - labelWidth - 3, l + 38f);
		font.a(spriteBatch, "/", k + 228, l + 38f);
		font.a(spriteBatch, valueText, k + 245, l + 38f);

		if (bonus > 0) {
			// The font is set to (1, 1, 0, 1) only for the bonus text and set back to (1, 1, 1, 1)
			// afterwards, so later text is unaffected.
			font.a(1, 1f, 0, 1f);
			font.a(spriteBatch, priceText, k + 292, l + 38f);
			font.a(1, 1f, 1, 1f);
		}
	}

	@Override
	public final void updateUnlocked(final int points) {
		super.updateUnlocked(points);
		if (selected)
			updatePrice(0);
		else {
			// A row becomes selected once level is at least requiredLevel; with level 4 and
			// requiredLevel 5 it stays unselected and its bonus is 0.
			selected = level >= requiredLevel;
			updatePrice(selected ? SaveData.priceFor(panel.scene.stage) : 0);
		}
	}

	/**
	 * The digits are written first, then '+' is prepended and '$' appended, so 50 becomes "+50$".
	 * 0 gives "+0$", which is never drawn because of the bonus > 0 check.
	 */
	private void updatePrice(final int bns) {
		bonus = bns;
		priceText.setNumber(bonus);
		priceText.prepend('+');
		priceText.append('$');
	}
}
