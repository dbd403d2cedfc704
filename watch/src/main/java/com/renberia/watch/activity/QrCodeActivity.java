/*
 * Shows a title and a QR code built from a URL passed in the launching intent, fading the code's
 * panel in and keeping the screen on while it is shown; leaving the page clears the screen-on
 * flag.
 */
package com.renberia.watch.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.QrCodeUtils;

public class QrCodeActivity extends BaseActivity {

    /**
     * Extra keys for the code's content and title; both are read with getSerializable and cast to
     * String.
     */
    public static final String QRCODE_URL = "QRCODE_URL";
    public static final String QRCODE_TITLE = "QRCODE_TITLE";

    @AutoFindViewId(id = R.id.vAgreement)
    private View vAgreement;
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.ivQrCode)
    private ImageView ivQrCode;
    @AutoFindViewId(id = R.id.tvDescription)
    private TextView tvDescription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_agreement;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String qrCodeUrl = (String) bundle.getSerializable(QRCODE_URL);
        String qrCodeTitle = (String) bundle.getSerializable(QRCODE_TITLE);
        // A missing or empty title clears the text rather than keeping the layout's own text.
        if (!TextUtils.isEmpty(qrCodeTitle)) {
            tvTitle.setText(qrCodeTitle);
        } else {
            tvTitle.setText("");
        }
        tvDescription.setText("扫码参加活动");
        // Without a URL the panel is not faded in, no code is drawn and the screen-on flag is
        // never set.
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return;
        }
        AnimationUtils.fadeIn(vAgreement);
        // Posted so the view is laid out; the screen-on flag is set even while the width is still
        // zero, and the bitmap is drawn at the view's width.
        ivQrCode.post(new Runnable() {
            @Override
            public void run() {
                switchScreenOn(true);
                if (ivQrCode.getWidth() > 0) {
                    Bitmap bitmap = QrCodeUtils.createQRCode(qrCodeUrl, ivQrCode.getWidth());
                    ivQrCode.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Turns the flag off on every exit, including when it was never turned on.
        switchScreenOn(false);
    }
}
