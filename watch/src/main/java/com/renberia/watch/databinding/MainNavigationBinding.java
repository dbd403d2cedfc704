/*
 * Finds the menu screen's settings button, nickname, logged-out and login or register views and
 * the menu list once under the given root; an id missing from the layout leaves its field null.
 */
package com.renberia.watch.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;

/**
 * Views of the menu screen (layout activity_main_navigation).
 */
public abstract class MainNavigationBinding extends LayoutBinding {

    public final View ivSetting;
    public final TextView tvNickname;
    public final View tvNotLogin;
    public final TextView tvLoginRegister;
    public final View tvRegisterHint;
    public final RecyclerView rvMenu;

    protected MainNavigationBinding(Object component, View root) {
        super(component, root);
        ivSetting = root.findViewById(R.id.ivSetting);
        // tvNickname and tvLoginRegister are TextView fields, so a differently typed view at those
        // ids throws ClassCastException.
        tvNickname = root.findViewById(R.id.tvNickname);
        tvNotLogin = root.findViewById(R.id.tvNotLogin);
        tvLoginRegister = root.findViewById(R.id.tvLoginRegister);
        tvRegisterHint = root.findViewById(R.id.tvRegisterHint);
        rvMenu = root.findViewById(R.id.rvMenu);
    }
}
