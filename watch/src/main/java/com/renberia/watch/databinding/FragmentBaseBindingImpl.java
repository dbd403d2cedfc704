package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout fragment_base, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class FragmentBaseBindingImpl extends LayoutBinding {

    public FragmentBaseBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
