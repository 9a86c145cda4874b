/*
 * Tests whether point (mx, my) lies in the box spanning x px..px+w and y py-h..py, with edges
 * counted as inside.
 */
package com.midavel.gmushroom;

public final class HitTester {

	public static final boolean inRect(final float px, final float py, final float w, final float h, final float mx, final float my) {
		return px <= mx && mx <= px + w && py - h <= my && my <= py;
	}
}
