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
        private Bitmap thumbImage;

        public void setThumbImage(Bitmap thumbImage) {
            this.thumbImage = thumbImage;
        }

        public Bitmap getThumbImage() {
            return thumbImage;
        }
    }
}
