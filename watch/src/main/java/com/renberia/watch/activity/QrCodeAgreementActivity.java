/*
 * Fetches an agreement web address from the server, then shows it as a QR code in a panel that
 * fades in. The success string is JSON whose "url" field is read inside a post to the root view.
 * The code is drawn in a second post once ivQrCode has a width, and only then is the screen kept
 * on. On error, handling is left to DelayDialogCallbackHelper and no code is drawn; destroying the
 * page always clears the screen-on flag.
 */
package com.renberia.watch.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.QrCodeUtils;
import com.renberia.watch.utils.StringUtils;
import com.renberia.watch.utils.UmengUtils;

/**
 * description: 隐私协议二维码页面
 */
public class QrCodeAgreementActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vAgreement)
    private View vAgreement;
    @AutoFindViewId(id = R.id.ivQrCode)
    private ImageView ivQrCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_agreement;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("进入隐私协议页面");

        loadingData();
    }

    private void loadingData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryAgreementWeb(new DelayDialogCallbackHelper<String>(this) {
                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // An empty or missing url leaves the panel unfaded and no code
                                // drawn.
                                String url = StringUtils.getStringValue(json, "url");
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                                AnimationUtils.fadeIn(vAgreement);
                                ivQrCode.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The screen is kept on only when the code is actually
                                        // drawn, unlike QrCodeActivity, which sets the flag before
                                        // checking the width.
                                        if (ivQrCode.getWidth() > 0) {
                                            switchScreenOn(true);
                                            Bitmap bitmap = QrCodeUtils.createQRCode(url, ivQrCode.getWidth());
                                            ivQrCode.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                    }
                });
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Cleared on every exit, even when no code was shown.
        switchScreenOn(false);
    }
}
