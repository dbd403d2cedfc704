/*
 * Makes every scroll last mDuration milliseconds, 300 unless setDuration changes it, whatever
 * duration the caller passes.
 */
package com.renberia.watch.wight;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that runs every page change for one fixed duration.
 */
public class FixedSpeedScroller extends Scroller {

    private int mDuration = 300;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        // Affects only scrolls started after this call.
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored, so callers that ask for their own duration still get
        // mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
