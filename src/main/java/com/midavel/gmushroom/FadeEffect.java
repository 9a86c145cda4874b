/*
 * Runs a fade cycle in which alpha climbs from 0 to 1 and then falls back to 0. Each update
 * renders one of two actions before handing the texture and alpha to the batch, and reset restarts
 * the cycle.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.f;
import com.midavel.ag.l;

public final class FadeEffect {
	
	private f texture;
	private c sprite;
	private e batch;
	
	private boolean fadingIn = true;
	private float alpha = 0;
	private boolean finished = false;
	private float fadeSpeed = 4f;
	
	private FadeEffect(f texture) {
		this.texture = texture;
		sprite = new c(2, 2);
		sprite.b.a(1f, 1f, 0);; 
		sprite.a();
		batch = new e((byte) 0);
		batch.a(sprite.g);
	}
	
	public FadeEffect(f texture2, byte b) {
		this(texture2);
	}

	public final void update(float dt, l actionIn, l actionOut) {
		// With fadeSpeed 4 and dt 0.1, alpha goes 0.4, then 0.8, then 1.2 clamped to 1, and the
		// fade turns. Once alpha reaches 0 it stays there, and actionOut keeps rendering on every
		// call.
		if (!finished) {
			if (fadingIn) {
				alpha += fadeSpeed * dt;
				if (alpha > 1f) {
					alpha = 1f;
					fadingIn = false;
				}
			} else {
				alpha -= fadeSpeed * dt;
				if (alpha < 0) {
					alpha = 0;
					finished = true;
				}
			}
		}
		
		l action = fadingIn ? actionIn : actionOut;
		action.render(dt);
		
		batch.e();
		batch.a();
		batch.a(0, 0, 0, alpha);
		batch.a(texture, 0, 0, sprite.k, sprite.l);
		batch.b();
	}
	
	public final boolean isFinished() {
		return finished;
	}
	
	public final void reset() {
		fadingIn = true;
		alpha = 0;
		finished = false;
	}

}
