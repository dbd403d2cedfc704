package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.renberia.watch.common.AppGetString;

/**
 * Binding of layout activity_authorization, made by the mapper from the layout's root view.
 */
public class ActivityAuthorizationBindingImpl extends AuthorizationBinding {

    public ActivityAuthorizationBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setAppString(AppGetString appString) {
        mAppString = appString;
        updateRegistration(0, appString);
        invalidateAll();
    }

    /**
     * Both variants show the unauthorized text and button label from the app strings.
     */
    @Override
    protected void bindValues() {
        String content = mAppString == null ? null : mAppString.getUnauthorized_content();
        String button = mAppString == null ? null : mAppString.getUnauthorized_button();
        setText(watchContent, content);
        setText(carContent, content);
        setText(watchButton, button);
        setText(carButton, button);
    }
}
