/*
 * Lets the user buy between 1 and 100 flowers for a work named in the "data" extra and pay for
 * them by QR code. Two lookups run on start. One fills the title line with work and author names;
 * the other fetches the unit price and, once it arrives, wires the minus, plus and send buttons.
 * Sending first requests an order id, then launches OldQrCodePayActivity through
 * mActivityResultLauncher. The payment screen's result is passed straight back to this screen's
 * caller before it finishes.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.storyapi.order.Price;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.pay.OldQrCodePayActivity;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;

/**
 * @desc： 赠送小红花
 */
public class SendFlowerActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvWorkName)
    private TextView tvWorkName;

    @AutoFindViewId(id = R.id.ivLess)
    private View ivLess;

    @AutoFindViewId(id = R.id.tvFlowerNumber)
    private TextView tvFlowerNumber;

    @AutoFindViewId(id = R.id.ivAdd)
    private View ivAdd;

    @AutoFindViewId(id = R.id.tvPrice)
    private TextView tvPrice;

    @AutoFindViewId(id = R.id.tvSendFlower)
    private View tvSendFlower;

    /**
     * Number of flowers to buy, kept between 1 and 100 by the minus and plus handlers; the first
     * total shown is therefore one unit price.
     */
    private int mFlowerNumber = 1;

    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // The story info and the flower price are requested in parallel. Both use the work name
        // from the "data" extra.
        Bundle bundle = getIntent().getExtras();
        String workName = bundle.getString("data");
        loadingData(workName);
        loadingFlowerData(workName);
        // Registration happens in onSupportCreate because AndroidX only accepts
        // registerForActivityResult before the activity is started. The callback forwards the
        // payment screen's result code and data through setResult and then finishes, so the caller
        // sees the payment outcome directly.
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                setResult(result.getResultCode(), result.getData());
                finish();
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void loadingData(String workName) {
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryInfo(workName, new DelayDialogCallbackHelper<StoryInfo>(SendFlowerActivity.this) {
            @Override
            public void onSuccess(StoryInfo storyInfo) {
                super.onSuccess(storyInfo);
                // The helper's own onSuccess runs first; only the view update is moved to the main
                // thread with ThreadUtils.runOnUiThread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(storyInfo);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
            }
        });
    }

    private void setData(StoryInfo storyInfo) {
        tvWorkName.setText(storyInfo.getWorkName() + " - " + storyInfo.getAuthorName());
    }

    private void loadingFlowerData(String workName) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryFlowerPrice(workName, new DelayDialogCallbackHelper<Price>(this) {
            @Override
            public void onSuccess(Price price) {
                super.onSuccess(price);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // workName is passed along so the send handler can reuse it when it
                        // creates the order.
                        setFlowerData(price.getPrice(), workName);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
            }
        });
    }

    private void setFlowerData(String flowerPrice, String workName) {
        // With an empty or null price no listeners are attached, so the minus, plus and send
        // buttons get no handlers from this screen.
        if (TextUtils.isEmpty(flowerPrice)) return;

        tvPrice.setText("¥ " + getTotalPrice(flowerPrice) + "元");

        ivLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1; after each change the total is recomputed from
                // the unit price captured in flowerPrice.
                if (1 == mFlowerNumber) return;

                mFlowerNumber--;
                tvFlowerNumber.setText(String.valueOf(mFlowerNumber));

                tvPrice.setText("¥ " + getTotalPrice(flowerPrice) + "元");
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 100 is the highest count one order can reach.
                if (100 == mFlowerNumber) return;

                mFlowerNumber++;
                tvFlowerNumber.setText(String.valueOf(mFlowerNumber));

                tvPrice.setText("¥ " + getTotalPrice(flowerPrice) + "元");
            }
        });

        tvSendFlower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are blocked while the order is requested. The consumer re-enables the
                // button on both outcomes because errors reach it as a null id.
                tvSendFlower.setClickable(false);
                getFlowerOrder(workName, flowerPrice, mFlowerNumber, new Consumer<String>() {
                    @Override
                    public void accept(String orderId) {
                        tvSendFlower.setClickable(true);
                        // A null or empty id, which includes the error case, shows a retry toast
                        // instead of opening payment.
                        if (!TextUtils.isEmpty(orderId)) {
                            startQrCodePay(orderId);
                        } else {
                            ToastUtils.show("获取订单失败，请重试");
                        }
                    }
                });
            }
        });
    }

    private void startQrCodePay(String orderID) {
        // The payment screen receives the order id plus a flag marking it as a flower order.
        Bundle bundle = BundleUtil.newBuilder()
                .putString("orderID", orderID)
                .putBoolean("isFlowerOrder", true)
                .build();
        Intent intent = new Intent(SendFlowerActivity.this, OldQrCodePayActivity.class);
        intent.putExtras(bundle);
        mActivityResultLauncher.launch(intent);
    }

    private void getFlowerOrder(String workName, String price, int flowerNumber, Consumer<String> completeCallback) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryOrderId(
                workName, "鲜花", "FLOWER", price, flowerNumber, new DelayDialogCallbackHelper<String>(this) {
                    @Override
                    public void onSuccess(String orderID) {
                        super.onSuccess(orderID);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (completeCallback != null) {
                                    completeCallback.accept(orderID);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (completeCallback != null) {
                                    // Errors are turned into a null id so the caller handles
                                    // success and failure in one consumer.
                                    completeCallback.accept(null);
                                }
                            }
                        });
                    }
                });
    }

    private float getTotalPrice(String flowerPrice) {
        // Multiplies in double and narrows to float. For example, unit price "0.1" with 3 flowers
        // gives 0.30000000000000004, which becomes 0.3f and is shown as "¥ 0.3元". A price string
        // that is not a number makes parseDouble throw NumberFormatException.
        return (float) (mFlowerNumber * Double.parseDouble(flowerPrice));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_flower;
    }
}
