package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_main_navigation, made by the mapper from the layout's root view.
 */
public class ActivityMainNavigationBindingImpl extends MainNavigationBinding {

    public ActivityMainNavigationBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
