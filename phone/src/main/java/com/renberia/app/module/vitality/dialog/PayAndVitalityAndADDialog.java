/*
 * Offers three ways to proceed: VIP payment, paying with vitality, or watching an ad. Each row
 * forwards its click to the listener. Back and outside taps cannot dismiss it; only the close icon
 * does, and it then calls onClose. The vitality amount and the boutique flag are read in onCreate,
 * so their setters must run before the dialog is created.
 */
package com.renberia.app.module.vitality.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.renberia.app.R;

public class PayAndVitalityAndADDialog extends NormalDialog {

    private TextView mTvNeedVitality;

    /**
     * The cost shown in tvNeedVitality and passed to onVitality.
     */
    private int vitality;
    private OnPayAndVitalityListener mOnPayAndVitalityListener;
    /**
     * When true, the ad option is hidden.
     */
    private boolean isBoutique;

    public interface OnPayAndVitalityListener {

        void onVip();

        void onVitality(int vitality);

        void onAd();

        void onClose();

    }

    public PayAndVitalityAndADDialog(Context context) {
        super(context);
        setStyle(R.style.TranslucentDialog);
        setCustomView(R.layout.dialog_pay_ad_vitality);
        // Not cancelable, so the close icon is the only way out and onClose is always the closing
        // callback.
        setCancelable(false);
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
                    // Passes the vitality value held at click time.
                    mOnPayAndVitalityListener.onVitality(vitality);
                }
            }
        });

        getView(R.id.clVitalityAD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayAndVitalityListener != null) {
                    mOnPayAndVitalityListener.onAd();
                }
            }
        });
        getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onClose runs, so the listener sees it already
                // closed.
                dismiss();
                if(mOnPayAndVitalityListener!=null){
                    mOnPayAndVitalityListener.onClose();
                }

            }
        });

        // This is read during onCreate only; calling setBoutique afterwards does not hide the row.
        if(isBoutique){
            getView(R.id.clVitalityAD).setVisibility(View.GONE);
        }
    }

    private void initData() {

        mTvNeedVitality.setText("" + vitality);
    }

    public void setOnPayAndVitalityListener(OnPayAndVitalityListener onPayAndVitalityListener) {
        mOnPayAndVitalityListener = onPayAndVitalityListener;
    }

    public void setBoutique(boolean boutique) {
        isBoutique = boutique;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }
}
