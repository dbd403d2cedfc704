package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_qr_code, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ActivityQrCodeBindingImpl extends LayoutBinding {

    public ActivityQrCodeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
