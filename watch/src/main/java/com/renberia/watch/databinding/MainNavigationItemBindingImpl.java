package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout main_navigation_item, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class MainNavigationItemBindingImpl extends LayoutBinding {

    public MainNavigationItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
