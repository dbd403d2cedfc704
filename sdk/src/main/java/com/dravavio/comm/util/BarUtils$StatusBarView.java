/*
 * Plain View with no drawing or state of its own; its two constructors let it be created from code
 * or inflated from XML with attributes.
 */
package com.dravavio.comm.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarUtils$StatusBarView extends View {
    public BarUtils$StatusBarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BarUtils$StatusBarView(final Context context) {
        super(context);
    }
}
