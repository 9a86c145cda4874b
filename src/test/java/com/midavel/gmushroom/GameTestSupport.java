package com.midavel.gmushroom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.weapon.WeaponBase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the launcher does, waits on its game thread, and touches it as a player would. */
final class GameTestSupport {
    /**
     * Real time allowed for each waitUntil call: 30 seconds.
     */
    private static final long TIMEOUT_MS = 30000;

    /** The activity that the last start() started. */
    static ActivityController<MushroomActivity> controller;

    static ActivityController<MushroomActivity> start() {
        // setup() runs the activity through create, start and resume, as a launch does.
        controller = Robolectric.buildActivity(MushroomActivity.class).setup();
        return controller;
    }

    static void stop(ActivityController<MushroomActivity> controller) {
        // Brings the activity down in Android's lifecycle order.
        controller.pause().stop().destroy();
    }

    /**
     * The condition is checked before any wait, so if it is already true the call returns after
     * one idle. Otherwise the call polls every 20 ms and throws AssertionError once TIMEOUT_MS of
     * real time has passed.
     */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Both clocks move: the game thread runs in real time, the main looper on Robolectric's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
        // Runs whatever the last game step posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the game shows a screen of this type with no transition running. */
    static <T extends Screen> T waitForScreen(GameMain game, Class<T> type) {
        // The timeout message names the screen that was showing, for diagnosis.
        waitUntil(type.getSimpleName() + ", at " + game.currentScreen,
                () -> type.isInstance(game.currentScreen) && game.activeTransition == null);
        return type.cast(game.currentScreen);
    }

    /** Lets the game thread run a few frames; Robolectric's SystemClock.sleep would not wait. */
    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            sleep(35);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the game thread run for that many milliseconds of real time. */
    static void sleep(long millis) {
        // An interrupt fails the test instead of cutting the wait short unnoticed.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static View gameView(Activity activity) {
        View found = find(activity.getWindow().getDecorView());
        if (found == null) {
            throw new AssertionError("no game view");
        }
        return found;
    }

