/*
 * Covers two ways the glade's mushrooms can go. In the first, a bear is beaten off and another
 * creature digs a mushroom out; a tap then sends that mushroom back. In the second, the glade is
 * cut down to one mushroom and creatures other than Wanderers are driven off, so the last one gets
 * dug out and the level is lost. Both tests watch the particle pool for a CollectTask and the hand
 * pool for the glade.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertTrue;

import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.creature.Wanderer;
import com.midavel.gmushroom.effect.CollectTask;
import com.midavel.gmushroom.effect.MushroomHand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rabbits walk to the glade and dig its mushrooms out; a tap on one flies it back to the glade. */
@RunWith(RobolectricTestRunner.class)
public class FoodTest {
    /**
     * Returns the particle pool's first active entry after clearActive, cast to CollectTask; the
     * tests treat any non-null result as a mushroom that has been dug out.
     */
    static CollectTask dugOut(GameScene scene) {
        scene.board.particlePool.clearActive();
        return (CollectTask) scene.board.particlePool.peekActive();
    }

    @Test
    public void creaturesTakeFoodFromTheGlade() {
        GameScene scene = GameTestSupport.enter(0, 1);
        scene.handPool.clearActive();
        // The hand pool's active entry is the glade whose mushroom count the tests check.
        MushroomHand glade = (MushroomHand) scene.handPool.peekActive();
        GameTestSupport.waitUntil("a bear", () -> !GameTestSupport.enemies(scene).isEmpty());
        Creature bear = GameTestSupport.enemies(scene).get(0);
        // Each poll waits 30 ms, then taps the bear only while it stands on the field, until it is
        // leaving.
        GameTestSupport.waitUntil("the bear beaten before it eats", () -> {
            GameTestSupport.sleep(30);
            if (GameTestSupport.onField(bear))
                GameTestSupport.tap(scene, bear.x + 24, bear.y - 20);
            return bear.isLeaving();
        });
        GameTestSupport.waitUntil("a mushroom dug out", () -> dugOut(scene) != null);
        // Fewer than five mushrooms remain once one has been dug out.
        assertTrue(glade.getCount() < 5);
        CollectTask mushroom = dugOut(scene);
        // The mushroom may move between polls, so the tap repeats at its current x, y until its
        // private launched flag is true.
        GameTestSupport.waitUntil("the mushroom tapped", () -> {
            GameTestSupport.tap(scene, mushroom.x, mushroom.y);
            return (Boolean) GameTestSupport.read(mushroom, "launched");
        });
        GameTestSupport.waitUntil("the mushroom back on the glade", () -> (Boolean) GameTestSupport.read(mushroom, "finished"));
        GameTestSupport.stop(GameTestSupport.controller);
    }

    @Test
    public void mushroomLeftOnTheGroundEmptiesTheGladeAndLosesTheLevel() {
        GameScene scene = GameTestSupport.enter(0, 1);
        scene.handPool.clearActive();
        MushroomHand glade = (MushroomHand) scene.handPool.peekActive();
        com.midavel.ag.m.a.a(() -> {
            // Removes cards until one is left; a count of 1 or less removes nothing. A single dig
            // then empties the glade.
            while (glade.getCount() > 1)
                glade.removeCard();
        });
        GameTestSupport.waitUntil("the last mushroom dug out", () -> {
            GameTestSupport.sleep(30);
            // Wanderers are never tapped; every other creature on the field is tapped on each 30
            // ms poll until something is dug out.
            for (Creature creature : GameTestSupport.enemies(scene))
                if (!(creature instanceof Wanderer) && GameTestSupport.onField(creature))
                    GameTestSupport.tap(scene, creature.x + 24, creature.y - 20);
            return dugOut(scene) != null;
        });
        // A lost level shows a GameOverMenu as the scene's overlay.
        GameTestSupport.waitUntil("the level lost", () -> GameTestSupport.read(scene, "overlay") instanceof GameOverMenu);
        assertTrue(glade.finished);
        GameTestSupport.stop(GameTestSupport.controller);
    }
}
