/*
 * Draws a sequence of image resources, one per call, into a PlaySingleAnimationView, and registers
 * itself with that view when constructed. Each onDraw draws the frame at readTimebase and advances
 * the index modulo the array length, so the sequence loops until stopped, while setAnimatorRes
 * restarts it at the first frame. Decoded bitmaps live in an LruCache keyed by resource id, which
 * holds up to 30 entries because sizeOf is not overridden, and onDestroyed empties it. start, stop
 * and setDefault record state and pass the call on to the view only while the weak reference still
 * yields it.
 */
package com.renberia.app.module.engagement.card.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LruCache;

import java.lang.ref.WeakReference;

/**
 * Frame animator that draws a list of image resources, one per frame, into a
 * PlaySingleAnimationView. Decoded frames are kept in a small cache so a looping animation does
 * not decode every frame again.
 */
public abstract class FrameCacheAnimator implements IAnimation {
    /**
     * Capacity is counted in entries, one per distinct resource id, not in bytes.
     */
    private static final int CACHE_FRAMES = 30;

    /**
     * Held weakly, so the animator does not keep the view reachable; every use calls get() and
     * checks for null.
     */
    protected final WeakReference<PlaySingleAnimationView> mAnimatorView;
    protected int[] animatorRes;
    /**
     * Index into animatorRes of the next frame onDraw will draw.
     */
    protected int readTimebase;

    /**
     * Keyed by resource id, so a resource used both as the default and as a frame shares one
     * decoded bitmap.
     */
    private final LruCache<Integer, Bitmap> frameCache = new LruCache<>(CACHE_FRAMES);
    /**
     * Stays empty until onSizeChanged runs; until then drawFrame falls back to the canvas bounds.
     */
    private final Rect dstRect = new Rect();
    private int defaultRes;
    private boolean isStart;

    public FrameCacheAnimator(WeakReference<PlaySingleAnimationView> pAnimatorView) {
        mAnimatorView = pAnimatorView;
        PlaySingleAnimationView view = pAnimatorView.get();
        if (view != null) {
            // If the view is already gone at construction, the animator is never attached to it.
            view.attachAnimationView(this);
        }
    }

    public void setAnimatorRes(int[] animatorRes) {
        this.animatorRes = animatorRes;
        // A new frame list always starts again from its first frame.
        readTimebase = 0;
    }

    /**
     * Shows the animation's resting frame; subclasses name which one.
     */
    public void setDefault() {
        // Before a subclass has set a resource, defaultRes is 0 and drawFrame draws nothing and
        // returns false.
        setDefault(defaultRes);
    }

    protected void setDefault(int res) {
        defaultRes = res;
        PlaySingleAnimationView view = mAnimatorView.get();
        if (view != null) {
            view.setDefault();
        }
    }

    public synchronized void start() {
        isStart = true;
        PlaySingleAnimationView view = mAnimatorView.get();
        if (view != null) {
            view.start();
        }
    }

    public synchronized void stop() {
        isStart = false;
        PlaySingleAnimationView view = mAnimatorView.get();
        if (view != null) {
            view.stop();
        }
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Whether the frame at this step exists and may be drawn.
     */
    protected boolean isCanDraw(int step) {
        // An entry of 0 marks a step with no frame.
        return animatorRes != null && step >= 0 && step < animatorRes.length && animatorRes[step] != 0;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        dstRect.set(0, 0, w, h);
    }

    @Override
    public boolean onDrawDefault(Canvas canvas) {
        return drawFrame(canvas, defaultRes);
    }

    @Override
    public boolean onDraw(Canvas canvas) {
        if (animatorRes == null || animatorRes.length == 0) {
            return false;
        }
        // With 3 frames and readTimebase 2, frame 2 is drawn and the index wraps to 0.
        int step = readTimebase;
        if (!isCanDraw(step)) {
            // A step without a frame is passed over: the index moves on and this call draws
            // nothing. With 4 frames where step 1 is 0, one call draws nothing and the next draws
            // step 2.
            if (step < 0 || step >= animatorRes.length || animatorRes[step] == 0) {
                readTimebase = (Math.max(step, 0) + 1) % animatorRes.length;
            }
            return false;
        }
        readTimebase = (step + 1) % animatorRes.length;
        return drawFrame(canvas, animatorRes[step]);
    }

    @Override
    public void onDestroyed() {
        // Drops every decoded bitmap; a later draw decodes its frame again.
        frameCache.evictAll();
    }

    private boolean drawFrame(Canvas canvas, int res) {
        PlaySingleAnimationView view = mAnimatorView.get();
        // A resource id of 0 means no frame, and a vanished view leaves no Resources to decode
        // from.
        if (res == 0 || view == null) {
            return false;
        }
        Bitmap bitmap = frameCache.get(res);
        if (bitmap == null) {
            // A cache miss decodes synchronously inside the draw call.
            bitmap = BitmapFactory.decodeResource(view.getResources(), res);
            if (bitmap == null) {
                // A failed decode is not cached, so the same resource is tried again on the next
                // draw.
                return false;
            }
            frameCache.put(res, bitmap);
        }
        // The bitmap is stretched to fill the target rectangle without keeping its aspect ratio;
        // while no size is known, a new Rect is allocated on every draw.
        canvas.drawBitmap(bitmap, null, dstRect.isEmpty() ? new Rect(0, 0, canvas.getWidth(), canvas.getHeight()) : dstRect, null);
        return true;
    }
}
