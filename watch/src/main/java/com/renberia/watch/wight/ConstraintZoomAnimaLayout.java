/*
 * While isAnima is on, every touch goes to ZoomAnima before normal dispatch; the touch still
 * reaches children and listeners either way, as the result of super is returned unchanged.
 */
package com.renberia.watch.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout that shrinks a little while pressed; openAnima switches that off or on.
 */
public class ConstraintZoomAnimaLayout extends ConstraintLayout {

    private boolean isAnima = true;

    public ConstraintZoomAnimaLayout(Context context) {
        super(context);
    }

    public ConstraintZoomAnimaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event.
     */
    public void openAnima(boolean open) {
        isAnima = open;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAnima) {
            ZoomAnima.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
