package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_main_car, made by the mapper from the layout's root view.
 */
public class ActivityMainCarBindingImpl extends MainActivityBinding {

    public ActivityMainCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
