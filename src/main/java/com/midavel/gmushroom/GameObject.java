/*
 * Base for game entities that hold a position, a visibility flag, a timestamp and an owning pool.
 * Subclasses supply act and drawContent, and render calls drawContent only while visible is set.
 * The static drawText and drawRegion helpers take a y measured from the top and flip it with 344f
 * before calling the batch, so callers use one coordinate system. The drawRegion overloads differ
 * in how much size, origin and rotation they pass on, and the animation overload draws the frame
 * for the given time through the simplest one.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.g2d.c;

public abstract class GameObject {

	public boolean visible = true;
	public float x;
	public float y;
	/**
	 * Sort key read by DepthComparator, where lower values come first.
	 */
	public long timestamp;
	public ObjectPool pool;

	public final void setPosition(float x1,float y1) {
		x = x1;
		y = y1;
	}

	/**
	 * Restores only visibility; position, timestamp and pool keep their values.
	 */
	public void reset() {
		visible = true;
	}

	/**
	 * Draws the object only while it is visible.
	 */
	public final void render(com.midavel.ag.graphics.g2d.e batch) {
		if (visible)
			drawContent(batch);
	}

	/**
	 * you should override this method to implement game logic.
	 */
	public abstract void act(float delta);

	/**
	 * you should override this method to implement graphic drawing.
	 */
	public abstract void drawContent(com.midavel.ag.graphics.g2d.e batch);

	public boolean touchDown(float x1,float y1) {
		return false;
	}

	public boolean touchUp(float x,float y) {
		return false;
	}

	// converts a top-down y into the batch's bottom-up coordinates
	private static float toScreenY(float y,com.midavel.ag.graphics.g2d.h region) {
		return 344f - y + region.i;
	}

	public static void drawText(com.midavel.ag.graphics.g2d.e batch, c font, CharSequence txt,
			float x1,float y1) {
		// Text y is flipped without the region offset that toScreenY adds.
		font.a(batch, txt, x1, 344f - y1);
	}

	public static void drawRegion(com.midavel.ag.graphics.g2d.e batch, com.midavel.ag.graphics.g2d.h region,
			float x1,float y1) {
		batch.a(region, region.h + x1, toScreenY(y1, region));
	}

	public static void drawRegion(com.midavel.ag.graphics.g2d.e batch, com.midavel.ag.graphics.g2d.h region,
			float x1,float y1,float width,float height) {
		batch.a(region, x1 + region.h, toScreenY(y1, region), width,
				height);
	}

	public static void drawRegion(com.midavel.ag.graphics.g2d.e batch,com.midavel.ag.graphics.g2d.h region,
			float x,float y,float width,float height,float rotation) {
		// Passes a zero origin and unit scale; the next overload takes an explicit origin.
		batch.a(region, x + region.h, toScreenY(y, region),
				0f, 0f,
				width, height, 1f, 1f, rotation);
	}

	public static void drawRegion(com.midavel.ag.graphics.g2d.e batch,com.midavel.ag.graphics.g2d.h region,
			float x,float y,float width,float height,float originX,float originY,float rotation) {
		batch.a(region, x + region.h, toScreenY(y, region),
				originX, originY,
				width, height, 1f, 1f, rotation);
	}


	public static void drawRegion(com.midavel.ag.graphics.g2d.e batch,FrameAnimation animation,float time,
			float x,float y) {
		drawRegion(batch, animation.getFrame(time, 0), x, y);
	}

	public boolean isFinished() {
		return false;
	}
}
