package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout item_ranking_car, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ItemRankingCarBindingImpl extends LayoutBinding {

    public ItemRankingCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
