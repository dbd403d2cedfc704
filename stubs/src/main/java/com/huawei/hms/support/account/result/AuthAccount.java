// Stand-in for Huawei HMS (com.huawei.hms, not served) account: a signed-in account.
package com.huawei.hms.support.account.result;

public class AuthAccount {

    private final String authorizationCode;

    public AuthAccount(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
