package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_launcher, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ActivityLauncherBindingImpl extends LayoutBinding {

    public ActivityLauncherBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
