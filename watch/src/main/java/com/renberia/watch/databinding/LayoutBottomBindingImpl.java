package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout layout_bottom, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class LayoutBottomBindingImpl extends LayoutBinding {

    public LayoutBottomBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
