/*
 * Runs a drawing loop on a background thread that exists only while the surface is alive and the
 * animation is on. startAnim and surfaceCreated each try to start it; stopAnim and
 * surfaceDestroyed clear renderThread, and the loop ends when it finds it is no longer that
 * thread. Each pass draws under lock, then sleeps outside it so the other calls can take the lock
 * between frames.
 */
package com.renberia.watch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that, while animating, draws frames on its own thread: the background, then the
 * frame for the time passed since the last reset.
 */
public abstract class RenderView extends SurfaceView implements SurfaceHolder.Callback {

    /** About 60 frames a second. */
    private static final long FRAME_MILLIS = 16;

    /**
     * Guards renderThread, animating and surfaceReady, which the UI thread and the render thread
     * both use.
     */
    private final Object lock = new Object();
    private Thread renderThread;
    private boolean animating;
    private boolean surfaceReady;
    private long startTime = System.currentTimeMillis();

    public RenderView(Context context) {
        this(context, null);
    }

    public RenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    protected abstract void drawBackground(Canvas canvas);

    /**
     * @param interval milliseconds since the animation was started or reset
     */
    protected abstract void drawFrame(Canvas canvas, long interval);

    public void startAnim() {
        synchronized (lock) {
            animating = true;
            startThread();
        }
    }

    public void stopAnim() {
        synchronized (lock) {
            animating = false;
            renderThread = null;
        }
    }

    /** Starts the frame time over. */
    public void reset() {
        startTime = System.currentTimeMillis();
    }

    /** Lets a subclass draw one still picture; the base has nothing to add. */
    public void refresh() {
    }

    private void startThread() {
        // Returns while a thread is already running or either flag is off; whichever of startAnim
        // and surfaceCreated sets the last flag starts the thread, so their order does not matter.
        if (renderThread != null || !surfaceReady || !animating) {
            return;
        }
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    synchronized (lock) {
                        // Drawing holds lock, so surfaceDestroyed cannot finish during a frame,
                        // and once it has cleared renderThread the loop stops here before locking
                        // the canvas again.
                        if (renderThread != Thread.currentThread()) {
                            return;
                        }
                        Canvas canvas = getHolder().lockCanvas();
                        // A null canvas skips this frame, but the loop goes on.
                        if (canvas != null) {
                            try {
                                drawBackground(canvas);
                                // Interval is the time since startTime, e.g. reset at 1000 ms and
                                // drawn at 1500 ms gives 500.
                                drawFrame(canvas, System.currentTimeMillis() - startTime);
                            } finally {
                                // In finally so the canvas is posted even when a subclass's
                                // drawing throws.
                                getHolder().unlockCanvasAndPost(canvas);
                            }
                        }
                    }
                    try {
                        Thread.sleep(FRAME_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "RenderView");
        // Set before start; the caller still holds lock, so the new thread's first check waits and
        // then finds itself as renderThread.
        renderThread = thread;
        thread.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (lock) {
            surfaceReady = true;
            startThread();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (lock) {
            surfaceReady = false;
            renderThread = null;
        }
    }
}
