/*
 * Frame layout that caps its own height. The cap is the smaller of a fixed maxHeight attribute and
 * a fraction of the screen height (60% by default), or just that fraction when no positive fixed
 * height is set. Constructors read attributes first and then compute the cap once, and onMeasure
 * rewrites the height spec before the normal frame measuring.
 */
package com.renberia.watch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renberia.watch.R;
import com.renberia.watch.utils.AppContextUtil;

/**
 * 高度剪切容器，使用时使用者不需要根据实际的内容高度设置子View的大小。
 */
public class MaxHeightView extends FrameLayout {

    /*最高高度占据屏幕的比例*/
    private float maxHeightRatio = 0.6f;
    /*固定高度*/
    private float maxHeight = 0.0f;

    public MaxHeightView(Context context) {
        super(context);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        updateMaxHeight();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);

        final int N = a.getIndexCount();
        // Only attributes set in the layout appear in the index list, so unset ones keep the 0.6
        // ratio and a maxHeight of 0, which means no fixed height.
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.MaxHeightView_maxHeightPercent) {
                maxHeightRatio = a.getFloat(attr, 0.6f);
            }else if(attr == R.styleable.MaxHeightView_maxHeight){
                maxHeight = a.getDimension(attr, 0f);
            }
        }
        a.recycle();
    }

    /**
     * 设置了像素高度时取其与屏幕百分比高度的较小值
     * 如果没设置，就使用屏幕百分比设置
     */
    private void updateMaxHeight(){
        // Example: with a 2000 px screen and ratio 0.6 the fraction is 1200. A fixed 1500 becomes
        // 1200, a fixed 800 stays 800, and no fixed height gives 1200.
        if(maxHeight <= 0){
            maxHeight = maxHeightRatio * AppContextUtil.getScreenHeight();
        }else {
            maxHeight = Math.min(maxHeight, maxHeightRatio * AppContextUtil.getScreenHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The size is capped at maxHeight in each mode; an unspecified mode becomes AT_MOST so the cap applies.
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = heightSize > maxHeight ? (int) maxHeight : heightSize;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED){
            heightSize = (int) maxHeight;
            heightMode = MeasureSpec.AT_MOST;
        }
        if (heightMode == MeasureSpec.AT_MOST)
            heightSize = heightSize > maxHeight ? (int) maxHeight : heightSize;
        int maxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, maxHeightMeasureSpec);
    }
}
