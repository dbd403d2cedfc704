package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout view_login_hint, made by the mapper from the layout's root view.
 */
public class ViewLoginHintBindingImpl extends ViewLoginHintBinding {

    public ViewLoginHintBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
