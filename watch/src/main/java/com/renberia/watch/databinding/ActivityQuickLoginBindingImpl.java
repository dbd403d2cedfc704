package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_quick_login, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ActivityQuickLoginBindingImpl extends LayoutBinding {

    public ActivityQuickLoginBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
