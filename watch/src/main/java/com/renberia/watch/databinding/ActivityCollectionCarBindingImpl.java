package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_collection_car, made by the mapper from the layout's root view.
 */
public class ActivityCollectionCarBindingImpl extends CollectionBinding {

    public ActivityCollectionCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
