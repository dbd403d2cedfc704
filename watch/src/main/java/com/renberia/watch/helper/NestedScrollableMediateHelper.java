package com.renberia.watch.helper;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * des : 嵌套滑动中介者
 */
public class NestedScrollableMediateHelper {

    private final ViewGroup mHostView;

    private float mInitialX = 0, mInitialY = 0;

    public NestedScrollableMediateHelper(ViewGroup hostView) {
        mHostView = hostView;
    }

    /**
     * Deltas are measured from the ACTION_DOWN position, so a gesture's direction is judged by its
     * total travel.
     */
    public void onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float dx = event.getX() - mInitialX;
                final float dy = event.getY() - mInitialY;
                // Only when the host can scroll vertically does a mostly vertical drag
                // ask ancestors not to intercept, so the host keeps the gesture.
                if (mHostView.canScrollVertically(1) || mHostView.canScrollVertically(-1)) {
                    if (Math.abs(dx) < Math.abs(dy)) {
                        mHostView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
    }

}
