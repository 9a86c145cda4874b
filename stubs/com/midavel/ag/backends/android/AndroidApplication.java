// Stand-in for the engine's Android backend: an Activity that runs the game on a thread of its own,
// feeds it the view's touches and the keys, and maps the activity's lifecycle onto the listener.
package com.midavel.ag.backends.android;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.midavel.ag.Audio;
import com.midavel.ag.Files;
import com.midavel.ag.Graphics;
import com.midavel.ag.Input;
import com.midavel.ag.b_2;
import com.midavel.ag.c_2;
import com.midavel.ag.f;
import com.midavel.ag.m;
import com.midavel.ag.backends.android.a.k;
import java.util.ArrayList;

public class AndroidApplication extends Activity {
    private final ArrayList<Runnable> queue = new ArrayList<>();
    private c_2 listener;
    private Thread thread;
    private boolean running = true;
    private boolean paused;

    /** Sets up the engine and starts the game thread; the caller puts the returned view on screen. */
    public View a(c_2 listener, k config) {
        this.listener = listener;
        // A plain View with no GL surface, unlike the engine's backend, which renders into a
        // GL-backed view.
        View view = new View(this);
        view.setOnTouchListener((v, event) -> touch(event));
        m.a = this;
        m.b = new Graphics(view);
        m.c = new Audio();
        m.d = new Input();
        m.e = new Files(getAssets());
        m.f = new com.midavel.ag.graphics.h();
        // The engine renders on its GL view's own thread; this stub runs create and each frame on
        // a plain daemon thread with no GL context, only yielding between frames with no frame
        // pacing.
        thread = new Thread(this::loop, "game");
        thread.setDaemon(true);
        thread.start();
        return view;
    }

    /** Create once, then each frame: the queued events and runnables, then render. */
    private void loop() {
        listener.a();
        try {
            while (running) {
                Runnable[] jobs;
                synchronized (queue) {
                    while (paused && running && queue.isEmpty()) {
                        queue.wait();
                    }
                    jobs = queue.toArray(new Runnable[0]);
                    queue.clear();
                }
                for (Runnable job : jobs) {
                    job.run();
                }
                if (running && !paused) {
                    m.b.frame();
                    listener.c();
                }
                Thread.yield();
            }
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the runnable on the game thread before its next frame. */
    public void a(Runnable runnable) {
        synchronized (queue) {
            queue.add(runnable);
            queue.notifyAll();
        }
    }

    /** Runs the job on the game thread and waits for it while that thread lives. */
    private void onGameThread(Runnable job) {
        if (thread == null) {
            return;
        }
        if (thread == Thread.currentThread()) {
            job.run();
            return;
        }
        final boolean[] done = new boolean[1];
        a(() -> {
            job.run();
            synchronized (done) {
                done[0] = true;
                done.notifyAll();
            }
        });
        synchronized (done) {
            while (!done[0] && thread.isAlive()) {
                try {
                    done.wait(50);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private boolean touch(MotionEvent event) {
        int action = event.getActionMasked();
        for (int n = 0; n < event.getPointerCount(); n++) {
            if (action != MotionEvent.ACTION_MOVE && n != event.getActionIndex()) {
                continue;
            }
            final int x = (int) event.getX(n);
            final int y = (int) event.getY(n);
            final int pointer = event.getPointerId(n);
            switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                a(() -> m.d.processor.a(x, y, pointer, 0));
                break;
            case MotionEvent.ACTION_MOVE:
                a(() -> m.d.processor.a(x, y, pointer));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                a(() -> m.d.processor.b(x, y, pointer, 0));
                break;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (thread != null) {
            // Only key down reaches the processor here; the engine also sends key up and key typed
            // events.
            a(() -> m.d.processor.a(keyCode));
            if (keyCode == KeyEvent.KEYCODE_BACK && m.d.catchBack) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onGameThread(() -> {
            paused = true;
            listener.b();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onGameThread(() -> {
            if (paused) {
                paused = false;
                listener.e();
            }
        });
    }

    @Override
    protected void onDestroy() {
        onGameThread(() -> {
            listener.d();
            running = false;
        });
        super.onDestroy();
    }

    public void a(String tag, String message) {
        Log.i(tag, message);
    }

    public f a(String name) {
        return new f(getSharedPreferences(name, MODE_PRIVATE));
    }

    public b_2 c() {
        return b_2.Android;
    }
}
