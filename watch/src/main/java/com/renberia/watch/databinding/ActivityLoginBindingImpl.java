package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.renberia.watch.common.AppGetString;

/**
 * Binding of layout activity_login, made by the mapper from the layout's root view.
 */
public class ActivityLoginBindingImpl extends LoginLayoutBinding {

    public ActivityLoginBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setAppString(AppGetString appString) {
        mAppString = appString;
        updateRegistration(0, appString);
        invalidateAll();
    }
}
