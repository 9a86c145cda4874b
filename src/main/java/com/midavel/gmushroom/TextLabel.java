/*
 * Draws a number held in a 25-character TextBuffer using the inherited font c. setValue writes the
 * number and, when the inherited d is non-null and non-empty, prepends d.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.c;

public final class TextLabel extends c {
	private TextBuffer text;

	public TextLabel(final String name, final com.midavel.ag.graphics.g2d.c font, final String effect) {
		super(name, font, effect);
		text = new TextBuffer(25);
	}

	public final void setValue(final int value) {
		text.setNumber(value);

		if ((d != null) && (!d.equals("")))
			text.prependText(d);
	}

	@Override
	protected final void a(final com.midavel.ag.graphics.g2d.e spriteBatch, final float parentAlpha) {
		// c.a(q, r) is applied only when q or r differs from 1, and is reset to (1, 1) after
		// drawing, so the font is left unscaled for other users.
		final boolean scale = q != 1 || r != 1;
		if (scale)
			c.a(q, r);
		// The fourth value is t.e multiplied by parentAlpha, so a half-transparent parent halves
		// it.
		c.a(t.b, t.c, t.d, t.e * parentAlpha);
		c.a(spriteBatch, text, k, l);
		if (scale)
			c.a(1, 1);
	}
}
