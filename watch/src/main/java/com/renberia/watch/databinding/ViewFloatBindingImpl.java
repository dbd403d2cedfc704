package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout view_float, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ViewFloatBindingImpl extends LayoutBinding {

    public ViewFloatBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
