/*
 * Starts the activity and checks that it reaches the main menu, allowing the loading screen to be
 * shown first.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the launcher does: the loading screen, then the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void startsThroughLoadingScreenToMainMenu() {
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        GameMain game = controller.get().gameCore;
        // Loading may already be done by the time setup() returns, so either screen passes here.
        assertTrue(game.currentScreen instanceof LoadingScreen || game.currentScreen instanceof MainMenuScreen);
        MainMenuScreen menu = GameTestSupport.waitForScreen(game, MainMenuScreen.class);
        // Prints which screen was reached, for the test log.
        System.out.println("Screen reached: " + menu.getClass().getSimpleName());
        GameTestSupport.stop(controller);
    }
}
