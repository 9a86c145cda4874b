/*
 * Label that draws nothing while visible is false. A zero alpha uses the superclass drawing, and a
 * nonzero alpha switches to a direct draw that takes alpha.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.c;
import com.midavel.ag.graphics.g2d.e;

public final class FadingLabel extends c {

	public float alpha = 0;
	
	public boolean visible = true;
	
	public FadingLabel(String name, com.midavel.ag.graphics.g2d.c font, String text) {
		super(name, font, text);
	}

	@Override 
	protected void a(e batch, float parentAlpha) {
		if (!visible) return;
		
		if (q != 1f || r != 1f) {
			c.a(q, r);		
		}
		if (alpha == 0) {
			super.a(batch, parentAlpha);
		}else {
			c.a(t.b, t.c, t.d, t.e * parentAlpha);
			c.a(batch, d, k, l, alpha);
		}

		// Puts the values back to 1 so that later draws are not affected by q and r.
		if (q != 1f || r != 1f) {
			c.a(1, 1);
		}
	}
	
	
}
