package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_version, made by the mapper from the layout's root view.
 */
public class ActivityVersionBindingImpl extends VersionBinding {

    public ActivityVersionBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
