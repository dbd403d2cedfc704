// Stand-in for Huawei HMS (com.huawei.hms, not served) IAP: the entry to the purchase client.
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {

    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
