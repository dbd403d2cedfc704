package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_works_info, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ActivityWorksInfoBindingImpl extends LayoutBinding {

    public ActivityWorksInfoBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
