/*
 * Shows a translucent dialog with two tappable areas, one for a VIP purchase and one for
 * exchanging vitality, and forwards each tap to the listener set through
 * setOnPayAndVitalityListener. Views are bound in onCreate and the listener field is read at tap
 * time, so it can be set before or after show().
 */
package com.renberia.app.module.story.chat.function;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.renberia.app.R;

public class PayAndImmerseDialog extends NormalDialog {

    private OnPayAndVitalityListener mOnPayAndVitalityListener;

    public PayAndImmerseDialog(Context context) {
        super(context);
        setStyle(R.style.TranslucentDialog);
        setCustomView(R.layout.dialog_pay_immerse);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        getView(R.id.clVIPPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set; dismissing the dialog is left to the
                // listener.
                if (mOnPayAndVitalityListener != null) mOnPayAndVitalityListener.onVip();
            }
        });
        getView(R.id.clVitalityPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes 0; no balance is read here.
                if (mOnPayAndVitalityListener != null) mOnPayAndVitalityListener.onVitality(0);
            }
        });
    }

    public void setOnPayAndVitalityListener(OnPayAndVitalityListener onPayAndVitalityListener) {
        mOnPayAndVitalityListener = onPayAndVitalityListener;
    }

    private void initData() {

    }

    public interface OnPayAndVitalityListener {
        void onVip();

        void onVitality(int vitalityBalance);
    }
}
