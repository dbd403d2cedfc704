/*
 * Single-instance enum whose share method asks the service for a QR code of type SHARE and, when
 * the reply carries a QR code URL, opens a QrCodePop on the current top activity and reports true
 * through the optional consumer. A failed request reports false.
 */
package com.renberia.watch.helper;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.ActivityQrCodeBean;
import com.renberia.watch.popup.QrCodePop;

public enum ActivityQrCodeHelper {
    INSTANCE;

    public void invite() {}

    /**
     * The consumer may be null; it is checked before each call.
     */
    public void share(Consumer<Boolean> consumer) {
        // 请求分享二维码，成功后弹出二维码弹窗
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryActivityQrCode("SHARE", new APICallback<ActivityQrCodeBean>() {
                    @Override
                    public void onSuccess(ActivityQrCodeBean bean) {
                        // With a null or empty URL no popup is created and the consumer is not
                        // called at all, so a caller waiting on the callback gets no answer in
                        // that case.
                        if(!TextUtils.isEmpty(bean.getQrCodeUrl())){
                            new QrCodePop(ActivityUtils.getTopActivity(),  bean.getTitle(), bean.getContent(), bean.getQrCodeUrl(),null);
                            if (consumer != null) {
                                consumer.accept(true);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (consumer != null) {
                            consumer.accept(false);
                        }
                    }
                });
    }

    public void sign() {}
}
