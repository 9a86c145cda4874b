/*
 * Level 1 of mode 0 is first played tapping only Wanderers and must end with a GameOverMenu; after
 * Try Again and the ready panel, tapping every creature must end with a QuestPanel and more saved
 * coins. playUntilResult waits for a state of 4 or more and then, separately, for an overlay to
 * appear.
 */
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
            GameTestSupport.sleep(30);
            for (Creature creature : GameTestSupport.enemies(scene))
                if ((kind == null || kind.isInstance(creature)) && GameTestSupport.onField(creature))
                    GameTestSupport.tap(scene, creature.x + 24, creature.y - 20);
            // A state of 4 or more marks the level's end, but the overlay can appear later, so a
            // second wait follows.
            return GameTestSupport.state(scene) >= 4;
        });
        GameTestSupport.waitUntil("the result", () -> GameTestSupport.read(scene, "overlay") != null);
        return GameTestSupport.read(scene, "overlay");
    }

    @Test
    public void levelIsLostThenWon() {
        GameScene scene = GameTestSupport.enter(0, 1);
        // Tapping only Wanderers leaves the other creatures free, and this run must end in a
        // GameOverMenu.
        assertTrue(playUntilResult(scene, Wanderer.class) instanceof GameOverMenu);
        // Coins are read after the loss, so the last check measures only what the win adds.
        int coins = scene.game.saveData.coins;
        Activity activity = GameTestSupport.controller.get();
        GameTestSupport.press(activity, GameTestSupport.read(scene, "overlay"), "button.again");
        // State 1 is the ready panel and 2 is play, as the waits here name them.
        GameTestSupport.waitUntil("the ready panel", () -> GameTestSupport.state(scene) == 1);
        GameTestSupport.press(activity, GameTestSupport.read(scene, "overlay"), "continue.button");
        GameTestSupport.waitUntil("play", () -> GameTestSupport.state(scene) == 2);
        assertTrue(playUntilResult(scene, null) instanceof QuestPanel);
        assertTrue(scene.game.saveData.coins > coins);
        GameTestSupport.stop(GameTestSupport.controller);
    }
}
