package com.midavel.gmushroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the launcher does, waits on its game thread, and touches it as a player would. */
final class GameTestSupport {
    private static final long TIMEOUT_MS = 30000;

    static ActivityController<MushroomActivity> start() {
        return Robolectric.buildActivity(MushroomActivity.class).setup();
    }

    static void stop(ActivityController<MushroomActivity> controller) {
        controller.pause().stop().destroy();
    }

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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the game shows a screen of this type with no transition running. */
    static <T extends Screen> T waitForScreen(GameMain game, Class<T> type) {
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

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            throw new AssertionError(ex);
        }
    }

    static View gameView(Activity activity) {
        View found = find(activity.getWindow().getDecorView());
        if (found == null) {
            throw new AssertionError("no game view");
        }
        return found;
    }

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
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        frames(2);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        frames(2);
    }

    /** Taps a point of a stage that spans the whole view and is width by height large. */
    static void tapStage(Activity activity, float width, float height, float x, float y) {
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
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(2);
    }
}
