/*
 * Sets up every level of all four modes on the game's one scene and collects every failure, not
 * just the first. The whole loop goes to com.midavel.ag.m.a.a as one lambda, and the test waits on
 * a flag that is set only after the last level. Each level must load, have three quest texts in
 * modes other than 3, and have a glade in modes 0 and 3.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every level of every mode sets up from data/levels.json, with its quests, and glades where they are needed. */
@RunWith(RobolectricTestRunner.class)
public class LevelDataTest {
    @Test
    public void everyLevelOfEveryModeSetsUp() {
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        GameScene scene = controller.get().gameCore.gameScene;
        GameTestSupport.waitForScreen(controller.get().gameCore, MainMenuScreen.class);
        List<String> failures = new ArrayList<String>();
        AtomicBoolean done = new AtomicBoolean();
        com.midavel.ag.m.a.a(() -> {
            // Number of levels per mode: 16 for mode 0, and 8 each for modes 1, 2 and 3.
            int[] stages = { 16, 8, 8, 8 };
            for (int mode = 0; mode < 4; mode++)
                for (int stage = 1; stage <= stages[mode]; stage++) {
                    scene.mode = mode;
                    // Mode 3 uses stage 1, then multiples of 5: stage 2 maps to 5, 3 to 10, and so
                    // on up to 8, which maps to 35.
                    scene.stage = mode == 3 && stage > 1 ? (stage - 1) * 5 : stage;
                    try {
                        // The board and hand pool are reset before each setup, so nothing is left
                        // over from the previous level.
                        scene.board.reset();
                        scene.handPool.freeAll();
                        LevelData.setupLevel(scene);
                        // For each of the three quests, the first int indexes achievementTexts. An
                        // index out of range or a null text throws here, and that counts as a
                        // failure.
                        if (mode != 3)
                            for (int quest = 0; quest < 3; quest++)
                                LevelData.achievementTexts[LevelData.getAchievement(mode, stage).getJSONArray(quest).getInt(0)]
                                        .length();
                        // Modes 0 and 3 need a glade; an empty hand pool after setup is recorded
                        // as a failure.
                        if ((mode == 0 || mode == 3) && scene.handPool.count == 0)
                            failures.add(mode + "/" + stage + ": no glade");
                    } catch (Exception e) {
                        failures.add(mode + "/" + stage + ": " + e);
                    }
                }
            done.set(true);
        });
        GameTestSupport.waitUntil("every level set up", done::get);
        // Comparing with "[]" puts every failing level into the assertion message.
        assertEquals("[]", failures.toString());
        GameTestSupport.stop(controller);
    }
}
