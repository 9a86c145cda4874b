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
    /** Taps the weapon of that type lying on the field and returns it, now held. */
    static WeaponBase pickUp(GameScene scene, Class<?> type) {
        for (Object weapon : scene.weapons.toArray())
            if (type.isInstance(weapon)) {
                PlayLevelTest.tap(scene, ((WeaponBase) weapon).x + 22, ((WeaponBase) weapon).y - 20);
                assertTrue(type.isInstance(scene.currentWeapon));
                return scene.currentWeapon;
            }
        throw new AssertionError("no " + type.getSimpleName() + " on the field");
    }

    /** Fires once at the first creature on screen, or at the middle of the field. */
    static void shoot(GameScene scene) {
        float x = 240, y = 200;
        for (Creature creature : PlayLevelTest.enemies(scene))
            if (PlayLevelTest.onField(creature)) {
                x = creature.x + 24;
                y = creature.y - 20;
            }
        PlayLevelTest.tap(scene, x, y);
    }

    @Test
    public void gunsFireTheirAmmoAndBlastsGoOff() {
        GameScene scene = PlayLevelTest.enter(0, 16);
        WeaponBase gun = pickUp(scene, MachineGun.class);
        assertEquals(45, gun.rows);
        int kills = scene.game.world.gachiCounts[0];
        GameTestSupport.waitUntil("machine gun spent", () -> {
            shoot(scene);
            return scene.currentWeapon == null;
        });
        assertTrue(scene.game.world.gachiCounts[0] > kills);
        WeaponBase gatling = pickUp(scene, GatlingGun.class);
        GameTestSupport.waitUntil("gatling fired", () -> {
            shoot(scene);
            return gatling.rows < 60;
        });
        GameTestSupport.stop(PlayLevelTest.controller);

        GameScene blasts = PlayLevelTest.enter(0, 14);
        WeaponBase bomb = pickUp(blasts, Bomb.class);
        GameTestSupport.waitUntil("bomb gone off", () -> {
            shoot(blasts);
            return blasts.currentWeapon == null && bomb.rows == 0;
        });
        WeaponBase rocket = pickUp(blasts, RocketGun.class);
        GameTestSupport.waitUntil("rocket fired", () -> {
            shoot(blasts);
            return rocket.rows < 10;
        });
        GameTestSupport.stop(PlayLevelTest.controller);
    }
}
