/*
 * Two levels are entered, one holding guns and one holding blasts; each weapon is picked up with
 * GameTestSupport.pickUp and fired by shoot until its rows field shows use. The machine gun must
 * be spent entirely and kill something, the gatling and rocket gun need only drop below 60 and 10
 * rows, and the bomb must both leave scene.currentWeapon and reach 0 rows.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.weapon.Bomb;
import com.midavel.gmushroom.weapon.GatlingGun;
import com.midavel.gmushroom.weapon.MachineGun;
import com.midavel.gmushroom.weapon.RocketGun;
import com.midavel.gmushroom.weapon.WeaponBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Weapons lying on the field are picked up with a tap and fired with the next taps. */
@RunWith(RobolectricTestRunner.class)
public class WeaponsTest {
    /** Fires once at the first creature on screen, or at the middle of the field. */
    static void shoot(GameScene scene) {
        // (240, 200) is the target when no creature is on the field.
        float x = 240, y = 200;
        // The loop does not stop at a match, so the last creature on the field is the one aimed
        // at.
        for (Creature creature : GameTestSupport.enemies(scene))
            if (GameTestSupport.onField(creature)) {
                // The offset (x + 24, y - 20) is the same one the other tests tap creatures at.
                x = creature.x + 24;
                y = creature.y - 20;
            }
        GameTestSupport.tap(scene, x, y);
    }

    @Test
    public void gunsFireTheirAmmoAndBlastsGoOff() {
        GameScene scene = GameTestSupport.enter(0, 16);
        WeaponBase gun = GameTestSupport.pickUp(scene, MachineGun.class);
        // The machine gun picked up here holds 45 rows.
        assertEquals(45, gun.rows);
        int kills = scene.game.saveData.gachiCounts[0];
        GameTestSupport.waitUntil("machine gun spent", () -> {
            shoot(scene);
            // The machine gun is spent once scene.currentWeapon becomes null.
            return scene.currentWeapon == null;
        });
        assertTrue(scene.game.saveData.gachiCounts[0] > kills);
        WeaponBase gatling = GameTestSupport.pickUp(scene, GatlingGun.class);
        GameTestSupport.waitUntil("gatling fired", () -> {
            shoot(scene);
            return gatling.rows < 60;
        });
        GameTestSupport.stop(GameTestSupport.controller);

        // The blast weapons are tried on a fresh level after the first activity is stopped.
        GameScene blasts = GameTestSupport.enter(0, 14);
        WeaponBase bomb = GameTestSupport.pickUp(blasts, Bomb.class);
        GameTestSupport.waitUntil("bomb gone off", () -> {
            shoot(blasts);
            return blasts.currentWeapon == null && bomb.rows == 0;
        });
        WeaponBase rocket = GameTestSupport.pickUp(blasts, RocketGun.class);
        GameTestSupport.waitUntil("rocket fired", () -> {
            shoot(blasts);
            return rocket.rows < 10;
        });
        GameTestSupport.stop(GameTestSupport.controller);
    }
}
