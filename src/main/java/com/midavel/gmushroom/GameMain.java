/*
 * Owns the screens and drives them frame by frame: it shows a loading screen first, does the heavy
 * setup in initGame, then moves to the main menu. Screen changes go through one shared
 * ScreenSwitcher, run at once on the game thread or handed to m.a.a from other threads. While a
 * FadeEffect is active, each frame updates it instead of rendering, and input is dropped; when it
 * finishes, the old screen is hidden and the pending one resumed. Calls for ads, ranks, scores and
 * the market go to an optional MenuListener.
 */
package com.midavel.gmushroom;

import android.view.KeyEvent;

import com.midavel.ag.m;
import com.midavel.gmushroom.weapon.WeaponBase;

import java.util.Random;

public final class GameMain implements com.midavel.ag.c_2, com.midavel.ag.g {
    /**
     * Shared random source, created once in the static block.
     */
    public static final Random random;
    public static boolean debugEnabled;
    private MenuListener callbacks;
    Screen currentScreen;
    com.midavel.gmushroom.MainMenuScreen menuScreen;
    FadeEffect introTransition;
    com.midavel.gmushroom.GameScene gameScene;
    /**
     * Set to the thread of the first c() call; switchScreen compares against it.
     */
    private Thread gameThread;
    Screen pendingScreen;
    private com.midavel.ag.graphics.q fpsLogger;
    com.midavel.gmushroom.ShopScene shopScreen;
    com.midavel.gmushroom.AchievementScreen achievementScreen;
    public ActorManager effectLayer;
    com.midavel.gmushroom.LevelSelectScene levelSelectScreen;
    public com.midavel.gmushroom.SaveData saveData;
    com.midavel.gmushroom.LoadingScreen loadingScreen;
    /**
     * End time of the previous frame, used to pad each frame to 33 ms.
     */
    private long lastFrameTime;
    private long fpsLogTime;
    FadeEffect activeTransition;
    private ScreenSwitcher screenSwitcher;

    public GameMain() {
        this(null);
    }

    public GameMain(MenuListener menuListener) {
        super();
        this.fpsLogger = new com.midavel.ag.graphics.q();
        this.effectLayer = new ActorManager();
        this.screenSwitcher = new ScreenSwitcher(this);
        this.lastFrameTime = 0L;
        this.fpsLogTime = System.nanoTime();
        this.callbacks = menuListener;
    }

    /**
     * SaveData is created before WeaponBase.loadAll and SoundManager.init, which both take it, and
     * the screens are built only after the assets load; progress rises from 20 to 90 along the
     * way.
     */
    public final void initGame() {
            this.loadingScreen.setProgress(20);
            this.saveData = new SaveData();
            WeaponBase.loadAll(this.saveData);
            this.loadingScreen.setProgress(40);
            Assets.loadAssets();
            this.loadingScreen.setProgress(60);
            SoundManager.init(this.saveData);
            this.loadingScreen.setProgress(70);
            this.menuScreen = new MainMenuScreen(this);
            this.gameScene = new GameScene(this);
            this.loadingScreen.setProgress(80);
            this.levelSelectScreen = new LevelSelectScene(this);
            this.achievementScreen = new AchievementScreen(this);
            this.loadingScreen.setProgress(90);
            this.shopScreen = new ShopScene(this);
            this.introTransition = new FadeEffect(Assets.point, ((byte) 0));
            // keepPrevious is false here, unlike in setScreen.
            this.switchScreen(this.menuScreen, false);
    }

    /**
     * Reads the debug flag, then shows the loading screen; the other screens do not exist yet.
     */
    @Override
    public final void a() {
        debugEnabled = m.e.b("debug_flag").g();
        m.d.a(this);
        m.d.a();
        this.loadingScreen = new LoadingScreen(this);
        this.switchScreen(this.loadingScreen, true);
    }

    /**
     * The target is written into the shared switcher before it runs, so a second call made before
     * a posted switch runs replaces that switch's target.
     */
    private final void switchScreen(Screen screen, boolean keepPrevious) {
        this.screenSwitcher.nextScreen = screen;
        this.screenSwitcher.keepPrevious = keepPrevious;
        // Until c() has run, no game thread is known, so the switch runs on the caller.
        if (this.gameThread == null || this.gameThread == Thread.currentThread()) {
            this.screenSwitcher.run();
            return;
        }
        m.a.a(this.screenSwitcher);
    }

