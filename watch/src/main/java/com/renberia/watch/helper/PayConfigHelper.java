/*
 * Keeps the payment switches, pathPages and customer service settings in one enum INSTANCE,
 * starting from built-in defaults that queryPayConfig overwrites with values from the server's
 * PayConfigBean. Callers read the current state through the is and get accessors and see the
 * defaults until a query returns a paymentMethod section.
 */
package com.renberia.watch.helper;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.PayConfigBean;

public enum PayConfigHelper {
    INSTANCE;
    /**
     * Static fields, separate from the INSTANCE state that queryPayConfig updates; nothing here
     * assigns them.
     */
    public static String appID = "YOUR_WECHAT_APP_ID";
    public static String ghID = "YOUR_MINI_PROGRAM_GH_ID";

    /**
     * CustomerServiceDTO > number
     */
    private PayConfigBean.CustomerServiceDTO customerService;
    // 跳转页面
    private String pathPages = "pages/index/index";
    // 微信LOGO支付
    private boolean wx = true;
    // 支付宝支付
    private boolean zfb = true;
    // 通联支付
    private boolean tonglian = false;
    private boolean paytype = true;
    //月支付
    private boolean monthlyPay = false;
    /**
     * huaweiPay starts true, like wx, zfb and paytype, so these stay enabled until a query
     * supplies values.
     */
    private boolean huaweiPay = true;
    /**
     * Empty, not null, until a query supplies the text.
     */
    private String yunshanfubonus = "";

    /**
     * 是否使用微信云闪付
     */
    private boolean yunshanfu = false;

    public String getYunshanfubonus() {
        return yunshanfubonus;
    }

    public boolean isMonthlyPay() {
        return monthlyPay;
    }

    public boolean isHuaweiPay() {
        return huaweiPay;
    }

    public boolean isPaytype() {
        return paytype;
    }

    public void setPaytype(boolean paytype) {
        this.paytype = paytype;
    }

    public boolean isYunshanfu() {
        return yunshanfu;
    }

    public void setYunshanfu(boolean yunshanfu) {
        this.yunshanfu = yunshanfu;
    }

    /**
     * Null until a query succeeds with a response that has a paymentMethod section.
     */
    public PayConfigBean.CustomerServiceDTO getCustomerService() {
        return customerService;
    }

    /**
     * 获取支付类型
     */
    public void queryPayConfig(Consumer<Boolean> consumer) {
        // The consumer gets true on any successful reply, even one without paymentMethod, so true
        // means that the request worked, not that the settings changed. On a request error it gets
        // false and the previous values stay.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryPaySettingCConfig(new APICallback<PayConfigBean>() {
                    @Override
                    public void onSuccess(PayConfigBean payConfigBean) {
                        PayConfigBean.PaymentMethodDTO paymentMethod = payConfigBean.getPaymentMethod();
                        if (null != paymentMethod) {
                            wx = paymentMethod.getWx();
                            zfb = paymentMethod.getZfb();
                            tonglian = paymentMethod.getTonglian();
                            pathPages = paymentMethod.getWxMiniProgramUrl();
                            yunshanfu = paymentMethod.getYunshanfu();
                            paytype = paymentMethod.getPaytype();
                            monthlyPay = paymentMethod.getMonthlyPay();
                            huaweiPay = paymentMethod.getHuaweiPay();
                            // Copied inside the paymentMethod check, so a reply with customer
                            // service but no payment method leaves it unchanged.
                            customerService = payConfigBean.getCustomerService();
                            yunshanfubonus = paymentMethod.getYunshanfubonus();
                        }
                        if (null != consumer) {
                            consumer.accept(true);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        if (null != consumer) {
                            consumer.accept(false);
                        }
                    }
                });
    }

    public boolean isWx() {
        return wx;
    }

    public boolean isZfb() {
        return zfb;
    }

    public boolean isTonglian() {
        return tonglian;
    }

    public String getPathPages() {
        return pathPages;
    }
}
