/*
 * Shows a full-screen purchase screen that can be swiped away. onCreate reads the pay info parcel
 * from the intent extra "info", and initView fills in the name, item and price views. A tap on the
 * check button starts the purchase through UserPay. On success the callback swaps the check button
 * for a text view showing the server's reply, and the screen finishes one second later whatever
 * the result.
 */
package com.belranex.antsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belranex.gamepaylib.R;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class DiamondPayActivity extends SwipeBackActivity implements View.OnClickListener, View.OnTouchListener {
    private AntPayInfo mAntPayInfo;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView; Android rejects the request
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        setContentView(R.layout.diamond_pay_content);
        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            // With no extras, mAntPayInfo stays null and initView fails on its first use of it.
            mAntPayInfo = intent.getParcelableExtra("info");
        }
        initView();
    }

    TextView checkBtn;
    TextView checkBtn2;

    private void initView() {
        TextView txtName = (TextView) findViewById(R.id.product_name);
        txtName.setText(mAntPayInfo.getAppName());
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiamondPayActivity.this.finish();
            }
        });
        checkBtn = (TextView) findViewById(R.id.btn_checkpay);
        checkBtn.setOnClickListener(this);
        checkBtn.setVisibility(View.VISIBLE);
        TextView txtDiamond = (TextView) findViewById(R.id.product_prop);
        txtDiamond.setText(mAntPayInfo.getProductName());
        TextView txtPrice = (TextView) findViewById(R.id.product_price);
        // The amount string is divided by 100 with integer division, so the remainder is dropped:
        // "1999" shows as 19.
        txtPrice.setText(Integer.valueOf(mAntPayInfo.getMoneyAmount()) / 100 + "");
        checkBtn2 = (TextView) findViewById(R.id.btn_txt);
        // The result view stays hidden until a successful buy callback reveals it.
        checkBtn2.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        buyApp();
    }

    private void buyApp() {
        UserPay.getUserPay().setContext(mContext).buy(mAntPayInfo, new BuyAppListener() {
            @Override
            public void CallBack(int result, final String json) {
                // Only result 0 changes the views, and the change is posted through UiThreadUtil
                // so it runs on the main thread.
                if (result == 0) {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (checkBtn2 != null) {
                                checkBtn2.setVisibility(View.VISIBLE);
                                checkBtn2.setText(json);
                            }
                            if (checkBtn != null) {
                                checkBtn.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                // This runs for every result, so the screen closes one second after any buy
                // callback, whether it succeeded or not.
                UiThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DiamondPayActivity.this.finish();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
