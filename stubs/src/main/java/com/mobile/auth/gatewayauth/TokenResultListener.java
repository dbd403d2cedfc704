// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, not served): the token result (a TokenRet JSON).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
