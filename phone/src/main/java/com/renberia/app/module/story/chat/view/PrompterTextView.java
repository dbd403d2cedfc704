/*
 * Text view that paints two translucent, slightly skewed four-sided shapes behind its text, one
 * over the other and tilted opposite ways. onDraw reads the dp_1, dp_2 and dp_3 sizes on each
 * frame, draws the back shape, shifts the canvas right by dp3 and draws the front shape. Both
 * shapes reuse one Path and one Paint, resetting the path and setting the color before each fill.
 */
package com.renberia.app.module.story.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.renberia.app.R;

public class PrompterTextView extends AppCompatTextView {

    private int width;
    private int height;
    private Resources mRes;
    private Paint mPaint;
    private Rect mRectFront;
    private Rect mRectBottom;

    private Path mPath;

    private Matrix mMatrix;

    public PrompterTextView(Context context) {
        this(context, null);
    }

    public PrompterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrompterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRes = context.getResources();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAlpha(80);
        mMatrix = new Matrix();
        mPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();// 保存画布
        int dp1 = (int) mRes.getDimension(R.dimen.dp_1);
        int dp2 = (int) mRes.getDimension(R.dimen.dp_2);
        int dp3 = (int) mRes.getDimension(R.dimen.dp_3);
        drawBackgroundRect(canvas, dp1, dp2, dp3);
        // The shift moves the front shape's rightmost corner from width - dp3 to width. With dp1
        // at 3, dp2 at 6 and dp3 at 9 px on a 100 by 40 view, the back corners are (3,0), (91,6),
        // (88,40), (0,34), and the front ones after the shift are (9,6), (97,0), (100,34),
        // (12,40).
        canvas.translate(dp3, 0);
        drawFrontRect(canvas, dp1, dp2, dp3);
        canvas.restore();
        // The shapes come first so the text drawn by super.onDraw lies on top.
        super.onDraw(canvas);
    }

    /**
     * 画后面的矩形
     *
     * @param canvas
     * @param dp1
     * @param dp2
     * @param dp3
     */
    private void drawBackgroundRect(Canvas canvas, int dp1, int dp2, int dp3) {
        mPath.reset();
        mPath.moveTo(dp1, 0f);
        mPath.lineTo(width - dp3, dp2);
        mPath.lineTo(width - dp1 - dp3, height);
        mPath.lineTo(0, height - dp2);
        mPath.close();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_80FFE9BF));
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 画前面的矩形
     *
     * @param canvas
     * @param dp1
     * @param dp2
     * @param dp3
     */
    private void drawFrontRect(Canvas canvas, int dp1, int dp2, int dp3) {
        mPath.reset();
        mPath.moveTo(0, dp2);
        mPath.lineTo(width - dp1 - dp3, 0f);
        mPath.lineTo(width - dp3, height - dp2);
        mPath.lineTo(dp1, height);
        mPath.close();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_99FFFFFF));
        canvas.drawPath(mPath, mPaint);
    }

}
