package com.midavel.gmushroom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays a level of each mode from its ready dialog: creatures come and are hit with the racket. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
    @Test
    public void racketKillsCreaturesInEachMode() {
        int[][] levels = { { 0, 1 }, { 1, 2 }, { 2, 1 } };
        for (int[] level : levels) {
            GameScene scene = GameTestSupport.enter(level[0], level[1]);
            GameTestSupport.waitUntil("a creature", () -> !GameTestSupport.enemies(scene).isEmpty());
            int kills = scene.game.world.gachiCounts[0];
            GameTestSupport.waitUntil("a kill", () -> {
                GameTestSupport.sleep(30);
                GameTestSupport.tapCreatures(scene);
                return scene.game.world.gachiCounts[0] > kills;
            });
            if (level[0] == 0)
                GameTestSupport.waitUntil("its coins counted", () -> scene.effects.getCount() > 0);
            GameTestSupport.stop(GameTestSupport.controller);
        }
    }
}
