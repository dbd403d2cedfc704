// Stand-in for Huawei HMS (com.huawei.hms, not served) IAP: a purchase with its signature.
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {

    private String inAppPurchaseData;
    private String inAppDataSignature;

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }

    public void setInAppPurchaseData(String inAppPurchaseData) {
        this.inAppPurchaseData = inAppPurchaseData;
    }

    public String getInAppDataSignature() {
        return inAppDataSignature;
    }

    public void setInAppDataSignature(String inAppDataSignature) {
        this.inAppDataSignature = inAppDataSignature;
    }
}
