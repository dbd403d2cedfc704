package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout item_ready_memory_car, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ItemReadyMemoryCarBindingImpl extends LayoutBinding {

    public ItemReadyMemoryCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
