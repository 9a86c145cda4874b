/*
 * Defines a texture region for the progress bar that shows a horizontal slice of its source
 * region. The constructor stores the source's texture coordinates once. advance then moves only
 * the right-hand u edge, to (regionX + frameStep * delta) / textureWidth.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.h;

final class FrameRegion extends h {
	private int regionX;
	private int regionY;
	private ProgressBar owner;
	private int frameStep;
	private float invTexWidth;
	private float invTexHeight;
	private float u1;
	private float v1;
	private float v2;

	public FrameRegion(ProgressBar bar, h region) {
		super(region);
		this.owner = bar;
		int regionWidth = region.d();
		this.frameStep = regionWidth;
		int x = region.getRegionX();
		this.regionX = x;
		int y = region.getRegionY();
		this.regionY = y;
		// The inverse texture sizes turn pixel positions into texture coordinates with a multiply.
		float invWidth = 1.0F / region.getTexture().getWidth();
		this.invTexWidth = invWidth;
		float invHeight = 1.0F / region.getTexture().getHeight();
		this.invTexHeight = invHeight;
		float u = this.regionX * invWidth;
		this.u1 = u;
		float v = this.regionY * invHeight;
		this.v1 = v;
		float bottom = (this.regionY + region.e()) * invHeight;
		this.v2 = bottom;
	}


	/**
	 * delta acts as a fill fraction. For example, with regionX 20, frameStep 100, delta 0.5 and a
	 * 256-pixel-wide texture, u2 = 70 / 256. The left edge and both v edges stay fixed.
	 */
	final void advance(float delta) {
		int frameStep = this.frameStep;
		float frameStep2 = frameStep * delta;
		int regionX = this.regionX;
		float x = regionX + frameStep2;
		float invTexWidth = this.invTexWidth;
		float u2 = x * invTexWidth;
		float u1 = this.u1;
		float v1 = this.v1;
		float v2 = this.v2;
		this.setRegion(u1, v1, u2, v2);
	}
}
