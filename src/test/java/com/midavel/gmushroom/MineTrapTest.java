package com.midavel.gmushroom;

import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.creature.Forager;
import com.midavel.gmushroom.creature.Hopper;
import com.midavel.gmushroom.creature.Wanderer;
import com.midavel.gmushroom.weapon.Mine;
import com.midavel.gmushroom.weapon.Trap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mine and a trap are picked up, placed on the cell a walking creature steps on next, and go off. */
@RunWith(RobolectricTestRunner.class)
public class MineTrapTest {
    /** Places the held mine or trap on the next cell of a walking creature's path, if one is free. */
    static boolean placeInPath(GameScene scene) {
        // Returns false while no creature fits, so the wait tries again later. Otherwise it places
        // on the first creature that fits and stops.
        for (Creature creature : GameTestSupport.enemies(scene)) {
            int left = (Integer) GameTestSupport.read(creature, "pathLength");
            // The next cell is read at pathLength - 1. Math.max keeps the index at 0 when
            // pathLength is 0.
            int[] cell = ((int[][]) GameTestSupport.read(creature, "path"))[Math.max(0, left - 1)];
            if ((creature instanceof Wanderer || creature instanceof Forager || creature instanceof Hopper)
                    && !creature.isLeaving() && left > 1 && cell[0] > 0 && scene.grid[cell[0]][cell[1]] == 1) {
                // Taps the middle of a 32 by 24 cell, with row 0 ruled out above. Cell {3, 5} is
                // tapped at (176, 60).
                GameTestSupport.tap(scene, cell[1] * 32 + 16, (cell[0] - 1) * 24 + 12);
                // Placement worked only if the held weapon is gone.
                return scene.currentWeapon == null;
            }
        }
        return false;
    }

    @Test
    public void placedMineAndTrapGoOffUnderCreatures() {
        GameScene scene = GameTestSupport.enter(0, 7);
        GameTestSupport.pickUp(scene, Mine.class);
        GameTestSupport.waitUntil("mine placed", () -> placeInPath(scene));
        // Each counter must reach exactly 1, one go-off per placed weapon.
        GameTestSupport.waitUntil("mine gone off", () -> scene.stats[15] == 1);
        GameTestSupport.pickUp(scene, Trap.class);
        GameTestSupport.waitUntil("trap placed", () -> placeInPath(scene));
        GameTestSupport.waitUntil("trap gone off", () -> scene.stats[16] == 1);
        GameTestSupport.stop(GameTestSupport.controller);
    }
}
