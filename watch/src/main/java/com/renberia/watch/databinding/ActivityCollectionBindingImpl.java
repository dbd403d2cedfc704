package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_collection, made by the mapper from the layout's root view.
 */
public class ActivityCollectionBindingImpl extends CollectionBinding {

    public ActivityCollectionBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
