/*
 * A transparent TextureView that draws an animation frame by frame on its own background thread.
 * start() posts one message to that thread, and its handler loops through drawing and sleeping
 * until stop() or surface destruction clears isStart. Each frame is wiped to transparent and then
 * painted by the attached IAnimation. Surface callbacks set isPrepare, which gates all drawing,
 * and are passed on to an optional listener.
 */
package com.renberia.app.module.engagement.card.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;

import com.blankj.utilcode.util.LogUtils;

/**
 * desc 自定义view-用于播放单段的动画
 */
public class PlaySingleAnimationView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final String TAG = PlaySingleAnimationView.class.getSimpleName();
    /**
     * Static, so setIsDebug switches frame logging for every instance at once.
     */
    private static boolean isDebug = false;

    /**
     * 上下文参数
     */
    Context context;

    /**
     * TextureView View 的宽度
     */
    private int wight;
    /**
     * TextureView View 的高度
     */
    private int height;

    private final Paint mPaint;
    private final PaintFlagsDrawFilter mPfd;
    private PorterDuffXfermode mPorterDuffXfermode;
    private final Rect mResRect;
    private final Rect mDstRectF;

    private Bitmap mBitmap;
    private BitmapFactory.Options mOptions;

    private Handler mAnimatorHandler;
    private HandlerThread mAnimatorThread;
    private static final int MSG_START = 1;

    /**
     * Set by start() and read by the animator thread's loop; clearing it ends the loop after its
     * current sleep.
     */
    private boolean isStart;

    /**
     * 每帧间隔（毫秒）
     */
    private int duration = 40;

    /**
     * 动画帧资源
     */
    int[] animatorRes;

    /**
     * read list timebase
     */
    private int readTimebase;

    private TextureView.SurfaceTextureListener mCallback;
    private IAnimation mIAnimation;

    public PlaySingleAnimationView(Context context) {
        this(context, null);
    }

    public PlaySingleAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaySingleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtils.i(TAG, TAG);

        //注意,在这之前设置的监听无效
        setSurfaceTextureListener(this);
        // The animator thread starts at construction; onAttachedToWindow only recreates it after a
        // detach has cleared it.
        createAnimatorHandler();
        this.context = context;
        mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        mPfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // With the CLEAR transfer mode, drawPaint(mPaint) wipes every pixel to transparent, and
        // both draw paths use it to erase the previous frame.
        mPaint.setXfermode(mPorterDuffXfermode);

        mResRect = new Rect();
        mDstRectF = new Rect();

        //设置透明
        setOpaque(false);
        LogUtils.i(TAG, "PlaySingleAnimationView end");

    }

    public void setIsDebug(boolean isDebug) {
        PlaySingleAnimationView.isDebug = isDebug;
    }

    private void createAnimatorHandler() {
        mAnimatorThread = new HandlerThread("AnimatorTask");
        mAnimatorThread.start();
        // The handler is bound to the background looper, so handleAnimatorMessage and the whole
        // draw loop run off the UI thread.
        mAnimatorHandler = new Handler(mAnimatorThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleAnimatorMessage(msg);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimatorThread == null) {
            createAnimatorHandler();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimatorThread != null) {
            // quitSafely still runs messages that are already due and drops later ones; nulling
            // the field lets the next attach build a new thread.
            mAnimatorThread.quitSafely();
            mAnimatorThread = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        wight = w;
        height = h;
        mDstRectF.left = 0;
        mDstRectF.top = 0;
        mDstRectF.right = w;
        mDstRectF.bottom = h;

        if (mIAnimation != null) {
            mIAnimation.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setAnimatorRes(int[] imageRes){
        animatorRes = imageRes;
    }

    /**
     * @param duration 每帧间隔（毫秒）
     */
    public void setDuration(int duration){
        this.duration = duration;
    }

    /**
     * 设置 TextureView 的默认背景
     */
    public void setDefault() {
        String methodName = "setDefault";
        LogUtils.i(TAG, methodName + " isPrepare:" + isPrepare);
        // Without an available surface there is nothing to lock, so the call does nothing until
        // onSurfaceTextureAvailable has run.
        if (!isPrepare) {
            return;
        }
        Canvas canvas = lockCanvas();
        LogUtils.i(TAG, methodName + " canvas:" + canvas + "  mIAnimation:" + mIAnimation);
        if (canvas != null) {
            canvas.setDrawFilter(mPfd);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawPaint(mPaint);
            if (mIAnimation != null) {
                mIAnimation.onDrawDefault(canvas);
            }
        }
        // Posting is skipped if the surface was destroyed in the meantime, and a failed post is
        // only logged.
        if (canvas != null && isPrepare) {
            try {
                unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public synchronized void start() {
        // Ignored while already running, so repeated calls do not queue extra draw loops.
        if (isStart) {
            return;
        }
        isStart = true;
        // The first frame comes after half a frame interval: with a duration of 40 that is 20 ms.
        mAnimatorHandler.sendEmptyMessageDelayed(MSG_START, (long) (duration / 2f));
    }


    public synchronized void stop() {
        // Only clears the flag; the loop notices it after finishing its current frame and sleep,
        // so stopping lags by up to about one interval.
        isStart = false;
    }


    private boolean isPrepare;

    public void attachAnimationView(IAnimation animationView) {
        mIAnimation = animationView;
        if (mIAnimation != null) {
            // Passes the current size with an old size of 0,0 so that an animation attached after
            // layout still learns its canvas size; before layout both values are 0.
            mIAnimation.onSizeChanged(wight, height, 0, 0);
        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.i(TAG, "onSurfaceTextureAvailable");
        isPrepare = true;
        if (mCallback != null) {
            mCallback.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.i(TAG, "onSurfaceTextureSizeChanged");
        if (mCallback != null) {
            mCallback.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.i(TAG, "onSurfaceTextureDestroyed");
        // Ends the draw loop; isPrepare is cleared under the view's monitor so it cannot change
        // while the loop is inside drawUI.
        isStart = false;
        synchronized (this) {
            isPrepare = false;
        }
        if (mCallback != null) {
            mCallback.onSurfaceTextureDestroyed(surface);
        }
        return false;
    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private void handleAnimatorMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                startBitmapAnimation();
                break;
            default:
                break;
        }
    }

    private void startBitmapAnimation() {
        // Runs on the animator thread for the whole animation, so this looper handles no other
        // message until the loop ends.
        while (isStart) {
            if (isDebug) {
                LogUtils.i(TAG, "do startBitmapAnimation");
            }
            synchronized (this) {
                if (isPrepare) {
                    drawUI();
                }
            }
            // Sleeps a fixed interval after drawing, so the real frame period is duration plus the
            // draw time.
            SystemClock.sleep(duration);
        }
        isStart = false;
    }


    private void drawUI() {
        // lockCanvas returns null when the surface is not ready, and the frame is then skipped.
        Canvas canvas = lockCanvas();
        if (isDebug) {
            LogUtils.i(TAG, "do canvas：" + canvas);
        }
        if (canvas != null) {
            if (isDebug) {
                LogUtils.i(TAG, "do drawUI");
            }
            canvas.drawPaint(mPaint);
            if (mIAnimation != null) {
                //绘制动画
                mIAnimation.onDraw(canvas);
            }
        }
        if (canvas != null && isPrepare) {
            try {
                unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Use this rather than setSurfaceTextureListener, which would replace the view's own listener
     * and stop isPrepare from being tracked.
     */
    public void setCallBack(SurfaceTextureListener callBack) {
        mCallback = callBack;
    }

}
