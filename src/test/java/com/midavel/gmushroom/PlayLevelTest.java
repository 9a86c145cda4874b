package com.midavel.gmushroom;

import com.midavel.gmushroom.creature.Creature;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays a level of each mode from its ready dialog: creatures come and are hit with the racket. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
    static ActivityController<MushroomActivity> controller;

    /** Starts the game with every level unlocked, picks the level's button and presses Continue. */
    static GameScene enter(int mode, int stage) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mydata", 0).edit().putInt("key.best", 16)
                .putInt("key.star.all", 96).putInt("key.survival.level", 40).commit();
        controller = GameTestSupport.start();
        MushroomActivity activity = controller.get();
        GameMain game = activity.gameCore;
        MenuScreensTest.press(activity, GameTestSupport.waitForScreen(game, MainMenuScreen.class), "button.start");
        LevelSelectScene select = GameTestSupport.waitForScreen(game, LevelSelectScene.class);
        for (Object button : (List) read(select, "levelButtons"))
            if ((Integer) read(button, "kind") == mode && (Integer) read(button, "index") == stage)
                GameTestSupport.tapActor(activity, select.camera.k, select.camera.l, (ShopButton) button);
        GameScene scene = GameTestSupport.waitForScreen(game, GameScene.class);
        MenuScreensTest.press(activity, read(scene, "overlay"), mode == 3 ? "hint.continue" : "continue.button");
        GameTestSupport.waitUntil("play", () -> state(scene) == 2);
        return scene;
    }

    /** Waits until the game thread has handled every touch sent so far. */
    static void sync() {
        java.util.concurrent.atomic.AtomicBoolean ran = new java.util.concurrent.atomic.AtomicBoolean();
        com.midavel.ag.m.a.a(() -> ran.set(true));
        GameTestSupport.waitUntil("game thread", ran::get);
    }

    static int state(GameScene scene) {
        return (Integer) read(scene, "state");
    }

    static List<Creature> enemies(GameScene scene) {
        return new java.util.ArrayList<Creature>((List<Creature>) read(scene, "enemies"));
    }

    /** Reads a field of the object or of its superclasses, private or not. */
    static Object read(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        throw new AssertionError("no field " + name);
    }

    /** Taps a point of the level, whose y grows downward, and waits until the game has handled it. */
    static void tap(GameScene scene, float x, float y) {
        GameTestSupport.tapWorld(controller.get(), scene.camera, x, 344 - y);
        sync();
    }

    /** Lets the game thread run for that many milliseconds of real time. */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the creature stands on screen, away from the pause icon at the bottom right. */
    static boolean onField(Creature creature) {
        return creature.x > 0 && creature.x < 420 && creature.y > 20 && creature.y < 320 && !creature.isLeaving();
    }

    /** Taps each creature on the field, in the middle of its picture. */
    static void tapCreatures(GameScene scene) {
        for (Creature creature : enemies(scene))
            if (onField(creature))
                tap(scene, creature.x + 24, creature.y - 20);
    }

    @Test
    public void racketKillsCreaturesInEachMode() {
        int[][] levels = { { 0, 1 }, { 1, 2 }, { 2, 1 } };
        for (int[] level : levels) {
            GameScene scene = enter(level[0], level[1]);
            GameTestSupport.waitUntil("a creature", () -> !enemies(scene).isEmpty());
            int kills = scene.game.world.gachiCounts[0];
            GameTestSupport.waitUntil("a kill", () -> {
                sleep(30);
                tapCreatures(scene);
                return scene.game.world.gachiCounts[0] > kills;
            });
            if (level[0] == 0)
                GameTestSupport.waitUntil("its coins counted", () -> scene.effects.getCount() > 0);
            GameTestSupport.stop(controller);
        }
    }
}
