package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout view_login_marquee, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ViewLoginMarqueeBindingImpl extends LayoutBinding {

    public ViewLoginMarqueeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
