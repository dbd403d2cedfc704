package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_ready_memory, made by the mapper from the layout's root view.
 */
public class ActivityReadyMemoryBindingImpl extends ActivityReadyMemoryBinding {

    public ActivityReadyMemoryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
