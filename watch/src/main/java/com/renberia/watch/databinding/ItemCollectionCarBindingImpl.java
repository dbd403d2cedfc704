package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout item_collection_car, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ItemCollectionCarBindingImpl extends LayoutBinding {

    public ItemCollectionCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
