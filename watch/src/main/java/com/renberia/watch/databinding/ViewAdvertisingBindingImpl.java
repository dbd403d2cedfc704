package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout view_advertising, made by the mapper from the layout's root view.
 */
public class ViewAdvertisingBindingImpl extends AdvertisingBinding {

    public ViewAdvertisingBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
