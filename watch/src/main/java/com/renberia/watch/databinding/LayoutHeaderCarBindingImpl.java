package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout layout_header_car, made by the mapper from the layout's root view.
 */
public class LayoutHeaderCarBindingImpl extends LayoutHeaderCarBinding {

    public LayoutHeaderCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
