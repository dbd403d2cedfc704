/*
 * A loading popup set up with dismiss-on-outside-touch and a light shadow. Unlike the other
 * popups, its constructor does not call show(), so the caller must call show() and later dismiss()
 * on the instance.
 */
package com.renberia.watch.popup;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;

/**
 * The lint check is silenced because this view has only a Context constructor and so cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class LoadingPopup extends CenterPopupView {

    public LoadingPopup(@NonNull Context context) {
        super(context);
        new XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .shadowBgColor(ContextCompat.getColor(context, R.color.colorBlack5))
                .asCustom(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_loading;
    }

}
