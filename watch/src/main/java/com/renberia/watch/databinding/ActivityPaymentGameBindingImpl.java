package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.renberia.watch.common.AppGetString;

/**
 * Binding of layout activity_payment_game, made by the mapper from the layout's root view.
 */
public class ActivityPaymentGameBindingImpl extends PaymentGameBinding {

    public ActivityPaymentGameBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setStrings(AppGetString strings) {
        mStrings = strings;
        updateRegistration(0, strings);
        invalidateAll();
    }
}
