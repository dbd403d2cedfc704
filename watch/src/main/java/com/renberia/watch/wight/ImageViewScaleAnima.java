/*
 * Hands every touch event to ZoomAnima first, then dispatches it as usual, so the press effect
 * never changes whether the view handles the touch.
 */
package com.renberia.watch.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shrinks a little while pressed.
 */
public class ImageViewScaleAnima extends AppCompatImageView {

    public ImageViewScaleAnima(Context context) {
        super(context);
    }

    public ImageViewScaleAnima(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ZoomAnima.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
