/*
 * Progress is seeded in the "mydata" shared preferences before the activity starts, then earned
 * through menus and play, and a second start of the activity must read the same values back. The
 * first test opens level 1 through the level select buttons, taps creatures until the complete
 * panel shows, checks stars, quest bests and coins against the panel and the HUD, then restarts to
 * find them kept and level 2 opening. The second buys the racket upgrade in the shop and checks
 * that both the coins and Bang.grade survive a restart.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.midavel.gmushroom.weapon.Bang;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What a player earns stays: a won level's quests, coins and stars, the next level, bought upgrades. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    @Test
    public void winKeepsQuestsCoinsAndStarsAndUnlocksNextLevel() {
        // Earned coins stand one short of the 1000-coin "Saver" goal; kills, combos and wins are past their goals.
        RuntimeEnvironment.getApplication().getSharedPreferences("mydata", 0).edit().putInt("key.gachi.2", 999)
                .putInt("key.gachi.0", 1000).putInt("key.gachi.10", 1).putInt("key.gachi.13", 1).commit();
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        Activity activity = controller.get();
        GameMain game = controller.get().gameCore;
        GameTestSupport.press(activity, GameTestSupport.waitForScreen(game, MainMenuScreen.class), "button.start");
        GameTestSupport.press(activity, GameTestSupport.waitForScreen(game, LevelSelectScene.class), "button.2");
        GameTestSupport.press(activity, game.levelSelectScreen, "button.1");
        GameScene scene = GameTestSupport.waitForScreen(game, GameScene.class);
        assertEquals(1, scene.stage);
        // The complete panel is read before play so the win can be recognised by the overlay
        // becoming this exact object.
        QuestPanel complete = (QuestPanel) GameTestSupport.read(scene, "completeDialog");
        GameTestSupport.press(activity, GameTestSupport.read(scene, "overlay"), "continue.button");
        GameTestSupport.waitUntil("the win", () -> {
            GameTestSupport.sleep(30);
            GameTestSupport.tapCreatures(scene);
            return GameTestSupport.read(scene, "overlay") == complete;
        });
        SaveData saveData = game.saveData;
        int stars = 0;
        int[] best = new int[3];
        for (int quest = 0; quest < 3; quest++) {
            // Each quest's best is kept to compare with what the restarted game loads.
            best[quest] = saveData.getStat(0, 1, quest);
            // A quest counts as a star when its row (quest1 to quest3) on the panel is selected,
            // and any starred quest must have a stored best above zero.
            if (((LevelLockRow) GameTestSupport.read(complete, "quest" + (quest + 1))).selected) {
                stars++;
                assertTrue(best[quest] > 0);
            }
        }
        assertTrue(stars > 0);
        // The save starts with no stars, so both the total and the level's own count must equal
        // the starred quests.
        assertEquals(stars, saveData.stars);
        assertEquals(stars, saveData.getStarCount(0, 1));
        int coins = saveData.coins;
        // The win's coins step over 1000 and still pay the Saver's 2000.
        assertEquals(scene.coinHud.getCount() + 100 * stars + 2000, coins);
        GameTestSupport.press(activity, complete, "continue.button");
        GameTestSupport.waitForScreen(game, ShopScene.class);
        GameTestSupport.stop(controller);

        // The second start reads the same preferences, so each value saved by the win must come
        // back unchanged.
        controller = GameTestSupport.start();
        GameMain again = controller.get().gameCore;
        assertEquals(coins, again.saveData.coins);
        assertEquals(stars, again.saveData.stars);
        assertEquals(stars, again.saveData.getStarCount(0, 1));
        for (int quest = 0; quest < 3; quest++)
            assertEquals(best[quest], again.saveData.getStat(0, 1, quest));
        GameTestSupport.press(controller.get(), GameTestSupport.waitForScreen(again, MainMenuScreen.class), "button.start");
        // The same button.2 now opens a GameScene at stage 2, which the test takes as the next
        // level being unlocked.
        GameTestSupport.press(controller.get(), GameTestSupport.waitForScreen(again, LevelSelectScene.class), "button.2");
        assertEquals(2, GameTestSupport.waitForScreen(again, GameScene.class).stage);
        GameTestSupport.stop(controller);
    }

    @Test
    public void shopSellsAnUpgradeForCoins() {
        // key.coin.all seeds the 1000 coins the shop starts with.
        RuntimeEnvironment.getApplication().getSharedPreferences("mydata", 0).edit().putInt("key.coin.all", 1000).commit();
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        Activity activity = controller.get();
        GameMain game = controller.get().gameCore;
        GameTestSupport.press(activity, GameTestSupport.waitForScreen(game, MainMenuScreen.class), "button.start");
        GameTestSupport.press(activity, GameTestSupport.waitForScreen(game, LevelSelectScene.class), "button.shop");
        ShopScene shop = GameTestSupport.waitForScreen(game, ShopScene.class);
        // moneyLabel is turned into a String through StringBuilder so it can be compared as text.
        assertEquals("1000", new StringBuilder(shop.moneyLabel).toString());
        GameTestSupport.press(activity, shop, "RACKET");
        // The first upgrade also earns the 1000-coin "Shopper" achievement.
        GameTestSupport.waitUntil("the racket upgrade", () -> game.saveData.coins == 1950);
        assertEquals(1, Bang.grade);
        assertEquals("950", new StringBuilder(shop.moneyLabel).toString());
        GameTestSupport.press(activity, shop, "continue.button");
        GameTestSupport.waitForScreen(game, LevelSelectScene.class);
        GameTestSupport.stop(controller);

        // Bang.grade is static and outlives the activity, so it is reset to 0 first; reading 1
        // after the restart shows the grade was loaded from the save.
        Bang.grade = 0;
        controller = GameTestSupport.start();
        GameMain again = controller.get().gameCore;
        GameTestSupport.waitForScreen(again, MainMenuScreen.class);
        assertEquals(1950, again.saveData.coins);
        assertEquals(1, Bang.grade);
        GameTestSupport.stop(controller);
    }
}
