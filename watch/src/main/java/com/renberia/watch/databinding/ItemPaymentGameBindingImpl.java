package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout item_payment_game, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ItemPaymentGameBindingImpl extends LayoutBinding {

    public ItemPaymentGameBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
