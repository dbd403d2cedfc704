/*
 * Staggered grid layout manager that scales every scroll delta by a speed factor before the grid
 * scrolls; the factor is 1.0 by default and only the vertical one can be set.
 */
package com.renberia.watch.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class CustomGLayoutManager extends StaggeredGridLayoutManager {

    private double horizontalSpeed = 1.0d;
    private double verticalSpeed = 1.0d;

    public CustomGLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public CustomGLayoutManager(Context context, AttributeSet attrs,
                                 int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy((int) (horizontalSpeed * dx), recycler, state);
        if (scrolled == (int) (horizontalSpeed * dx)) {
            return dx;
        } else {
            return scrolled;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the grid takes the whole scaled delta, the original delta is reported as consumed so
        // the caller sees nothing left over; a shorter result means an edge was hit and is
        // returned unchanged. Example: speed 0.5 and dy 40 scroll 20 and return 40.
        int scrolled = super.scrollVerticallyBy((int) (verticalSpeed * dy), recycler, state);
        if (scrolled == (int) (verticalSpeed * dy)) {
            return dy;
        } else {
            return scrolled;
        }
    }

    public void setVerticalSpeed(double speed) {
        this.verticalSpeed = speed;
    }
}
