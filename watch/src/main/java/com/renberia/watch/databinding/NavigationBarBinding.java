package com.renberia.watch.databinding;

import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;

/**
 * Views of the navigation bar: back, title and its bottom line (layout layout_navigation).
 */
public abstract class NavigationBarBinding extends LayoutBinding {

    public final View backButton;
    public final TextView titleText;
    public final View bottomLine;

    protected NavigationBarBinding(Object component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.backButton);
        titleText = root.findViewById(R.id.titleText);
        bottomLine = root.findViewById(R.id.bottomLine);
    }
}
