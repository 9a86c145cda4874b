/*
 * Defines a reward pickup whose mode picks both its animation and its payout. On settling it
 * starts its flight and plays the coin sound. On finishing, mode 1 adds 150 coins and counts
 * stats[8], mode 2 adds 10 and counts stats[6], and mode 3 adds 30 and counts stats[7]. Any other
 * mode gives nothing.
 */
package com.midavel.gmushroom.effect;

import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SoundManager;
import com.midavel.gmushroom.Sprites;

public final class FeedTask extends BouncingSprite {
	private int mode;

	public final void setMode(int mode) {
		this.mode = mode;
		switch (mode) {
			case 1:
				this.animation = Sprites.prizeDiamondAnimation;
				break;
			case 2:
				this.animation = Sprites.silverCoinAnimation;
				break;
			case 3:
				this.animation = Sprites.goldCoinAnimation;
				break;
		}
	}

	public FeedTask(GameScene target) {
		super(target);
	}

	@Override
	final void onFinish() {
		switch (this.mode) {
			case 1:
				this.scene.stats[8]++;
				this.scene.coinHud.add(150);
				break;
			case 2:
				this.scene.coinHud.add(10);
				this.scene.stats[6]++;
				break;
			case 3:
				this.scene.coinHud.add(30);
				this.scene.stats[7]++;
				break;
		}
	}

	@Override
	protected final void onSettled() {
		this.startFlight();
		SoundManager.playSound(SoundManager.coinSound);
	}
}
