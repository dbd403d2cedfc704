package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout layout_header, made by the mapper from the layout's root view.
 */
public class LayoutHeaderBindingImpl extends LayoutHeaderBinding {

    public LayoutHeaderBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
