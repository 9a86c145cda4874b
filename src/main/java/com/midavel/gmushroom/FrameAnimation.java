/*
 * Picks the frame for an elapsed time from a list of equally long frames and caches it in
 * currentFrame; the list must not be empty, because the constructor reads its first entry.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.g2d.h;

import java.util.List;

public final class FrameAnimation {
	private float frameDuration;
	public final List frames;
	private int frameCount;
	public boolean looping;
	private int frameIndex;
	public h currentFrame;

	public FrameAnimation(float f, List list) {
		super();
		this.frameDuration = f;
		this.frames = list;
		this.frameCount = list.size();
		this.looping = true;
		this.frameIndex = 0;
		this.currentFrame = (h) list.get(0);
	}

	/**
	 * The index is time / duration: with 0.1 and time 0.35 it is 3. For 3 frames, b == 1 clamps it
	 * to 2, and any other b wraps it to 0.
	 */
	public final h getFrame(float f, int b) {
		this.frameIndex = (int) (f / this.frameDuration);
		if (b == 1) {
			this.frameIndex = Math.min(this.frameCount - 1, this.frameIndex);
		} else {
			this.frameIndex %= this.frameCount;
		}

		return this.currentFrame = (h) frames.get(this.frameIndex);
	}
}
