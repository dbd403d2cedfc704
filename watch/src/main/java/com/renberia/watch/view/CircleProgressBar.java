/*
 * Draws progress as a ring with the percentage text centered inside. It draws a full circle in the
 * unreached color, then a clockwise arc in the reached color starting at the right-hand side and
 * sweeping progress/max of 360 degrees. Colors, stroke widths and text size come from the
 * HorizontalProgressBar attributes, and onMeasure fixes the radius and stroke offset that onDraw
 * uses.
 */
package com.renberia.watch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.renberia.watch.R;
import com.renberia.watch.utils.AppContextUtil;

/**
 * 绘制一个带百分比显示的圆环形进度条
 */
public class CircleProgressBar extends HorizontalProgressBar {

    /*圆半径*/
    private int radius = AppContextUtil.dpToPx(30.0);
    /*线宽的最大值*/
    private int maxStrokeWidth;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressBar);
        radius = (int) ta.getDimension(
                R.styleable.CircleProgressBar_circularRadius, radius);
        ta.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    @SuppressWarnings("all")
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is a square whose expected side is the diameter plus the thicker stroke plus
        // horizontal padding; the smaller resolved side wins and the radius is refit to it.
        // Example: radius 60, strokes 6 and no padding expect 126; an exact width of 100 with an
        // at-most height of 300 resolves to 100 and 126, so the side is 100, the radius becomes
        // (100 - 6) / 2 = 47, and the next pass starts from 47.
        maxStrokeWidth = Math.max(lineWidth, lineHeight);
        int expect = radius * 2 + maxStrokeWidth + getPaddingLeft()
                + getPaddingRight();
        int width = resolveSize(expect, widthMeasureSpec);
        int height = resolveSize(expect, heightMeasureSpec);
        int realwidth = Math.min(width, height);
        radius = (realwidth - getPaddingLeft() - getPaddingRight() - maxStrokeWidth) / 2;
        setMeasuredDimension(realwidth, realwidth);
    }

    @Override
    @SuppressWarnings("all")
    protected synchronized void onDraw(Canvas canvas) {
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        canvas.save();
        // Shifting by half the stroke keeps a stroke centered on the radius inside the view.
        canvas.translate(getPaddingLeft() + maxStrokeWidth / 2, getPaddingTop() + maxStrokeWidth / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedColor);
        paint.setStrokeWidth(lineHeight);
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setColor(reachedColor);
        paint.setStrokeWidth(lineWidth);

        // Example: progress 25 of max 100 gives a 90 degree arc.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), 0, sweepAngle, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, radius - textWidth / 2, radius - textHeight, paint);
        canvas.restore();
    }
}
