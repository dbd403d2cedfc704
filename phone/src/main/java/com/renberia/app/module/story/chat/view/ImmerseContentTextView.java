/*
 * Text view that paints, behind its text, a stretched background image, two horizontal line images
 * and two columns of tile images, and that can scroll its text upward with an animator.
 * setDuration measures how far the text overflows the view and stores the duration. startAnimation
 * then drives scrollTo from 1 up to that distance and jumps back to the start on the final frame.
 * The shared field top holds the current scroll offset, and the line and tile drawing add it back
 * so those decorations keep their place on screen while the text and background move. Aside mode
 * omits the background and the lower line.
 */
package com.renberia.app.module.story.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.R;

public class ImmerseContentTextView extends AppCompatTextView {

    private final static String TAG = "ImmerseContentTextView";

    private final Bitmap mBitmapBackground;
    private final Rect mBitmapBackgroundRect;
    private final Bitmap mBitmapDiamond;
    private final Matrix mMatrixDiamond;
    private final float spaceHeightRatio = 3f;//分割line的高度和paddingTop的比例
    private Resources mRes;
    private Paint mPaint;
    private RectF mBackgroundDst;
    private Bitmap mBitmapLine;
    private Matrix mMatrixLine;
    private int distance;
    private ValueAnimator mAnimator;
    private int duration;
    private boolean isStartScroll;
    private int top;
    private int delayMilliseconds = 300;
    private int wight;
    private int height;
    private boolean isAside;

    public ImmerseContentTextView(Context context) {
        this(context, null);
    }

    public ImmerseContentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRes = context.getResources();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mBitmapBackground = BitmapFactory.decodeResource(mRes, R.mipmap.img_chenjin_juese_bg3);
        mBitmapBackgroundRect = new Rect(0, 0, mBitmapBackground.getWidth(), mBitmapBackground.getHeight());
        mBitmapLine = BitmapFactory.decodeResource(mRes, R.mipmap.img_chenjin_juese_bg1);
        mBitmapDiamond = BitmapFactory.decodeResource(mRes, R.mipmap.img_chenjin_juese_bg_2);
        mMatrixLine = new Matrix();
        mMatrixDiamond = new Matrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        wight = w;
        height = h;
        // Set only here and rebuilt on every size change, so the background always fills the
        // current bounds.
        mBackgroundDst = new RectF(0, 0, wight, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();// 保存画布
        drawBackground(canvas);
        drawLine(canvas);
        drawDiamond(canvas);
        canvas.restore();
        // Decorations go first so the text drawn by super.onDraw sits on top of them.
        super.onDraw(canvas);
    }

    public void setDuration(int second) {
        // Full height the text needs, padding included; it depends on getLineCount and on height
        // from onSizeChanged, so call this after layout and before startAnimation.
        int textHeight = getLineHeight() * getLineCount() + getPaddingTop() + getPaddingBottom();
        // Overflow plus the dp_20 dimension: with text 500 px tall, a 300 px view and dp_20
        // resolving to 40 px, distance is 240.
        distance = (int) (textHeight - height + mRes.getDimension(R.dimen.dp_20));
        LogUtils.i(TAG, "textHeight:" + textHeight + "  distance:" + distance);
        duration = second * 1000;
        // Milliseconds per pixel of travel: 5 seconds over 240 px gives 5000 / 240 ≈ 20.8,
        // truncated to 20.
        delayMilliseconds = (int) (duration * 1.0f / distance);
        LogUtils.i(TAG, "delayMilliseconds:" + delayMilliseconds);
    }

    public void startAnimation() {
        isStartScroll = true;
        top = 0;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Runs from 1 up to distance; with the accelerate interpolator the scroll starts slowly
        // and is fastest near the end.
        mAnimator = ValueAnimator.ofInt(1, distance);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                top = value;
                //重复播放的时候，需要回到起点
                if (top == distance) {
                    top = 0;
                    scrollTo(0, 0);
                } else {
                    scrollTo(0, top);
                }
            }
        });
        mAnimator.start();
    }

    public void stopAnimation() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        // Resetting the shared offset puts the fixed decorations back at their rest position
        // together with the scroll.
        top = 0;
        scrollTo(0, 0);
    }

    public void setAside(boolean aside) {
        isAside = aside;
    }

    /**
     * 画背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        if (!isAside) {
            canvas.drawBitmap(mBitmapBackground, mBitmapBackgroundRect, mBackgroundDst, mPaint);
        }
    }

    /**
     * 画内容区的线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        canvas.save();// 保存画布
        float paddingTop = getPaddingTop();
        float paddingBottom = getPaddingBottom();

        // Adding top cancels the scroll that the framework applies to the canvas, so the line
        // stays fixed on screen. The first line sits a third of paddingTop below the top, and the
        // bitmap is stretched horizontally to the view width only.
        canvas.translate(0, top + paddingTop / spaceHeightRatio);
        mMatrixLine.setScale(wight * 1.0f / mBitmapLine.getWidth(), 1f);
        canvas.drawBitmap(mBitmapLine, mMatrixLine, mPaint);
        if (!isAside) {
            // This translation adds to the first one. With paddingTop and paddingBottom both 30
            // px, height 300 px and a 4 px line, the second line lands at 10 + (300 - 4 - 20) =
            // 286, and its bottom edge is 10 px (a third of paddingBottom) above the view bottom.
            canvas.translate(0, height - mBitmapLine.getHeight() - (paddingBottom - paddingBottom / spaceHeightRatio));
            canvas.drawBitmap(mBitmapLine, mMatrixLine, mPaint);
        }
        canvas.restore();
    }

    /**
     * 画内容区最左侧和最右侧的方块
     *
     * @param canvas
     */
    private void drawDiamond(Canvas canvas) {
        canvas.save();// 保存画布
        canvas.translate(0, top);

        float paddingTop = getPaddingTop();
        float paddingBottom = getPaddingBottom();
        // Tiles start just under the top line, which ends at paddingTop / 3 plus the line height.
        int startTop = (int) (paddingTop / spaceHeightRatio) + mBitmapLine.getHeight();
        do {
            //left
            int restore = canvas.save();// 保存画布
            canvas.translate(0, startTop);
            // This reset is needed because the matrix still holds the 180 degree rotation from the
            // previous pass.
            mMatrixDiamond.setRotate(0);
            canvas.drawBitmap(mBitmapDiamond, mMatrixDiamond, mPaint);
            mMatrixDiamond.setRotate(180, mBitmapDiamond.getWidth() / 2f, mBitmapDiamond.getHeight() / 2f);
            //right

            int restore1 = canvas.save();// 保存画布
            // The right column is inset by paddingRight and uses the tile turned 180 degrees about
            // its center, mirroring the left column.
            canvas.translate(wight - mBitmapDiamond.getWidth() - getPaddingRight(), 0f);

            canvas.drawBitmap(mBitmapDiamond, mMatrixDiamond, mPaint);

            canvas.restoreToCount(restore1);
            canvas.restoreToCount(restore);
            startTop += mBitmapDiamond.getHeight();
        } while (startTop + mBitmapDiamond.getHeight() <= height - paddingBottom / spaceHeightRatio);
        canvas.restore();
    }

}
