/*
 * Enters mode 3, level 1 and taps creatures until scene.level passes each wave number, checking
 * that stage follows the waves and that gachiCounts[18] is 1 after the second.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Survival: each wave of creatures beaten moves the game up a level. */
@RunWith(RobolectricTestRunner.class)
public class SurvivalTest {
    /**
     * A wave counts as beaten once scene.level is above the given number, tapping creatures every
     * 30 ms until then.
     */
    static void beatWave(GameScene scene, int level) {
        GameTestSupport.waitUntil("wave " + level + " beaten", () -> {
            GameTestSupport.sleep(30);
            GameTestSupport.tapCreatures(scene);
            return scene.level > level;
        });
    }

    @Test
    public void beatenWavesMoveSurvivalUp() {
        GameScene scene = GameTestSupport.enter(3, 1);
        beatWave(scene, 1);
        assertEquals(1, scene.stage);
        beatWave(scene, 2);
        assertEquals(2, scene.stage);
        assertEquals(1, scene.game.saveData.gachiCounts[18]);
        GameTestSupport.stop(GameTestSupport.controller);
    }
}
