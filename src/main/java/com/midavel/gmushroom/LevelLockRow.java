/*
 * Draws one quest scene row with a label, a required number and Assets.star when selected.
 * setLabel keeps the number as an int for comparison and in valueText for drawing. updateUnlocked
 * sets selected once the current value reaches it: 5 against 5 selects, 4 does not. Drawing calls
 * font.a(0.45F) before the text and font.a(1.0F) after, on the font shared through Assets.font.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.f;

class LevelLockRow extends com.midavel.ag.a.a.a.d {
	TextBuffer valueText = new TextBuffer(3);
	String label;
	f icon;
	c font;
	boolean selected;
	int requiredLevel;
	private QuestScene owner;

	LevelLockRow(final QuestScene owner, String name, f texture, final float x, final float y) {
		super(name, texture);
		this.owner = owner;
		this.k = x;
		this.l = y;
		this.icon = Assets.star;
		this.font = Assets.font;
	}

	void setLabel(String text, int requiredLevel) {
		this.label = text;
		this.requiredLevel = requiredLevel;
		this.valueText.setNumber(requiredLevel);
	}

	@Override
	protected void a(e batch, float parentAlpha) {
		super.a(batch, parentAlpha);

		// Background region
		batch.a(this.g, this.k, this.l);

		// Star icon once the requirement is met
		if (this.selected) {
			batch.a(this.icon, this.k + 4.0F, this.l + 10.0F);
		}

		// Label text
		this.font.a(0.45F);
		this.font.a(batch, this.label, this.k + 55.0F, this.l + 38.0F);

		// Required value
		this.font.a(batch, this.valueText, this.k + 200.0F, this.l + 38.0F);
		// This call must stay last, because the font object is shared and whatever state the 0.45F
		// call set would otherwise carry over to its other users.
		this.font.a(1.0F);
	}

	public void updateUnlocked(int currentLevel) {
		// Selected once the current value reaches the requirement
		this.selected = currentLevel >= this.requiredLevel;
	}
}
