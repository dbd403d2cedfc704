package com.renberia.watch.wight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box whose state can also be set with an animation flag.
 */
public class SmoothCheckBox extends AppCompatCheckBox {

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The same as setChecked(checked); the box is drawn in its new state at once either way.
     */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }
}
