package com.dravavio.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one child per state (content, empty, error, loading, ...), each named by its tag. showView
 * shows the child whose tag equals the given one and hides the others; a tag no child has hides all.
 * With child slide on, the child that comes up slides in from below.
 */
public class StateLayout extends FrameLayout {

    private boolean childSlide;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showView(String tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show = tag != null && tag.equals(child.getTag());
            if (show && child.getVisibility() != VISIBLE && childSlide && getHeight() > 0) {
                child.setTranslationY(getHeight() / 4f);
                child.animate().translationY(0).setDuration(250).start();
            }
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setChildSlide(boolean childSlide) {
        this.childSlide = childSlide;
    }
}
