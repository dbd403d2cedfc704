package com.renberia.watch.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;

/**
 * Shows whether a payment went through. Its result is RESULT_OK for a paid order and
 * RESULT_CANCELED otherwise; the payment pages pass it back to the page that asked for the payment.
 */
public class PayResultActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    @AutoFindViewId(id = R.id.tvConfirm)
    private TextView tvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // "isPaySuccess" from the payment pages; the older pages put "data".
        boolean isPaySuccess = getIntent().getBooleanExtra("isPaySuccess", getIntent().getBooleanExtra("data", false));
        tvTitle.setText(isPaySuccess ? "支付成功" : "支付失败");
        setResult(isPaySuccess ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
