// Stand-in for the Qihoo watch pay center SDK (com.qihoo.paycenter, not served): how the user pays.
package com.qihoo.paycenter;

public enum PayType {
    WEIXIN, ALIPAY
}
