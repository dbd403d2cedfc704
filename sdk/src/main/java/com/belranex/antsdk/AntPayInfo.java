/*
 * Holds one payment request as strings and two ints: the user id, amounts, exchange rate, app and
 * product identity, notify URI, package name, extra app data, expiry and pay URL. The Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order, so the object
 * survives being passed in an Intent bundle. AntSDKHelper fills in the package and app name before
 * a request and stores the returned pay URL and user id. ChargeActivity receives the object again
 * as the "info" extra.
 */
package com.belranex.antsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App支付信息实体
 *
 */
public class AntPayInfo implements Parcelable {

    /**
     * Kept as a string; AntSDKHelper.payExtWithPermission stores the numeric watchuid from the
     * reply here, for example 42 becomes "42".
     */
    private String antUserId;
    private String moneyAmount;
    private String moneyCost;
    private String exchangeRate;
    private String appId;
    private String productName;
    private int repeat;
    private String appName;
    private String productId;
    private String notifyUri;
    /**
     * The helper fills this from the host Context's package name; ChargeActivity appends it to the
     * QR code URL.
     */
    private String packageName;
    private String appExt;
    private int expire;
    /**
     * Set from the "url" field of a ret 0 reply; showPayExt will not open the pay screen while
     * this is null or empty.
     */
    private String payurl;

    /**
     * Lets callers build the object field by field through the setters.
     */
    public AntPayInfo() {

    }

    /**
     * Reads in the same order writeToParcel writes. The two ints sit at positions 7 (repeat) and
     * 13 (expire), so a field moved or added on only one side shifts every later read onto the
     * wrong value.
     */
    protected AntPayInfo(Parcel in) {
        antUserId = in.readString();
        moneyAmount = in.readString();
        moneyCost = in.readString();
        exchangeRate = in.readString();
        appId = in.readString();
        productName = in.readString();
        repeat = in.readInt();
        appName = in.readString();
        productId = in.readString();
        notifyUri = in.readString();
        packageName = in.readString();
        appExt = in.readString();
        expire = in.readInt();
        payurl = in.readString();
    }

    /**
     * Android uses this to rebuild the object, for example when ChargeActivity calls
     * getParcelableExtra("info").
     */
    public static final Creator<AntPayInfo> CREATOR = new Creator<AntPayInfo>() {
        @Override
        public AntPayInfo createFromParcel(Parcel in) {
            return new AntPayInfo(in);
        }

        @Override
        public AntPayInfo[] newArray(int size) {
            return new AntPayInfo[size];
        }
    };

    public String getAntUserId() {
        return antUserId;
    }

    public void setAntUserId(String antUserId) {
        this.antUserId = antUserId;
    }

    public String getMoneyAmount() {
        return moneyAmount;
    }

    public void setMoneyAmount(String moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public String getMoneyCost() {
        return moneyCost;
    }

    public void setMoneyCost(String moneyCost) {
        this.moneyCost = moneyCost;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getProductName() {
        return productName;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getNotifyUri() {
        return notifyUri;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppExt() {
        return appExt;
    }

    public void setAppExt(String appExt) {
        this.appExt = appExt;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    @Override
    public String toString() {
        // Used by the debug log in AntSDKHelper.showPayExt; moneyCost is not part of this text.
        String infoStr = "AntPayInfo [antUserId=" + antUserId
                + ", moneyAmount=" + moneyAmount + ", exchangeRate="
                + exchangeRate + ", appId=" + appId + ", productName="
                + productName + ", repeat=" + repeat + ", appName="
                + appName + ", productId=" + productId + ", notifyUri="
                + notifyUri + ", packageName=" + packageName + ", appExt="
                + appExt + ", expire=" + expire + ", payurl=" + payurl
                + "]";

        return infoStr;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null strings are allowed here: Parcel.writeString writes a null marker and readString
        // returns null for it.
        parcel.writeString(antUserId);
        parcel.writeString(moneyAmount);
        parcel.writeString(moneyCost);
        parcel.writeString(exchangeRate);
        parcel.writeString(appId);
        parcel.writeString(productName);
        parcel.writeInt(repeat);
        parcel.writeString(appName);
        parcel.writeString(productId);
        parcel.writeString(notifyUri);
        parcel.writeString(packageName);
        parcel.writeString(appExt);
        parcel.writeInt(expire);
        parcel.writeString(payurl);
    }
}
