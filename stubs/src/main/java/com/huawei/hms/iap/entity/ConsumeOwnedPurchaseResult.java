// Stand-in for Huawei HMS (com.huawei.hms, not served) IAP: a consumed purchase.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
