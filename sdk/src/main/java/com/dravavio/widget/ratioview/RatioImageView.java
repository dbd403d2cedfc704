/*
 * Measures as a plain ImageView, then keeps the measured width and swaps the height for one
 * derived from it through the two ratio attributes.
 */
package com.dravavio.widget.ratioview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dravavio.R;

/**
 * ImageView whose height follows its width by the ratio widthRatio:heightRatio (its attributes).
 * With no ratio it measures as a plain ImageView.
 */
public class RatioImageView extends ImageView {

    private float widthRatio;

    private float heightRatio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both ratios default to 0, and 0 turns the ratio off.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        widthRatio = a.getFloat(R.styleable.RatioImageView_widthRatio, 0);
        heightRatio = a.getFloat(R.styleable.RatioImageView_heightRatio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If either ratio is zero or negative, the plain measurement stands.
        if (widthRatio <= 0 || heightRatio <= 0) return;
        int width = getMeasuredWidth();
        // For example, width 300 with widthRatio 4 and heightRatio 3 gives round(300 * 3 / 4) =
        // 225. The height spec is not consulted here.
        setMeasuredDimension(width, Math.round(width * heightRatio / widthRatio));
    }
}
