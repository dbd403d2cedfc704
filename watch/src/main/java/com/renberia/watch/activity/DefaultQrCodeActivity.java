/*
 * Renders a QR code for a URL passed in the intent extras, with a description below it. Screen-on
 * is switched on once the code is drawn and switched off again on destroy.
 */
package com.renberia.watch.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.QrCodeUtils;

public class DefaultQrCodeActivity extends BaseActivity {
    /**
     * Extra keys callers must use. Both values are read with getSerializable and cast to String,
     * so they must be put as Strings.
     */
    public static final String DEFAULT_QRCODE_URL = "QRCODE_URL";
    public static final String DEFAULT_QRCODE_DESC = "QRCODE_DESC";
    @AutoFindViewId(id = R.id.ivQrCode)
    private ImageView ivQrCode;
    @AutoFindViewId(id = R.id.tvDescription)
    private TextView tvDescription;
    @AutoFindViewId(id = R.id.vAgreement)
    private View vAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_default_qrcode;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String qrCodeUrl = (String) bundle.getSerializable(DEFAULT_QRCODE_URL);
            String qrCodeDesc = (String) bundle.getSerializable(DEFAULT_QRCODE_DESC);
            // The description is set even when the URL is empty.
            tvDescription.setText(qrCodeDesc);

            // With an empty URL only the description appears; vAgreement is not faded in and no
            // bitmap is made.
            if (!TextUtils.isEmpty(qrCodeUrl)) {
                AnimationUtils.fadeIn(vAgreement);
                // Posted so that ivQrCode has been laid out and its width can be used as the
                // bitmap size.
                ivQrCode.post(new Runnable() {
                    @Override
                    public void run() {
                        switchScreenOn(true);
                        Bitmap bm = QrCodeUtils.createQRCode(qrCodeUrl, ivQrCode.getWidth());
                        ivQrCode.setImageBitmap(bm);
                    }
                });
            }
        } else {
            ToastUtils.show("bundle信息有误");
        }
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Paired with the switchScreenOn(true) call in the posted runnable. It runs even when no
        // QR code was drawn.
        switchScreenOn(false);
    }

}
