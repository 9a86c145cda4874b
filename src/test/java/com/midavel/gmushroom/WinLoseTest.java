package com.midavel.gmushroom;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.creature.Wanderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level is lost when a bear eats the glade empty; after Try Again it is won by beating every creature. */
@RunWith(RobolectricTestRunner.class)
public class WinLoseTest {
    /** Taps the creatures of that kind (all if null) until the result panel shows. */
    static Object playUntilResult(GameScene scene, Class<?> kind) {
        GameTestSupport.waitUntil("the level's end", () -> {
            PlayLevelTest.sleep(30);
            for (Creature creature : PlayLevelTest.enemies(scene))
                if ((kind == null || kind.isInstance(creature)) && PlayLevelTest.onField(creature))
                    PlayLevelTest.tap(scene, creature.x + 24, creature.y - 20);
            return PlayLevelTest.state(scene) >= 4;
        });
        GameTestSupport.waitUntil("the result", () -> PlayLevelTest.read(scene, "overlay") != null);
        return PlayLevelTest.read(scene, "overlay");
    }

    @Test
    public void levelIsLostThenWon() {
        GameScene scene = PlayLevelTest.enter(0, 1);
        assertTrue(playUntilResult(scene, Wanderer.class) instanceof GameOverMenu);
        int coins = scene.game.world.coins;
        Activity activity = PlayLevelTest.controller.get();
        MenuScreensTest.press(activity, PlayLevelTest.read(scene, "overlay"), "button.again");
        GameTestSupport.waitUntil("the ready panel", () -> PlayLevelTest.state(scene) == 1);
        MenuScreensTest.press(activity, PlayLevelTest.read(scene, "overlay"), "continue.button");
        GameTestSupport.waitUntil("play", () -> PlayLevelTest.state(scene) == 2);
        assertTrue(playUntilResult(scene, null) instanceof QuestPanel);
        assertTrue(scene.game.world.coins > coins);
        GameTestSupport.stop(PlayLevelTest.controller);
    }
}
