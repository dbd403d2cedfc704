// Stand-in for the XTC watch pay SDK (com.xtc.payapi, not served): a pay request.
package com.xtc.payapi.contact;

import android.graphics.Bitmap;

import java.math.BigDecimal;

public final class SendPayMesToXTC {

    private SendPayMesToXTC() {
    }

    public static class Request extends BaseRequest {
        public String appId;
        public String openId;
        public String orderId;
        public String checkCode;
        public String describeTitle;
        public String productInfos;
        public BigDecimal totalPrice;
        public int payType;
        public boolean isUseSdkOpenid;

        public void setThumbImage(Bitmap thumbImage) {
        }
    }
}
