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
    static void waitForOverlay(GameScene scene, Object overlay) {
        GameTestSupport.waitUntil("overlay " + overlay, () -> PlayLevelTest.read(scene, "overlay") == overlay);
    }

    @Test
    public void pauseResumeRestartSaveAndQuit() {
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        Activity activity = controller.get();
        GameMain game = controller.get().gameCore;
        MenuScreensTest.press(activity, GameTestSupport.waitForScreen(game, MainMenuScreen.class), "button.start");
        MenuScreensTest.press(activity, GameTestSupport.waitForScreen(game, LevelSelectScene.class), "button.1");
        GameScene scene = GameTestSupport.waitForScreen(game, GameScene.class);
        Object ready = PlayLevelTest.read(scene, "overlay");
        Object pause = PlayLevelTest.read(scene, "pauseDialog");
        MenuScreensTest.press(activity, ready, "continue.button");
        waitForOverlay(scene, null);

        GameTestSupport.tapWorld(activity, scene.camera, 466, 40);
        waitForOverlay(scene, pause);
        assertEquals(3, PlayLevelTest.state(scene));
        MenuScreensTest.press(activity, pause, "button.resume");
        waitForOverlay(scene, null);
        assertEquals(2, PlayLevelTest.state(scene));

        GameTestSupport.waitUntil("a creature", () -> !PlayLevelTest.enemies(scene).isEmpty());
        GameTestSupport.tapWorld(activity, scene.camera, 466, 40);
        waitForOverlay(scene, pause);
        MenuScreensTest.press(activity, pause, "button.restart");
        waitForOverlay(scene, ready);
        assertEquals(1, PlayLevelTest.state(scene));
        assertTrue(PlayLevelTest.enemies(scene).isEmpty());
        MenuScreensTest.press(activity, ready, "continue.button");
        waitForOverlay(scene, null);

        controller.pause();
        controller.resume();
        waitForOverlay(scene, pause);
        MenuScreensTest.press(activity, pause, "button.options");
        MenuScreensTest.press(activity, pause, "button.back");
        MenuScreensTest.press(activity, pause, "button.quit");
        GameTestSupport.waitForScreen(game, LevelSelectScene.class);
        assertTrue(PlayLevelTest.enemies(scene).isEmpty());
        GameTestSupport.stop(controller);
    }
}
