/*
 * Key pickup that flies off as soon as its bounces end, playing the key sound, and on arrival adds
 * one to the scene's key count and HUD.
 */
package com.midavel.gmushroom.effect;

import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.Sprites;
import com.midavel.gmushroom.SoundManager;

public final class ScoreBonus extends BouncingSprite {

    public ScoreBonus(GameScene scene) {
        super(scene);
        animation = Sprites.prizeKeyAnimation;
    }

    @Override
    protected void onSettled() {
        startFlight();
        SoundManager.playSound(SoundManager.keySound);
    }

    @Override
    final void onFinish() {
        scene.keyCount++;
        scene.keyHud.increment();
    }
}
