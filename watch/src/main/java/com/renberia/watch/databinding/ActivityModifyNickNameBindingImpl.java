package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_modify_nick_name, made by the mapper from the layout's root view.
 */
public class ActivityModifyNickNameBindingImpl extends ModifyNikeNameBinding {

    public ActivityModifyNickNameBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
