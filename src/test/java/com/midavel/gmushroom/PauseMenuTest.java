package com.midavel.gmushroom;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pause menu, opened with the pause icon or by leaving the app: resume, options, restart, save and quit. */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {
    static void waitForState(GameScene scene, int state) {
        GameTestSupport.waitUntil("state " + state, () -> PlayLevelTest.state(scene) == state);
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
        waitForState(scene, 2);

        GameTestSupport.tapWorld(activity, scene.camera, 466, 40);
        waitForState(scene, 3);
        assertSame(pause, PlayLevelTest.read(scene, "overlay"));
        MenuScreensTest.press(activity, pause, "button.resume");
        waitForState(scene, 2);

        GameTestSupport.waitUntil("a creature", () -> !PlayLevelTest.enemies(scene).isEmpty());
        GameTestSupport.tapWorld(activity, scene.camera, 466, 40);
        MenuScreensTest.press(activity, pause, "button.restart");
        waitForState(scene, 1);
        assertSame(ready, PlayLevelTest.read(scene, "overlay"));
        assertTrue(PlayLevelTest.enemies(scene).isEmpty());
        MenuScreensTest.press(activity, ready, "continue.button");
        waitForState(scene, 2);

        controller.pause();
        waitForState(scene, 3);
        controller.resume();
        MenuScreensTest.press(activity, pause, "button.options");
        MenuScreensTest.press(activity, pause, "button.back");
        MenuScreensTest.press(activity, pause, "button.quit");
        GameTestSupport.waitForScreen(game, LevelSelectScene.class);
        assertTrue(PlayLevelTest.enemies(scene).isEmpty());
        GameTestSupport.stop(controller);
    }
}