    /**
     * Depth-first search for the first view whose class is exactly View; subclasses do not match.
     */
    private static View find(View view) {
        if (view.getClass() == View.class) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches down and lifts at a point in screen pixels. */
    static void tapPixels(Activity activity, float px, float py) {
        View view = gameView(activity);
        // Both events share one down time. The up event is stamped 50 ms later, so the pair reads
        // as one short tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        // Frames between down and up let the game thread see the press and the release separately.
        frames(2);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        frames(2);
    }

    /** Taps a point of a stage that spans the whole view and is width by height large. */
    static void tapStage(Activity activity, float width, float height, float x, float y) {
        // Stage y grows upward and pixel y grows downward. On a 480-wide stage, x 240 lands at
        // half the view width; y 0 lands on the bottom row and y = height on the top row.
        tapPixels(activity, x / width * com.midavel.ag.m.b.c(), (1 - y / height) * com.midavel.ag.m.b.b());
    }

    /** Taps the middle of an actor on a stage of that size. */
    static void tapActor(Activity activity, float width, float height, com.midavel.ag.a.a.h actor) {
        float x = actor.k + actor.m_2 / 2;
        float y = actor.l + actor.n / 2;
        for (com.midavel.ag.a.a.h parent = actor.parent; parent != null; parent = parent.parent) {
            x += parent.k;
            y += parent.l;
        }
        tapStage(activity, width, height, x, y);
    }

    /** Taps a world point as seen through a screen's camera. */
    static void tapWorld(Activity activity, com.midavel.ag.graphics.i camera, float x, float y) {
        float px = ((x - camera.b.a) / (camera.k * camera.a) + 0.5f) * com.midavel.ag.m.b.c();
        float py = (0.5f - (y - camera.b.b) / (camera.l * camera.a)) * com.midavel.ag.m.b.b();
        tapPixels(activity, px, py);
    }

    static void pressBack(Activity activity) {
        // Down then up, as a real key press delivers both.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(2);
    }

    /** Reads a field of the object or of its superclasses, private or not. */
    static Object read(Object owner, String name) {
        // Walks up the class chain so that fields declared in a superclass are found. The match
        // nearest the object's class wins.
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

    /** Taps the actor of this name on a screen's or an overlay's stage, once it shows and stands still. */
    static void press(Activity activity, Object screen, String name) {
        Object stage = read(screen, "stage");
        waitUntil(name, () -> find(stage, name) != null);
        com.midavel.ag.a.a.h actor = find(stage, name);
        // The check runs twice, with a 50 ms gap, to catch an actor that starts moving again after
        // a brief stop.
        for (int check = 0; check < 2; check++) {
            waitUntil(name + " at rest", () -> atRest(actor));
            long since = System.nanoTime();
            // 50,000,000 ns is 50 ms.
            waitUntil("a frame", () -> System.nanoTime() - since > 50000000);
        }
        com.midavel.ag.graphics.i camera = (com.midavel.ag.graphics.i) read(stage, "camera");
        tapActor(activity, camera.k, camera.l, actor);
    }

    /**
     * The actor counts as moving if it or any parent still has pending actions.
     */
    private static boolean atRest(com.midavel.ag.a.a.h actor) {
        for (com.midavel.ag.a.a.h moving = actor; moving != null; moving = moving.parent)
            if (moving.q != 1 || moving.r != 1 || !((List) read(moving, "actions")).isEmpty())
                return false;
        return true;
    }

    /** The actor of this name on the stage, or null. */
    static com.midavel.ag.a.a.h find(Object stage, String name) {
        return find((com.midavel.ag.a.a.h) read(stage, "root"), name);
    }

    private static com.midavel.ag.a.a.h find(com.midavel.ag.a.a.h actor, String name) {
        if (name.equals(actor.i))
            return actor;
        // toArray loops over a snapshot, not the live child list.
        if (actor instanceof com.midavel.ag.a.a.c)
            for (Object child : ((List) read(actor, "children")).toArray()) {
                com.midavel.ag.a.a.h found = find((com.midavel.ag.a.a.h) child, name);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Starts the game with every level unlocked, picks the level's button and presses Continue. */
    static GameScene enter(int mode, int stage) {
        // Saved progress that unlocks every level. commit writes it before the activity starts and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("mydata", 0).edit().putInt("key.best", 16)
                .putInt("key.star.all", 96).putInt("key.survival.level", 40).commit();
        start();
        MushroomActivity activity = controller.get();
        GameMain game = activity.gameCore;
        press(activity, waitForScreen(game, MainMenuScreen.class), "button.start");
        LevelSelectScene select = waitForScreen(game, LevelSelectScene.class);
        // If no button matches, nothing is tapped and the waitForScreen below times out.
        for (Object button : (List) read(select, "levelButtons"))
            if ((Integer) read(button, "kind") == mode && (Integer) read(button, "index") == stage)
                tapActor(activity, select.camera.k, select.camera.l, (ShopButton) button);
        GameScene scene = waitForScreen(game, GameScene.class);
        // Mode 3 opens a hint dialog with its own continue button.
        press(activity, read(scene, "overlay"), mode == 3 ? "hint.continue" : "continue.button");
        waitUntil("play", () -> state(scene) == 2);
        return scene;
    }

    /** The level's state: 1 ready, 2 play, 3 paused, 4 or more ended. */
    static int state(GameScene scene) {
        return (Integer) read(scene, "state");
    }

    /** A copy of the level's creatures. */
    static List<Creature> enemies(GameScene scene) {
        // Copied so that callers can loop while the game changes its list.
        return new ArrayList<Creature>((List<Creature>) read(scene, "enemies"));
    }

    /** Taps a point of the level, whose y grows downward, and waits until the game thread has handled it. */
    static void tap(GameScene scene, float x, float y) {
        // Level y grows downward from 344: level y 24 becomes world y 320.
        tapWorld(controller.get(), scene.camera, x, 344 - y);
        // The flag is set only when this runnable runs after the tap, and waitUntil polls for it.
        AtomicBoolean ran = new AtomicBoolean();
        com.midavel.ag.m.a.a(() -> ran.set(true));
        waitUntil("game thread", ran::get);
    }

    /** Whether the creature stands on screen, away from the pause icon at the bottom right. */
    static boolean onField(Creature creature) {
        // Creatures outside 0 to 420 on x and 20 to 320 on y are not tapped, which keeps taps off
        // the pause icon. Leaving creatures are skipped too.
        return creature.x > 0 && creature.x < 420 && creature.y > 20 && creature.y < 320 && !creature.isLeaving();
    }

    /** Taps each creature on the field, in the middle of its picture. */
    static void tapCreatures(GameScene scene) {
        for (Creature creature : enemies(scene))
            if (onField(creature))
                tap(scene, creature.x + 24, creature.y - 20);
    }

    /** Taps the weapon of that type lying on the field and returns it, now held. */
    static WeaponBase pickUp(GameScene scene, Class<?> type) {
        for (Object weapon : scene.weapons.toArray())
            if (type.isInstance(weapon)) {
                tap(scene, ((WeaponBase) weapon).x + 22, ((WeaponBase) weapon).y - 20);
                // Tapping a lying weapon makes it the held one at once.
                assertTrue(type.isInstance(scene.currentWeapon));
                return scene.currentWeapon;
            }
        throw new AssertionError("no " + type.getSimpleName() + " on the field");
    }
}
