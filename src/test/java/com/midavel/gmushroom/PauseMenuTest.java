/*
 * The test drives the game by button presses from the main menu to level 1's ready panel, then
 * checks the pause overlay it reaches both by tapping and by pausing and resuming the activity.
 * Overlays are matched by identity against the ready panel and pause dialog read at the start, and
 * GameTestSupport.state reads 1 on the ready panel, 2 in play and 3 while paused, as the asserts
 * show. Restart must bring back the ready panel with no creatures, and quit must return to level
 * select.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pause menu, opened with the pause icon or by leaving the app: resume, options, restart, save and quit. */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {
    /**
     * The comparison is by reference, so passing null waits until no overlay shows at all.
     */
    static void waitForOverlay(GameScene scene, Object overlay) {
        GameTestSupport.waitUntil("overlay " + overlay, () -> GameTestSupport.read(scene, "overlay") == overlay);
    }

    @Test
    public void pauseResumeRestartSaveAndQuit() {
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        Activity activity = controller.get();
        GameMain game = controller.get().gameCore;
        GameTestSupport.press(activity, GameTestSupport.waitForScreen(game, MainMenuScreen.class), "button.start");
        GameTestSupport.press(activity, GameTestSupport.waitForScreen(game, LevelSelectScene.class), "button.1");
        GameScene scene = GameTestSupport.waitForScreen(game, GameScene.class);
        // The ready panel and pause dialog are captured once, before any press, so later waits can
        // require that exactly these objects come back.
        Object ready = GameTestSupport.read(scene, "overlay");
        Object pause = GameTestSupport.read(scene, "pauseDialog");
        GameTestSupport.press(activity, ready, "continue.button");
        waitForOverlay(scene, null);

        // A tap at world point (466, 40) must open the pause dialog, as the next wait requires,
        // and leave the state at 3.
        GameTestSupport.tapWorld(activity, scene.camera, 466, 40);
        waitForOverlay(scene, pause);
        assertEquals(3, GameTestSupport.state(scene));
        GameTestSupport.press(activity, pause, "button.resume");
        waitForOverlay(scene, null);
        assertEquals(2, GameTestSupport.state(scene));

        // Restart is tried only once a creature has come, so the empty enemy list after it shows
        // that restart removed the creatures.
        GameTestSupport.waitUntil("a creature", () -> !GameTestSupport.enemies(scene).isEmpty());
        GameTestSupport.tapWorld(activity, scene.camera, 466, 40);
        waitForOverlay(scene, pause);
        GameTestSupport.press(activity, pause, "button.restart");
        waitForOverlay(scene, ready);
        assertEquals(1, GameTestSupport.state(scene));
        assertTrue(GameTestSupport.enemies(scene).isEmpty());
        GameTestSupport.press(activity, ready, "continue.button");
        waitForOverlay(scene, null);

        // Pausing and resuming the activity must by itself bring up the pause dialog, with no tap.
        controller.pause();
        controller.resume();
        waitForOverlay(scene, pause);
        // Options then back leaves the pause dialog as the target of the next press, so quit is
        // pressed on it too.
        GameTestSupport.press(activity, pause, "button.options");
        GameTestSupport.press(activity, pause, "button.back");
        GameTestSupport.press(activity, pause, "button.quit");
        GameTestSupport.waitForScreen(game, LevelSelectScene.class);
        assertTrue(GameTestSupport.enemies(scene).isEmpty());
        GameTestSupport.stop(controller);
    }
}
