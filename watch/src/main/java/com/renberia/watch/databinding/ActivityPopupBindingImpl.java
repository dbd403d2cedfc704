package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_popup, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ActivityPopupBindingImpl extends LayoutBinding {

    public ActivityPopupBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
