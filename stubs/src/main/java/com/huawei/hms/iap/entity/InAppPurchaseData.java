// Stand-in for Huawei HMS (com.huawei.hms, not served) IAP: one purchase, read from its JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {

    private final String purchaseToken;
    private final String developerPayload;
    private final int purchaseState;

    public InAppPurchaseData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        purchaseToken = object.optString("purchaseToken");
        developerPayload = object.optString("developerPayload");
        purchaseState = object.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
