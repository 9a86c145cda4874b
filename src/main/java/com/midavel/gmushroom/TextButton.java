/*
 * Button that draws a centred text label over the base button and plays the button sound when the
 * base c handler returns true. The label's scale is 0.8 of n divided by font.b(), and it is
 * recomputed whenever setWidth changes n.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.b;
import com.midavel.ag.graphics.g2d.c;

final class TextButton extends b {

	String text;
	private float fontScale;
	private c font;

	/**
	 * Sets the width and scales the height by the same factor, then refits the label.
	 */
	public final void setWidth(float width) {
		// Keeps the ratio: 100 by 30 set to 150 gives a ratio of 0.3 and an n of 45.
		float ratio = n / m_2;
		m_2 = width;
		n = ratio * width;
		fontScale = n / font.b() * 0.8f;
	}

	public TextButton(String text1, String text2) {
		super(text1,Assets.atlas.a("button.up"),Assets.atlas.a("button.down"));
		text = text2;
		font = Assets.font;
		fontScale = n / font.b() * 0.8f;
	}

	@Override
	protected final void a(com.midavel.ag.graphics.g2d.e batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		// The shared font gets this button's scale before measuring, so the layout used for
		// centring matches what is drawn.
		font.a(fontScale);
		com.midavel.ag.graphics.g2d.i layout = font.a(text);
		font.a(batch, text, k + (m_2 - layout.a) * 0.5f,
				(layout.b / 0.8f + n) * 0.5f + l);
	}

	@Override
	protected final boolean c(float x, float y, int pointer) {
		boolean result = super.c(x, y, pointer);
		if (result) {
			SoundManager.playSound(SoundManager.buttonSound);
		}
		return result;
	}
}
