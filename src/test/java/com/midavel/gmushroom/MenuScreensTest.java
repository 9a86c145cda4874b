/*
 * Drives the menus through their own named buttons and the back key, as a player would. It covers
 * the options persisting across a restart, starting a level through its ready dialog, the market
 * link, paging through achievements, and the back key on each screen down to finishing the
 * activity. Every press waits for its button to appear and stop moving before it taps. Screen
 * changes are awaited with waitForScreen, which also waits for any transition to end.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The menus, driven through their own buttons and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * Looks up a named actor on a screen's stage; returns null when no actor has that name.
     */
    static com.midavel.ag.a.a.h find(Screen screen, String name) {
        return GameTestSupport.find(GameTestSupport.read(screen, "stage"), name);
    }

    @Test
    public void optionsToggleSoundAndHintsKeptAcrossRestart() {
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        GameMain game = controller.get().gameCore;
        MainMenuScreen menu = GameTestSupport.waitForScreen(game, MainMenuScreen.class);
        // The options buttons exist only after button.option is pressed.
        GameTestSupport.press(controller.get(), menu, "button.option");
        GameTestSupport.press(controller.get(), menu, "button.sound");
        GameTestSupport.press(controller.get(), menu, "button.hint");
        // game is reassigned after the restart, so the lambda needs an effectively final copy.
        GameMain first = game;
        // The saved flags change on the game's side, so the test polls rather than reading them
        // once.
        GameTestSupport.waitUntil("sound and hints on", () -> first.saveData.soundOn && first.saveData.hintsOn);
        assertEquals("Sounds: ON", menu.soundButton.text);
        GameTestSupport.stop(controller);

        // A fresh activity and GameMain must read the sound and hint settings back as ON.
        controller = GameTestSupport.start();
        game = controller.get().gameCore;
        menu = GameTestSupport.waitForScreen(game, MainMenuScreen.class);
        GameTestSupport.press(controller.get(), menu, "button.option");
        assertEquals("Sounds: ON", menu.soundButton.text);
        assertEquals("Hints: ON", menu.hintButton.text);
        // A second press on the hint button turns hints OFF.
        GameTestSupport.press(controller.get(), menu, "button.hint");
        // Effectively final copy of menu for the lambda, for the same reason as first.
        MainMenuScreen second = menu;
        GameTestSupport.waitUntil("hints off", () -> "Hints: OFF".equals(second.hintButton.text));
        GameTestSupport.stop(controller);
    }

    @Test
    public void startAndLevelButtonOpenLevelWithReadyDialog() {
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        GameMain game = controller.get().gameCore;
        GameTestSupport.press(controller.get(), GameTestSupport.waitForScreen(game, MainMenuScreen.class), "button.start");
        // button.1 opens stage 1 of the level select.
        GameTestSupport.press(controller.get(), GameTestSupport.waitForScreen(game, LevelSelectScene.class), "button.1");
        GameScene scene = GameTestSupport.waitForScreen(game, GameScene.class);
        assertEquals(1, scene.stage);
        // The level opens with a QuestScene overlay whose first quest reads "Hit rabbits".
        QuestScene ready = (QuestScene) GameTestSupport.read(scene, "overlay");
        assertEquals("Hit rabbits", ready.quest1.label);
        GameTestSupport.press(controller.get(), ready, "continue.button");
        // Play means state 2 with the overlay removed.
        GameTestSupport.waitUntil("play", () -> GameTestSupport.state(scene) == 2 && GameTestSupport.read(scene, "overlay") == null);
        // The ad banner is hidden (GONE) while a level is being played.
        GameTestSupport.waitUntil("the ad banner hidden in play", () -> controller.get().adView.getVisibility() == View.GONE);
        GameTestSupport.stop(controller);
    }

    @Test
    public void moreGamesOpensTheMarket() {
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        MushroomActivity activity = controller.get();
        GameTestSupport.press(activity, GameTestSupport.waitForScreen(activity.gameCore, MainMenuScreen.class), "button.more");
        // The intent may be started a little after the tap, so the test waits for it before taking
        // it.
        GameTestSupport.waitUntil("the market link", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=Sample.Studio", market.getDataString());
        // The press is also counted once in gachiCounts[10].
        assertEquals(1, activity.gameCore.saveData.gachiCounts[10]);
        GameTestSupport.stop(controller);
    }

    @Test
    public void achievementsPageForwardAndBack() {
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        GameMain game = controller.get().gameCore;
        MainMenuScreen menu = GameTestSupport.waitForScreen(game, MainMenuScreen.class);
        GameTestSupport.press(controller.get(), menu, "button.achive");
        AchievementScreen achievements = GameTestSupport.waitForScreen(game, AchievementScreen.class);
        // button.00 is present only on the first page of achievements.
        assertNotNull(find(achievements, "button.00"));
        GameTestSupport.press(controller.get(), achievements, "achi.next");
        // The next page sets currentGroup to 1 and removes button.00.
        GameTestSupport.waitUntil("page 2", () -> achievements.currentGroup == 1 && find(achievements, "button.00") == null);
        GameTestSupport.press(controller.get(), achievements, "achi.prev");
        // The second prev, pressed on the first page, leaves currentGroup at 0, as the assertion
        // below checks.
        GameTestSupport.press(controller.get(), achievements, "achi.prev");
        GameTestSupport.waitUntil("page 1", () -> find(achievements, "button.00") != null);
        assertEquals(0, achievements.currentGroup);
        GameTestSupport.press(controller.get(), achievements, "button.back");
        // Back returns to the same MainMenuScreen instance rather than a new one.
        assertSame(menu, GameTestSupport.waitForScreen(game, MainMenuScreen.class));
        GameTestSupport.stop(controller);
    }

    @Test
    public void backKeyOnEachScreen() {
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        Activity activity = controller.get();
        GameMain game = controller.get().gameCore;
        MainMenuScreen menu = GameTestSupport.waitForScreen(game, MainMenuScreen.class);
        GameTestSupport.press(activity, menu, "button.option");
        GameTestSupport.waitUntil("options", () -> find(menu, "button.sound") != null);
        // Back closes the options before the start button is pressed.
        GameTestSupport.pressBack(activity);
        GameTestSupport.press(activity, menu, "button.start");
        LevelSelectScene select = GameTestSupport.waitForScreen(game, LevelSelectScene.class);
        GameTestSupport.press(activity, select, "button.shop");
        GameTestSupport.waitForScreen(game, ShopScene.class);
        // Back from the shop returns to the level select.
        GameTestSupport.pressBack(activity);
        GameTestSupport.waitForScreen(game, LevelSelectScene.class);
        GameTestSupport.press(activity, select, "button.1");
        GameScene scene = GameTestSupport.waitForScreen(game, GameScene.class);
        // Back on the ready dialog starts play (state 2).
        GameTestSupport.pressBack(activity);
        GameTestSupport.waitUntil("play", () -> GameTestSupport.state(scene) == 2);
        // Back during play opens the pause menu (state 3).
        GameTestSupport.pressBack(activity);
        GameTestSupport.waitUntil("the pause menu", () -> GameTestSupport.state(scene) == 3);
        GameTestSupport.pressBack(activity);
        // The quit button lives on the scene's pauseDialog, so its stage is read from there.
        GameTestSupport.press(activity, GameTestSupport.read(scene, "pauseDialog"), "button.quit");
        GameTestSupport.waitForScreen(game, LevelSelectScene.class);
        // Back on the level select returns to the main menu.
        GameTestSupport.pressBack(activity);
        GameTestSupport.waitForScreen(game, MainMenuScreen.class);
        // Back on the main menu finishes the activity.
        GameTestSupport.pressBack(activity);
        GameTestSupport.waitUntil("the activity to finish", activity::isFinishing);
        GameTestSupport.stop(controller);
    }
}
