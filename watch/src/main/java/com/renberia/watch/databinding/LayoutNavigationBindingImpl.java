package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout layout_navigation, made by the mapper from the layout's root view.
 */
public class LayoutNavigationBindingImpl extends NavigationBarBinding {

    public LayoutNavigationBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
