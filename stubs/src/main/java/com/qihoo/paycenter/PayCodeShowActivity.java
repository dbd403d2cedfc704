// Stand-in for the Qihoo watch pay center SDK (com.qihoo.paycenter, not served): the screen that shows an order's pay code
// and polls the order; its handler shows the pay URL (message 1002) and onPayDone closes it.
package com.qihoo.paycenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

public class PayCodeShowActivity extends Activity {

    public static final String EXTRA_ORDER_ID = "order_id";

    public String orderId;
    public int counter;
    public Dialog loadingDialog;
    private TextView codeView;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002 && codeView != null) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                codeView.setText(String.valueOf(msg.obj));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        codeView = new TextView(this);
        setContentView(codeView);
    }

    public void onPayDone() {
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        finish();
    }
}
