/*
 * Turns generic scroll events from mouse wheels and other pointer devices, and from rotary
 * encoders, into direct vertical scrolling of this nested scroll view. The raw axis value is
 * scaled down, and each non-zero step moves at least one pixel. Events of other kinds, and any
 * event while the view is not visible, go to the default NestedScrollView handling.
 */
package com.renberia.watch.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class NestedGenericScrollView extends NestedScrollView {

    /**
     * Multiplier applied to the raw axis value before rounding, so it sets the distance moved for
     * each wheel or rotary step.
     */
    private final float mVerticalScrollFactor = 0.3f;

    public NestedGenericScrollView(@NonNull Context context) {
        this(context, null);
    }

    public NestedGenericScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedGenericScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (getVisibility() == VISIBLE && event.getAction() == MotionEvent.ACTION_SCROLL) {
            final float vscroll;
            // Pointer sources report the wheel on AXIS_VSCROLL and rotary encoders report on
            // AXIS_SCROLL; any other source yields 0, which makes delta 0 and moves nothing.
            if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
                vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            } else if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                vscroll = event.getAxisValue(MotionEvent.AXIS_SCROLL);
            } else {
                vscroll = 0;
            }

            // The axis value is scaled by 0.3 and rounded: a value of 10 moves 3 px, and a non-zero
            // value that rounds to 0 still moves 1 px in its direction.
            int delta = Math.round(vscroll * mVerticalScrollFactor);
            if (delta == 0 && vscroll != 0) {
                delta = vscroll > 0 ? 1 : -1;
            }
            // The content range must exceed half the view's height for the event to be consumed
            // here; otherwise it falls through. The sign is flipped, so a value of 10 gives delta
            // 3 and scrollBy(0, -3).
            if (computeVerticalScrollRange() > getHeight() / 2) {
                scrollBy(0, -delta);
                return true;
            }
            return super.onGenericMotionEvent(event);
        }

        return super.onGenericMotionEvent(event);
    }
}
