/*
 * Starts a WeChat QR-code prepay for the order, unwraps the code URL from the reply and draws it
 * as a QR bitmap. Drawing the code starts a single polling chain. At each CONFIRM_INTERVAL the
 * chain calls confirmPay, then either finishes the screen or schedules the next check. Network
 * callbacks are moved to the UI thread, and the success and polling callbacks first check
 * isFinishing. A failed prepay or an unparsable reply only sets the caption text, and polling
 * never starts.
 */
package com.renberia.watch.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.storyapi.order.OrderConfirm;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.utils.QrCodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an order by QR code: shows the WeChat pay code of the order in the "orderID" extra and asks
 * every few seconds whether it is paid. It closes with RESULT_OK and "isPaySuccess" true once paid,
 * with RESULT_CANCELED and false when the payment failed.
 */
public class OldQrCodePayActivity extends BaseActivity {

    /** How often the order is checked. */
    private static final long CONFIRM_INTERVAL = 3000;

    @AutoFindViewId(id = R.id.ivQrCode)
    private ImageView ivQrCode;
    @AutoFindViewId(id = R.id.tvDescription)
    private TextView tvDescription;

    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_default_qrcode;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras the id stays null and is still sent to prepayWX.
        orderId = bundle == null ? null : orderId(bundle);
        // The isFlowerOrder extra only switches the caption between the flower-gift wording and
        // the pay wording. A missing bundle gives the pay wording.
        tvDescription.setText(bundle != null && bundle.getBoolean("isFlowerOrder") ? "微信扫码送花" : "微信扫码支付");
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).prepayWX(orderId, "QR_CODE", new APICallback<String>() {
            @Override
            public void onSuccess(final String result) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // As PaymentInfoActivity reads it: an object whose "xml" field is a JSON
                        // string holding "codeUrl".
                        try {
                            // Example: {"xml":"{\"codeUrl\":\"u\"}"} yields u. If the inner JSON
                            // cannot be parsed or has no codeUrl, a JSONException goes to the
                            // catch.
                            showCode(new JSONObject(new JSONObject(result).optString("xml")).getString("codeUrl"));
                        } catch (JSONException e) {
                            // The error text replaces the caption, and no QR code or polling
                            // follows.
                            tvDescription.setText(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDescription.setText(errorInfo.getInfo());
                    }
                });
            }
        });
    }

    /**
     * The order to pay, from the screen's extras.
     */
    protected String orderId(Bundle extras) {
        // Subclasses can override this to read the id from another extra. It is only called when
        // extras exist.
        return extras.getString("orderID");
    }

    private void showCode(final String code) {
        ivQrCode.post(new Runnable() {
            @Override
            public void run() {
                // Posting waits until the view is laid out, so its width is known. A width of 0 is
                // raised to 1, so createQRCode never gets a zero size.
                int size = Math.max(ivQrCode.getWidth(), 1);
                Bitmap bitmap = QrCodeUtils.createQRCode(code, size);
                ivQrCode.setImageBitmap(bitmap);
                // Polling starts only once the code is drawn. showCode runs at most once per
                // screen, so only one check chain exists.
                confirmLater();
            }
        });
    }

    private void confirmLater() {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // A finished screen ends the chain here instead of calling confirmPay again.
                if (!isFinishing()) {
                    confirm();
                }
            }
        }, CONFIRM_INTERVAL);
    }

    /**
     * Mark 1 paid, 0 failed, anything else not yet.
     */
    private void confirm() {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).confirmPay(orderId, new APICallback<OrderConfirm>() {
            @Override
            public void onSuccess(final OrderConfirm orderConfirm) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // Example: mark 1 closes with RESULT_OK, mark 0 closes with
                        // RESULT_CANCELED, and mark 2 checks again 3000 ms later.
                        if (orderConfirm.getMark() == 1) {
                            finishWith(true);
                        } else if (orderConfirm.getMark() == 0) {
                            finishWith(false);
                        } else {
                            confirmLater();
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // A failed check is not final. Polling goes on until a mark of 0 or 1
                            // arrives or the screen closes.
                            confirmLater();
                        }
                    }
                });
            }
        });
    }

    private void finishWith(boolean paid) {
        Intent data = new Intent();
        data.putExtra("isPaySuccess", paid);
        setResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        finish();
    }
}
