/*
 * Hands every touch event to ZoomAnima first, then dispatches it as usual, so the press effect
 * never changes whether the text view handles the touch.
 */
package com.renberia.watch.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks a little while pressed.
 */
public class TextViewZoomAnima extends AppCompatTextView {

    public TextViewZoomAnima(Context context) {
        super(context);
    }

    public TextViewZoomAnima(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ZoomAnima.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
