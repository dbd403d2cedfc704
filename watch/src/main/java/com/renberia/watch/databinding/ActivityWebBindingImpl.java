package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_web, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ActivityWebBindingImpl extends LayoutBinding {

    public ActivityWebBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
