package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_anti_addiction, made by the mapper from the layout's root view.
 */
public class ActivityAntiAddictionBindingImpl extends AntiAddictionBinding {

    public ActivityAntiAddictionBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
