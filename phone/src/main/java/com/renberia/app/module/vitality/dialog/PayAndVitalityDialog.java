/*
 * Offers VIP payment or paying with vitality, forwarding each choice to the listener. A cancel
 * button closes the dialog without any callback. The vitality cost must be set before the dialog
 * is created, because initData reads it once in onCreate.
 */
package com.renberia.app.module.vitality.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.renberia.app.R;

public class PayAndVitalityDialog extends NormalDialog {

    private TextView mTvNeedVitality;

    private int vitality;
    private OnPayAndVitalityListener mOnPayAndVitalityListener;

    public interface OnPayAndVitalityListener {

        void onVip();

        /**
         * Receives the cost that was set through setVitality.
         */
        void onVitality(int vitality);

    }

    public PayAndVitalityDialog(Context context) {
        super(context);
        setStyle(R.style.TranslucentDialog);
        setCustomView(R.layout.dialog_pay_vitality);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mTvNeedVitality = getView(R.id.tvNeedVitality);
        getView(R.id.clVIPPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayAndVitalityListener != null) {
                    mOnPayAndVitalityListener.onVip();
                }
            }
        });

        getView(R.id.clVitalityPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayAndVitalityListener != null) {
                    mOnPayAndVitalityListener.onVitality(vitality);
                }
            }
        });
        getView(R.id.btCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the listener gets no cancel event.
                dismiss();
            }
        });
    }

    private void initData() {
        // A cost of 0 hides the amount text, while any other value, including a negative one, is
        // shown.
        if(vitality == 0){
            mTvNeedVitality.setVisibility(View.GONE);
        }else {
            mTvNeedVitality.setVisibility(View.VISIBLE);
        }
        mTvNeedVitality.setText("" + vitality);
    }

    public void setOnPayAndVitalityListener(OnPayAndVitalityListener onPayAndVitalityListener) {
        mOnPayAndVitalityListener = onPayAndVitalityListener;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }
}
