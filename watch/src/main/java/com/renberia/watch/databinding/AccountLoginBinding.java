/*
 * Abstract binding for the account login layout. The constructor resolves the views by id once,
 * and a subclass supplies setAppString to store and observe the strings object.
 */
package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.renberia.watch.R;
import com.renberia.watch.common.AppGetString;

/**
 * Views of the account login screen (layout activity_account_login).
 */
public abstract class AccountLoginBinding extends LayoutBinding {

    public final View loginButton;
    public final View otherPhoneButton;
    public final ViewLoginHintBinding otherPhoneLayout;

    protected AppGetString mAppString;

    protected AccountLoginBinding(Object component, View root) {
        super(component, root);
        loginButton = root.findViewById(R.id.button);
        otherPhoneButton = root.findViewById(R.id.forgot_password);
        // The included hint layout gets its own nested binding built from that view. If the layout
        // lacks the id, the field stays null, so callers must check it.
        View otherPhoneLayoutView = root.findViewById(R.id.otherPhoneLayout);
        otherPhoneLayout = otherPhoneLayoutView == null ? null : new ViewLoginHintBindingImpl((DataBindingComponent) component, otherPhoneLayoutView);
    }

    public abstract void setAppString(AppGetString appString);

    public AppGetString getAppString() {
        return mAppString;
    }
}
