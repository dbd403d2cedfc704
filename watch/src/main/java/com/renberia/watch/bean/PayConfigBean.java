/*
 * Holds the payment setting delivered to the WatchAPI queryPaySettingCConfig callback, split into
 * a CustomerServiceDTO of refund and unsubscribe texts and a PaymentMethodDTO of payment switches.
 * The fields carry no logic, and each getter and setter only reads or writes its own field.
 * PayConfigHelper.queryPayConfig receives an instance in its callback and copies the
 * PaymentMethodDTO values and the CustomerServiceDTO reference into its own singleton state, so a
 * field added or renamed here must also be handled in that copy.
 */
package com.renberia.watch.bean;

public class PayConfigBean {
    /**
     * PayConfigHelper reads this only when paymentMethod is not null, and then stores the
     * reference itself, so a null here replaces whatever customer service it held before.
     */
    private CustomerServiceDTO customerService;

    public CustomerServiceDTO getCustomerService() {
        return customerService;
    }

    public void setCustomerService(CustomerServiceDTO customerService) {
        this.customerService = customerService;
    }

    /**
     * When this is null, PayConfigHelper keeps all of its payment switches and its customer
     * service at their previous values.
     */
    private PaymentMethodDTO paymentMethod;

    public PaymentMethodDTO getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethodDTO paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Texts for the refund and unsubscribe screens; the samples in the comment below are HTML
     * fragments, while number has no sample.
     */
    public static class CustomerServiceDTO {
        /**
         * displayRefundPage : true
         * RefundFail : <h5>10:00~22:00可以拨打客服电话：</h5>
         * RefundHint : <h5>有任何问题可以拨打客服电话：</h5>
         * RefundSucess : <h5>请耐心等候我们会在24小时内处理好问题；</h5>
         * RefundUnavailable : <h5>不可以拨打客服电话哦：</h5>
         * unsubscribing : <h5>会员退订状态</h5>
         * unsubscribeFail : <h5>退款失败提示</h5>
         * unsubscribeHint : <h5>退款中提示</h5>
         * unsubscribeSucess : <h5>退款成功提示</h5>
         */

        private String number;
        /**
         * A primitive, so it reads false whenever no value was set, unlike the boxed switches in
         * PaymentMethodDTO.
         */
        private boolean displayRefundPage;
        /**
         * The capitalised field names here and below are kept as they stand, while their accessors
         * still use the usual getRefundFail form.
         */
        private String RefundFail;
        private String RefundHint;
        private String RefundSucess;
        private String unsubscribing;
        private String unsubscribeFail;
        private String unsubscribeHint;
        private String RefundUnavailable;

        private String unsubscribeSucess;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public boolean isDisplayRefundPage() {
            return displayRefundPage;
        }

        public void setDisplayRefundPage(boolean displayRefundPage) {
            this.displayRefundPage = displayRefundPage;
        }

        public String getRefundFail() {
            return RefundFail;
        }

        public void setRefundFail(String RefundFail) {
            this.RefundFail = RefundFail;
        }

        public String getRefundHint() {
            return RefundHint;
        }

        public void setRefundHint(String RefundHint) {
            this.RefundHint = RefundHint;
        }

        public String getRefundSucess() {
            return RefundSucess;
        }

        public void setRefundSucess(String RefundSucess) {
            this.RefundSucess = RefundSucess;
        }

        public String getUnsubscribing() {
            return unsubscribing;
        }

        public void setUnsubscribing(String unsubscribing) {
            this.unsubscribing = unsubscribing;
        }

        public String getUnsubscribeFail() {
            return unsubscribeFail;
        }

        public void setUnsubscribeFail(String unsubscribeFail) {
            this.unsubscribeFail = unsubscribeFail;
        }

        public String getUnsubscribeHint() {
            return unsubscribeHint;
        }

        public void setUnsubscribeHint(String unsubscribeHint) {
            this.unsubscribeHint = unsubscribeHint;
        }

        public String getRefundUnavailable() {
            return RefundUnavailable;
        }

        /**
         * Assigns without this. because the lower-case parameter name does not shadow the
         * capitalised field.
         */
        public void setRefundUnavailable(String refundUnavailable) {
            RefundUnavailable = refundUnavailable;
        }

        public String getUnsubscribeSucess() {
            return unsubscribeSucess;
        }

        public void setUnsubscribeSucess(String unsubscribeSucess) {
            this.unsubscribeSucess = unsubscribeSucess;
        }
    }

    /**
     * Payment switches held as boxed Boolean values, so each one is null until it is set;
     * PayConfigHelper reads each of them into a primitive boolean field of its own.
     */
    public static class PaymentMethodDTO {
        /**
         * wx : true
         * wxMiniProgramUrl : pages/index/index
         * zfb : true
         * tonglian : false
         * yunshanfu: true //安卓手机APP中微信云闪付支付的开关
         * paytype:true  微信第三方支付(第二套支付体系)开关
         */

        private Boolean monthlyPay;
        private Boolean huaweiPay;
        private Boolean wx;
        /**
         * Its sample value, pages/index/index, is the same string PayConfigHelper uses as its
         * default pathPages.
         */
        private String wxMiniProgramUrl;
        private Boolean zfb;
        private Boolean tonglian;
        private Boolean paytype;
        private Boolean yunshanfu;

        /**
         * One of only two String values among the payment settings, next to wxMiniProgramUrl;
         * PayConfigHelper copies it as it is and starts it as an empty string.
         */
        private String yunshanfubonus;

        public String getYunshanfubonus() {
            return yunshanfubonus;
        }

        public void setYunshanfubonus(String yunshanfubonus) {
            this.yunshanfubonus = yunshanfubonus;
        }

        public Boolean getHuaweiPay() {
            return huaweiPay;
        }

        public void setHuaweiPay(Boolean huaweiPay) {
            this.huaweiPay = huaweiPay;
        }

        public Boolean getMonthlyPay() {
            return monthlyPay;
        }

        public void setMonthlyPay(Boolean monthlyPay) {
            this.monthlyPay = monthlyPay;
        }

        public Boolean getPaytype() {
            return paytype;
        }

        public void setPaytype(Boolean paytype) {
            this.paytype = paytype;
        }

        public Boolean getYunshanfu() {
            return yunshanfu;
        }

        public void setYunshanfu(Boolean yunshanfu) {
            this.yunshanfu = yunshanfu;
        }

        public String getWxMiniProgramUrl() {
            return wxMiniProgramUrl;
        }

        public void setWxMiniProgramUrl(String wxMiniProgramUrl) {
            this.wxMiniProgramUrl = wxMiniProgramUrl;
        }

        public Boolean getWx() {
            return wx;
        }

        public void setWx(Boolean wx) {
            this.wx = wx;
        }

        public Boolean getZfb() {
            return zfb;
        }

        public void setZfb(Boolean zfb) {
            this.zfb = zfb;
        }

        public Boolean getTonglian() {
            return tonglian;
        }

        public void setTonglian(Boolean tonglian) {
            this.tonglian = tonglian;
        }
    }
}
