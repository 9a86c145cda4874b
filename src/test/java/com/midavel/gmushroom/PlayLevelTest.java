package com.midavel.gmushroom;

import com.midavel.gmushroom.creature.Creature;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays a level from its ready dialog: creatures come and are hit with the racket. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
    static ActivityController<MushroomActivity> controller;

    /** Starts the game with every level unlocked, picks the level's button and presses Continue. */
    static GameScene enter(int mode, int stage) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("mydata", 0).edit().putInt("key.best", 16)
                .putInt("key.star.all", 96).putInt("key.survival.level", 40).commit();
        controller = GameTestSupport.start();
        MushroomActivity activity = controller.get();
        GameMain game = activity.gameCore;
        MainMenuScreen menu = GameTestSupport.waitForScreen(game, MainMenuScreen.class);
        tapUntil("level select", () -> GameTestSupport.tapStage(activity, menu.camera.k, menu.camera.l,
                menu.camera.k / 2, 195), () -> game.currentScreen != menu);
        LevelSelectScene select = GameTestSupport.waitForScreen(game, LevelSelectScene.class);
        for (Object button : (List) get(select, "levelButtons"))
            if ((Integer) get(button, "kind") == mode && (Integer) get(button, "index") == stage)
                tapUntil("level", () -> GameTestSupport.tapActor(activity, select.camera.k, select.camera.l,
                        (ShopButton) button), () -> game.currentScreen != select);
        GameScene scene = GameTestSupport.waitForScreen(game, GameScene.class);
        tapPanel(70, () -> state(scene) == 2);
        return scene;
    }

    /** Taps the middle of a level's panel, once it has slid in, at that height: its Continue button at 70. */
    static void tapPanel(float y, java.util.function.BooleanSupplier done) {
        GameTestSupport.waitUntil("panel in place", () -> {
            BaseScreen panel = (BaseScreen) read(controller.get().gameCore.gameScene, "overlay");
            return panel != null && panel.rootGroup.l == 0;
        });
        float width = com.midavel.ag.m.b.c() / (float) com.midavel.ag.m.b.b() * 320;
        tapUntil("panel button", () -> GameTestSupport.tapStage(controller.get(), width, 320, width / 2, y), done);
    }

    /** Taps again while a tap is not taken up, e.g. while a panel still slides in. */
    static void tapUntil(String what, Runnable tap, java.util.function.BooleanSupplier done) {
        GameTestSupport.waitUntil(what, () -> {
            tap.run();
            sync();
            return done.getAsBoolean();
        });
    }

    /** Waits until the game thread has handled every touch sent so far. */
    static void sync() {
        java.util.concurrent.atomic.AtomicBoolean ran = new java.util.concurrent.atomic.AtomicBoolean();
        com.midavel.ag.m.a.a(() -> ran.set(true));
        GameTestSupport.waitUntil("game thread", ran::get);
    }

    static Object get(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    static int state(GameScene scene) {
        return (Integer) read(scene, "state");
    }

    static List<Creature> enemies(GameScene scene) {
        return new java.util.ArrayList<Creature>((List<Creature>) read(scene, "enemies"));
    }

    static Object read(Object owner, String name) {
        try {
            return get(owner, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Touches down at a point of the level, whose y grows downward, holds for some frames and lifts. */
    static void tap(GameScene scene, float x, float y) {
        android.view.View view = GameTestSupport.gameView(controller.get());
        float px = ((x - scene.camera.b.a) / (scene.camera.k * scene.camera.a) + 0.5f) * view.getWidth();
        float py = (0.5f - (344 - y - scene.camera.b.b) / (scene.camera.l * scene.camera.a)) * view.getHeight();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, px, py, 0));
        sync();
        sleep(100);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, px, py, 0));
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
    public void racketKillsCreaturesThatDropCoins() throws Exception {
        GameScene scene = enter(0, 1);
        GameTestSupport.waitUntil("a creature", () -> !enemies(scene).isEmpty());
        int kills = scene.game.world.gachiCounts[0];
        GameTestSupport.waitUntil("a kill", () -> {
            sleep(30);
            tapCreatures(scene);
            return scene.game.world.gachiCounts[0] > kills;
        });
        GameTestSupport.waitUntil("its coins counted", () -> scene.effects.getCount() > 0);
        GameTestSupport.stop(controller);
    }
}
