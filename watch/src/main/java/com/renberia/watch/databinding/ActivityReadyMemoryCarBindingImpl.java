package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_ready_memory_car, made by the mapper from the layout's root view.
 */
public class ActivityReadyMemoryCarBindingImpl extends ActivityReadyMemoryBinding {

    public ActivityReadyMemoryCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
