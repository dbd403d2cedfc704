// Stand-in for Huawei HMS (com.huawei.hms, not served) IAP: the purchase client over the stand-in's
// store of owned purchases, which starts empty (nothing bought); only a test adds to it with
// addOwnedPurchaseForTest. Consuming a purchase that is not owned fails.
package com.huawei.hms.iap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class IapClient {

    public static final int ERROR_NOT_OWNED = 60051;

    private static final List<String> OWNED_DATA = new ArrayList<>();
    private static final List<String> OWNED_SIGNATURES = new ArrayList<>();

    /** For tests only: records a bought, unconsumed purchase (its InAppPurchaseData JSON). */
    public static synchronized void addOwnedPurchaseForTest(String purchaseJson, String signature) {
        OWNED_DATA.add(purchaseJson);
        OWNED_SIGNATURES.add(signature);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        synchronized (IapClient.class) {
            return Task.forResult(new OwnedPurchasesResult(new ArrayList<>(OWNED_DATA), new ArrayList<>(OWNED_SIGNATURES)));
        }
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        synchronized (IapClient.class) {
            for (int i = 0; i < OWNED_DATA.size(); i++) {
                try {
                    if (new InAppPurchaseData(OWNED_DATA.get(i)).getPurchaseToken().equals(req.getPurchaseToken())) {
                        OWNED_DATA.remove(i);
                        OWNED_SIGNATURES.remove(i);
                        return Task.forResult(new ConsumeOwnedPurchaseResult());
                    }
                } catch (JSONException ignored) {
                }
            }
        }
        return Task.forException(new IapApiException(ERROR_NOT_OWNED, "purchase not owned"));
    }

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
        int IN_APP_NONCONSUMABLE = 1;
        int IN_APP_SUBSCRIPTION = 2;
    }
}
