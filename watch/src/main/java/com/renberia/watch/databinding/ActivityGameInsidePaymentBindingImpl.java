package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.renberia.watch.common.AppGetString;

/**
 * Binding of layout activity_game_inside_payment, made by the mapper from the layout's root view.
 */
public class ActivityGameInsidePaymentBindingImpl extends PaymentViewBinding {

    public ActivityGameInsidePaymentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setData(AppGetString data) {
        mData = data;
        updateRegistration(0, data);
        invalidateAll();
    }
}