    public final void setScreen(Screen screen) {
        this.switchScreen(screen, true);
    }

    /**
     * One frame: the value from m.b.e() is passed as dt to the transition or to the current
     * screen.
     */
    @Override
    public final void c() {
        if (this.gameThread == null) {
            this.gameThread = Thread.currentThread();
        }

        float dt = m.b.e();
        if (this.activeTransition != null) {
            this.activeTransition.update(dt, this.currentScreen, this.pendingScreen);
            if (this.activeTransition.isFinished()) {
                // Once the transition ends, the screen being left gets hide(), and the pending
                // screen becomes current and gets resume().
                this.currentScreen.hide();
                this.activeTransition = null;
                this.currentScreen = this.pendingScreen;
                this.currentScreen.resume();
            }
        } else if (this.currentScreen != null) {
            this.currentScreen.render(dt);
        }

        // With debug on, logs fps at most once every 5 seconds.
        if (GameMain.debugEnabled && System.nanoTime() - this.fpsLogTime > 5000000000L) {
            m.a.a("FPSLogger", "fps: " + m.b.f());
            this.fpsLogTime = System.nanoTime();
        }

        // Sleeps the rest of a 33 ms frame: if 20 ms have passed since the last frame ended, it
        // sleeps 13 ms; at 33 ms or more, it does not sleep.
        long diff = 33L - (System.currentTimeMillis() - this.lastFrameTime);
        if (diff > 0L) {
            try {
                Thread.sleep(diff);
            } catch (InterruptedException ignore) {
            }
        }
        this.lastFrameTime = System.currentTimeMillis();
    }

    public final void exitGame() {
        // Hides the screen and saves before leaving.
        d();
        if (m.a.c() == com.midavel.ag.b_2.Android) {
            try {
                // finish is looked up on m.a by reflection; a failure is only logged.
                m.a.getClass().getMethod("finish").invoke(m.a);
            } catch (Exception e) {
                m.a.a("error", e.getMessage());
            }
        } else {
            System.exit(0);
        }
    }

    private void handleBack() {
        if (this.currentScreen != null) {
            this.currentScreen.goBack();
        }
    }

    /**
     * Back goes to the current screen's goBack: the back key on Android, the delete key elsewhere.
     * During a transition, no key is handled and false is returned.
     */
    @Override
    public final boolean a(int n) {
        boolean b = false;
        if (this.activeTransition == null && this.currentScreen != null) {
            if (m.a.c() == com.midavel.ag.b_2.Android) {
                if (n == KeyEvent.KEYCODE_BACK) {
                    this.handleBack();
                    b = true;
                }
            } else if (n == KeyEvent.KEYCODE_DEL) {
                this.handleBack();
                b = true;
            }
        }
        return b;
    }

    /**
     * Touches reach the screen only when no transition is running; otherwise the result is false.
     */
    @Override
    public final boolean a(int screenX, int screenY, int pointer, int button) {
        return this.activeTransition == null && this.currentScreen != null && this.currentScreen.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean a(int x, int y, int pointer) {
        return this.activeTransition == null && this.currentScreen != null && this.currentScreen.touchDragged(x, y, pointer);
    }

    @Override
    public final boolean b(int screenX, int screenY, int pointer, int button) {
        return this.activeTransition == null && this.currentScreen != null && this.currentScreen.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public final void e() {
        if (this.currentScreen != null) {
            this.currentScreen.show();
        }
    }

    /**
     * Hides the current screen and saves, each only if present.
     */
    @Override
    public final void d() {
        if (this.currentScreen != null) {
            this.currentScreen.hide();
        }
        if (this.saveData != null) {
            this.saveData.save();
        }
    }

    @Override
    public final void b() {
        if (this.currentScreen != null) {
            this.currentScreen.pause();
        }
    }

    /**
     * Each callback is skipped when no MenuListener was given, as with the no-argument
     * constructor.
     */
    public final void setAdVisible(boolean b) {
        if (this.callbacks != null) {
            this.callbacks.setAdVisible(b);
        }
    }

    public final void showTopRanks() {
        if (this.callbacks != null) {
            this.callbacks.showTopRanks();
        }
    }

    public final void submitScore(int score) {
        if (this.callbacks != null) {
            this.callbacks.submitScore(score);
        }
    }

    public final void openMarket() {
        if (this.callbacks != null) {
            this.callbacks.openMarket();
        }
    }

    static {
        random = new Random();
    }
}
