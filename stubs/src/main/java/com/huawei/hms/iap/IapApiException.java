// Stand-in for Huawei HMS (com.huawei.hms, not served) IAP: a purchase call that failed.
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;

public class IapApiException extends ApiException {

    public IapApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    public String getStatus() {
        return getStatusCode() + ": " + getMessage();
    }
}
