/*
 * Plays level 12 of mode 0 and opens three containers in turn: a crate by a tap, a crate by
 * shotgun fire and a safe with a key. After each, it waits for the coin and key huds to reach the
 * expected totals.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;

import com.midavel.gmushroom.weapon.Shotgun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Crates open with a tap or a shot, a safe with a key; their coins, keys and weapons reach the huds. */
@RunWith(RobolectricTestRunner.class)
public class CratesTest {
    @Test
    public void cratesAndSafeOpenAndDropWhatTheHudsCount() {
        GameScene scene = GameTestSupport.enter(0, 12);
        // Level coordinates with y growing downward: x = 5*32+25 = 185, y = 4*24-25 = 71.
        GameTestSupport.tap(scene, 5 * 32 + 25, 4 * 24 - 25);
        // At least 3*10 + 2*30 = 90 coins; the check uses >= because coins arrive over several
        // frames.
        GameTestSupport.waitUntil("cardboard crate's coins", () -> scene.coinHud.getCount() >= 3 * 10 + 2 * 30);
        assertEquals(2, scene.weapons.size());

        GameTestSupport.pickUp(scene, Shotgun.class);
        // A single shot may not open the crate, so the tap repeats on each poll until stats[12]
        // reads 1.
        GameTestSupport.waitUntil("wooden crate shot open", () -> {
            GameTestSupport.tap(scene, 10 * 32 + 25, 4 * 24 - 25);
            return scene.stats[12] == 1;
        });
        GameTestSupport.waitUntil("its key", () -> scene.keyCount > 0);
        // keyHud's own count field, read by reflection, must match the scene's keyCount.
        assertEquals(scene.keyCount, GameTestSupport.read(scene.keyHud, "count"));
        // The earlier 90 plus 2*10 + 4*30 = 140 gives at least 230 coins.
        GameTestSupport.waitUntil("its coins", () -> scene.coinHud.getCount() >= 90 + 2 * 10 + 4 * 30);

        // Snapshot taken so the safe's checks are relative: the key goes at once, the coins later.
        int keys = scene.keyCount, coins = scene.coinHud.getCount();
        GameTestSupport.tap(scene, 5 * 32 + 25, 11 * 24 - 25);
        // The key is spent by the tap itself, before the safe is seen open.
        assertEquals(keys - 1, GameTestSupport.read(scene.keyHud, "count"));
        GameTestSupport.waitUntil("silver safe open", () -> scene.stats[13] == 1);
        // The safe adds at least 3*10 + 3*30 + 2*150 = 420 coins to the snapshot.
        GameTestSupport.waitUntil("its coins", () -> scene.coinHud.getCount() >= coins + 3 * 10 + 3 * 30 + 2 * 150);
        GameTestSupport.stop(GameTestSupport.controller);
    }
}
