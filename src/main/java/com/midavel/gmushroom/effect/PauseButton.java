/*
 * Defines a fixed pause icon drawn at (450, 320). contains shifts that position by the sprite's h
 * and i fields and passes the sprite's d() and e() values to HitTester.inRect as the rectangle's
 * size. act does nothing, so the button never moves.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.HitTester;

public final class PauseButton extends GameObject {
	@Override
	public final void drawContent(e batch) {
		drawRegion(batch, Assets.pauseIcon, this.x, this.y);
	}

	public PauseButton() {
		this.x = 450.0F;
		this.y = 320.0F;
	}

	@Override
	public final void act(float f) {

	}

	public final boolean contains(float tx, float ty) {
		float x = this.x + this.sprite.h;
		float y = this.y - this.sprite.i;
		float width = this.sprite.d();
		float height = this.sprite.e();
		return HitTester.inRect(x, y, width, height, tx, ty);
	}

	/**
	 * Set when the object is built. contains reads it even though drawContent reads
	 * Assets.pauseIcon directly.
	 */
	private h sprite = Assets.pauseIcon;
}
