/*
 * Text view for a name label that paints, behind its text, a background image stretched to its
 * bounds, two star images and a horizontal row of tile images along its vertical center. Star and
 * tile sizes come from dimension resources. The left star rectangle is fixed at construction. The
 * background and the right star depend on the view size, so they are rebuilt in onSizeChanged.
 */
package com.renberia.app.module.story.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renberia.app.R;

public class ImmerseNpcNameTextView extends AppCompatTextView {

    private final static String TAG = "ImmerseNpcNameTextView";

    private final Bitmap mBitmapBackground;
    private final Rect mBitmapBackgroundRect;
    private Resources mRes;
    private Paint mPaint;
    private RectF mBackgroundDst;
    private Bitmap mStarBitmap;
    private RectF mStarRectFStart;
    private RectF mStarRectFEnd;
    private Rect mStarRect;
    private int wight;
    private int height;
    private Bitmap mBitmapDiamond;
    private Rect mDiamondRect;

    public ImmerseNpcNameTextView(Context context) {
        this(context, null);
    }

    public ImmerseNpcNameTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseNpcNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRes = context.getResources();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        //init
        mBitmapBackground = BitmapFactory.decodeResource(mRes, R.mipmap.img_chenjin_juese_bg);
        mBitmapBackgroundRect = new Rect(0, 0, mBitmapBackground.getWidth(), mBitmapBackground.getHeight());
        //init star
        mStarBitmap = BitmapFactory.decodeResource(mRes, R.mipmap.img_chenjin_xingxing2);
        mStarRect = new Rect(0, 0, mStarBitmap.getWidth(), mStarBitmap.getHeight());
        float startLeft = mRes.getDimension(R.dimen.dp_11);
        float startTop = mRes.getDimension(R.dimen.dp_17);
        // Left star: a dp_10 square whose top-left corner is dp_11 from the left edge and dp_17
        // from the top; it does not depend on the view size.
        mStarRectFStart = new RectF(startLeft, startTop,
                startLeft + mRes.getDimension(R.dimen.dp_10), startTop + mRes.getDimension(R.dimen.dp_10));
        //init diamond
        mBitmapDiamond = BitmapFactory.decodeResource(mRes, R.mipmap.img_chenjin_juese_bg_3);
        mDiamondRect = new Rect(0, 0, mBitmapDiamond.getWidth(), mBitmapDiamond.getHeight());

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        wight = w;
        height = h;
        mBackgroundDst = new RectF(0, 0, wight, height);
        float paddingRight = mRes.getDimension(R.dimen.dp_26);
        float paddingTop = mRes.getDimension(R.dimen.dp_0);
        // Right star: a dp_15 square whose right edge is dp_26 in from the view's right edge and
        // whose top sits at dp_0.
        mStarRectFEnd = new RectF(wight - paddingRight - mRes.getDimension(R.dimen.dp_15), paddingTop,
                wight - paddingRight, paddingTop + mRes.getDimension(R.dimen.dp_15));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();// 保存画布
        drawBackground(canvas);
        drawStar(canvas);
        drawDiamond(canvas);
        canvas.restore();
        // Decorations go first so the text from super.onDraw is painted over them.
        super.onDraw(canvas);
    }

    /**
     * 画背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawBitmap(mBitmapBackground, mBitmapBackgroundRect, mBackgroundDst, mPaint);
    }

    /**
     * 画内容区的星星
     *
     * @param canvas
     */
    private void drawStar(Canvas canvas) {
        canvas.drawBitmap(mStarBitmap, mStarRect, mStarRectFStart, mPaint);
        canvas.drawBitmap(mStarBitmap, mStarRect, mStarRectFEnd, mPaint);
    }

    /**
     * 画线的方块
     *
     * @param canvas
     */
    private void drawDiamond(Canvas canvas) {
        canvas.save();// 保存画布
        // The origin moves to the vertical center, and each tile is drawn half its own height
        // above it, so the row is centered on that line.
        canvas.translate(0, (float) height / 2);
        int width = mBitmapDiamond.getWidth();
        float paddingTop = mBitmapDiamond.getHeight() / 2f;
        int startLeft = (int) mRes.getDimension(R.dimen.dp_5);
        do {
            canvas.drawBitmap(mBitmapDiamond, startLeft, -(int) paddingTop, mPaint);
            startLeft += width;
        } while (startLeft + width < wight - (int) mRes.getDimension(R.dimen.dp_5));
        canvas.restore();
    }

}
