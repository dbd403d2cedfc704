// Stand-in for Huawei HMS (com.huawei.hms, not served) IAP: a request for the owned purchases.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {

    public void setPriceType(int priceType) {
    }
}
