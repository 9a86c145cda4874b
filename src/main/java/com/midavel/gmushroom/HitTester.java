package com.midavel.gmushroom;

public final class HitTester {

	public static final boolean inRect(final float px, final float py, final int w, final int h, final float mx, final float my) {
		return px <= mx && mx <= px + w && py - h <= my && my <= py;
	}
}
