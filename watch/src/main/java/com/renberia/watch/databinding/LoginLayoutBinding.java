/*
 * Binds the login screen's phone and code inputs with their clear buttons, the SMS-code and login
 * texts and the two statement views. Its two headers each get their own nested binding, built on
 * the include's root. A header id absent from the layout leaves that field null, so either header
 * may be missing. The app strings are stored by a subclass's setAppString and read back by
 * getAppString.
 */
package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.common.AppGetString;

/**
 * Views of the phone and SMS-code login screen (layout activity_login).
 */
public abstract class LoginLayoutBinding extends LayoutBinding {

    public final ViewLoginHintBinding bindPhoneHeader;
    public final LayoutHeaderBinding otherLoginHeader;
    /**
     * EditText fields make construction throw ClassCastException if the view with this id is of
     * another type.
     */
    public final EditText etPhone;
    public final View ivClearPhone;
    public final EditText etCaptcha;
    public final View ivClearCaptcha;
    public final TextView tvSmsCode;
    public final View loginBackground;
    public final TextView tvLogin;
    public final View tvStatement;
    public final View tvPrivateStatement;

    protected AppGetString mAppString;

    protected LoginLayoutBinding(Object component, View root) {
        super(component, root);
        View bindPhoneHeaderView = root.findViewById(R.id.bindPhoneHeader);
        // The component is cast to DataBindingComponent, so only such a component or null is
        // accepted; any other type throws ClassCastException here.
        bindPhoneHeader = bindPhoneHeaderView == null ? null : new ViewLoginHintBindingImpl((DataBindingComponent) component, bindPhoneHeaderView);
        View otherLoginHeaderView = root.findViewById(R.id.otherLoginHeader);
        otherLoginHeader = otherLoginHeaderView == null ? null : new LayoutHeaderBindingImpl((DataBindingComponent) component, otherLoginHeaderView);
        etPhone = root.findViewById(R.id.etPhone);
        ivClearPhone = root.findViewById(R.id.ivClearPhone);
        etCaptcha = root.findViewById(R.id.etCaptcha);
        ivClearCaptcha = root.findViewById(R.id.ivClearCaptcha);
        tvSmsCode = root.findViewById(R.id.tvSmsCode);
        loginBackground = root.findViewById(R.id.loginBackground);
        tvLogin = root.findViewById(R.id.tvLogin);
        tvStatement = root.findViewById(R.id.tvStatement);
        tvPrivateStatement = root.findViewById(R.id.tvPrivateStatement);
    }

    public abstract void setAppString(AppGetString appString);

    public AppGetString getAppString() {
        return mAppString;
    }
}
