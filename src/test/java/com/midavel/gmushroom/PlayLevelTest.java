/*
 * Three tests start levels through GameTestSupport.enter and count kills by gachiCounts[0] in the
 * save data. One plays a level of each of three modes, tapping creatures until a kill is counted.
 * The other two put several hits on one rabbit, a Wanderer on the field, within a single frame, by
 * a burst of touch events or by two blasts in one runnable, and check the kill count rises by
 * exactly one.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.creature.Wanderer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays a level of each mode from its ready dialog: creatures come and are hit with the racket. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
    @Test
    public void racketKillsCreaturesInEachMode() {
        // Each pair is the mode and level handed to enter, so modes 0, 1 and 2 are each played
        // once.
        int[][] levels = { { 0, 1 }, { 1, 2 }, { 2, 1 } };
        for (int[] level : levels) {
            GameScene scene = GameTestSupport.enter(level[0], level[1]);
            GameTestSupport.waitUntil("a creature", () -> !GameTestSupport.enemies(scene).isEmpty());
            // The baseline is read once a creature shows but before any tap, so any rise comes
            // from this level's play.
            int kills = scene.game.saveData.gachiCounts[0];
            GameTestSupport.waitUntil("a kill", () -> {
                // The 30 ms sleep between tap rounds gives the game frames to move creatures and
                // apply hits before the next check.
                GameTestSupport.sleep(30);
                GameTestSupport.tapCreatures(scene);
                return scene.game.saveData.gachiCounts[0] > kills;
            });
            // Only mode 0 is also checked for coins on the HUD after its kill.
            if (level[0] == 0)
                GameTestSupport.waitUntil("its coins counted", () -> scene.coinHud.getCount() > 0);
            // Each level stops its activity before the next enter starts another.
            GameTestSupport.stop(GameTestSupport.controller);
        }
    }

    @Test
    public void hitsLandingInOneFrameCountOneKill() {
        GameScene scene = GameTestSupport.enter(0, 1);
        GameTestSupport.waitUntil("a rabbit", () -> rabbit(scene) != null);
        Creature rabbit = rabbit(scene);
        int kills = scene.game.saveData.gachiCounts[0];
        View view = GameTestSupport.gameView(GameTestSupport.controller.get());
        // Four racket hits end the rabbit; the eight touches of a burst reach the game before its next frame.
        GameTestSupport.waitUntil("the rabbit leaving", () -> {
            // The world point is (x + 24, y - 20) mirrored about 344; it is offset by the camera's
            // b.a, divided by k times a, shifted by 0.5 and scaled by com.midavel.ag.m.b.c() into
            // view pixels.
            float px = ((rabbit.x + 24 - scene.camera.b.a) / (scene.camera.k * scene.camera.a) + 0.5f) * com.midavel.ag.m.b.c();
            // Screen y grows downward, so the scaled world offset is subtracted from 0.5 instead
            // of added.
            float py = (0.5f - (344 - rabbit.y + 20 - scene.camera.b.b) / (scene.camera.l * scene.camera.a)) * com.midavel.ag.m.b.b();
            for (int i = 0; i < 8; i++) {
                // Each DOWN and UP pair is one racket hit at the same pixel; all eight pairs go
                // out before the sleep.
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0));
            }
            // The 100 ms sleep gives the game frames to handle the burst before checking whether
            // the rabbit is leaving.
            GameTestSupport.sleep(100);
            return rabbit.isLeaving();
        });
        // However many burst hits land after the one that ends the rabbit, the kill may be counted
        // only once.
        assertEquals(kills + 1, scene.game.saveData.gachiCounts[0]);
        GameTestSupport.stop(GameTestSupport.controller);
    }

    @Test
    public void twoBlastsInOneFrameCountOneKill() {
        GameScene scene = GameTestSupport.enter(0, 1);
        GameTestSupport.waitUntil("a rabbit", () -> rabbit(scene) != null);
        Creature rabbit = rabbit(scene);
        int kills = scene.game.saveData.gachiCounts[0];
        AtomicBoolean blasted = new AtomicBoolean();
        // Two mines go off under the rabbit in one frame, each applied as GameScene applies a blast.
        com.midavel.ag.m.a.a(() -> {
            // Each blast does 100 damage and calls collect only when takeDamage returns true; with
            // both applied back to back, the count may still rise by just one.
            for (int blast = 0; blast < 2; blast++)
                if (rabbit.takeDamage(100))
                    rabbit.collect();
            // The flag is set after both blasts, so the wait guarantees both were applied before
            // the count is read.
            blasted.set(true);
        });
        GameTestSupport.waitUntil("the blasts", blasted::get);
        assertEquals(kills + 1, scene.game.saveData.gachiCounts[0]);
        // After the double blast the rabbit must also drop out of the enemy list.
        GameTestSupport.waitUntil("the rabbit gone", () -> !GameTestSupport.enemies(scene).contains(rabbit));
        GameTestSupport.stop(GameTestSupport.controller);
    }

    /**
     * Returns the first Wanderer that GameTestSupport.onField accepts, or null while there is
     * none.
     */
    private static Creature rabbit(GameScene scene) {
        for (Creature creature : GameTestSupport.enemies(scene))
            if (creature instanceof Wanderer && GameTestSupport.onField(creature))
                return creature;
        return null;
    }
}
