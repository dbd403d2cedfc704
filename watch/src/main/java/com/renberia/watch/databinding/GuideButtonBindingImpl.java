package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout guide_button, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class GuideButtonBindingImpl extends LayoutBinding {

    public GuideButtonBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
