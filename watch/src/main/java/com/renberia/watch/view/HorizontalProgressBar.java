/*
 * Draws a horizontal progress line with its percentage text riding at the progress point: a
 * reached segment up to the text, then the text, then an unreached segment to the end. Its
 * protected fields and paint are shared with subclasses such as CircleProgressBar, which override
 * measuring and drawing. onMeasure stores the content width that onDraw scales by progress, so
 * drawing relies on an earlier measure pass.
 */
package com.renberia.watch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.renberia.watch.R;

/**
 * 水平进度条控件，为继承方便，控件类中资源无private的声明方式
 */
public class HorizontalProgressBar extends ProgressBar {

    /*当前进度的百分比文字的字号*/
    protected int textSize = spToPx(10);
    /*进度百分比字符串的颜色*/
    protected int textColor = 0x0FFC00D1;
    /*未达到的进度条的颜色*/
    protected int unreachedColor = 0xFFD3D6DA;
    /*已达到的进度条的颜色*/
    protected int reachedColor = 0x0FFC00D1;
    /*已达到进度条的高度*/
    protected int lineWidth = dpToPx(2);
    /*未达到进度条的高度*/
    protected int lineHeight = dpToPx(2);
    /*进度条值文字与进度条之间的距离*/
    protected int textGap = dpToPx(10);
    /*画笔*/
    protected Paint paint = new Paint();

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 初始化自定义参数
     * @param attributeSet 原始控件的参数
     * @see ProgressBar
     */
    private void initAttributes(AttributeSet attributeSet) {
        // Attributes missing from the layout keep the field defaults passed as fallbacks.
        // lineWidth is read from the reached bar height and lineHeight from the unreached one, so
        // both are thicknesses.
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attributeSet, R.styleable.HorizontalProgressBar);
        textSize = (int) typedArray.getDimension(
                R.styleable.HorizontalProgressBar_progress_text_size, textSize);
        textColor = typedArray.getColor(
                R.styleable.HorizontalProgressBar_progress_text_color, textColor);
        lineWidth = (int) typedArray.getDimension(
                R.styleable.HorizontalProgressBar_progress_reached_bar_height,
                lineWidth);
        reachedColor = typedArray.getColor(
                R.styleable.HorizontalProgressBar_progress_reached_color, reachedColor);
        unreachedColor = typedArray.getColor(
                R.styleable.HorizontalProgressBar_progress_unreached_color,
                unreachedColor);
        lineHeight = (int) typedArray.getDimension(
                R.styleable.HorizontalProgressBar_progress_unreached_bar_height,
                lineHeight);
        textGap = (int) typedArray.getDimension(
                R.styleable.HorizontalProgressBar_progress_text_gap, textGap);
        typedArray.recycle();
        // The size must be on the paint before measuring or drawing, because measureText and the
        // ascent and descent used for heights all read it.
        paint.setTextSize(textSize);
    }

    /**
     * The result is truncated toward zero, e.g. 10 dp at density 2.625 gives 26 px.
     */
    protected int dpToPx(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    protected int spToPx(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

    @Override
    @SuppressWarnings("all")
    protected synchronized void onDraw(Canvas canvas) {
        /*提前保存画布快照*/
        canvas.save();
        /*与居中方式相关，所以必须移置画布*/
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        // Set when the text has to be pinned to the right end; in that case no unreached line is
        // drawn.
        boolean noNeedUnRech = false;
        /*根据进度计算出已完成进度条的终点*/
        String text = getProgress() + "%";
        float radio = getProgress() * 1.0f / getMax();
        int textWidth = (int) paint.measureText(text);
        float progressX = contentWidth * radio;
        // Example: contentWidth 200, textWidth 30 and textGap 20. At 50% progressX is 100, so the
        // reached line ends at 90, the text spans 100 to 130 and the unreached line runs from 140
        // to 200. At 90%, 180 + 30 exceeds 200, so the text starts at 170 and the unreached line
        // is skipped.
        if (progressX + textWidth > contentWidth) {
            progressX = contentWidth - textWidth;
            noNeedUnRech = true;
        }
        float endx = progressX - textGap / 2;
        // The reached line is skipped when progress is so small that half the gap leaves no
        // positive length, as at 0%.
        if (endx > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(lineWidth);
            canvas.drawLine(0, 0, endx, 0, paint);
        }
        paint.setColor(textColor);
        /*负值确定了y轴是反向的*/
        int y = (int) -(paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, progressX, y, paint);
        if (!noNeedUnRech) {

            float start = progressX + textGap / 2 + textWidth;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(lineHeight);
            canvas.drawLine(start, 0, contentWidth, 0, paint);
        }
        canvas.restore();
    }

    /* 控件内部的前景宽度，不包含padding的影响 */
    private int contentWidth;
    /**
     * Width is the spec size in every mode, with no preferred width of its own. contentWidth
     * excludes horizontal padding.
     */
    @Override
    @SuppressWarnings("all")
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthvValue = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthvValue, height);
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @SuppressWarnings("all")
    private int measureHeight(int heightMeasureSpec) {
        int result;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY takes the given size. Otherwise the height is the vertical padding plus the
        // larger of the two bar thicknesses and the text height; under AT_MOST it is capped at the
        // size.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            int textHeight = (int) (paint.descent() - paint.ascent());
            result = getPaddingTop() + getPaddingBottom()
                    + Math.max(Math.max(lineWidth, lineHeight),
                    Math.abs(textHeight));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }
}
