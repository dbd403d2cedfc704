/*
 * Text view that covers its area, behind the text, with a grid of one tile image repeated in rows
 * and columns. The grid is recomputed on every draw from the size saved in onSizeChanged.
 */
package com.renberia.app.module.story.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renberia.app.R;

public class ImmerseUserSpeakTextView extends AppCompatTextView {

    private final Resources mRes;
    private final Paint mPaint;
    private final Bitmap mBitmapDiamond;
    private final float spaceHeightRatio = 2f;//分割line的高度和paddingTop的比例
    private int wight;
    private int height;

    public ImmerseUserSpeakTextView(Context context) {
        this(context, null);
    }

    public ImmerseUserSpeakTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseUserSpeakTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRes = context.getResources();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mBitmapDiamond = BitmapFactory.decodeResource(mRes, R.mipmap.img_chenjin_juese_bg_1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        wight = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDiamond(canvas);
        super.onDraw(canvas);
    }

    /**
     * 逐行平铺内容区的方块
     *
     * @param canvas
     */
    private void drawDiamond(Canvas canvas) {
        float paddingTop = getPaddingTop();
        // The first row starts half of paddingTop down: 20 px of padding puts it at 10.
        int startTop = (int) (paddingTop / spaceHeightRatio);
        do {
            int restore = canvas.save();// 保存画布
            canvas.translate(0, startTop);
            int startLeft = (int) mRes.getDimension(R.dimen.dp_5);
            int width = mBitmapDiamond.getWidth();
            do {
                canvas.drawBitmap(mBitmapDiamond, startLeft, 0, mPaint);
                startLeft += width;
            } while (startLeft + width <= wight);
            canvas.restoreToCount(restore);

            startTop += mBitmapDiamond.getHeight();
        } while (startTop <= height);
    }

}
