// Stand-in for the XTC watch auth SDK (com.xtc.authapi, not served; its names are obfuscated): the auth manager. b(request) sends an
// auth request; a(intent, handler) answers the pending request: as a user who cancelled (code "-1"),
// unless a test set an auth code with setTestAuthCode (code "000001").
package com.xtc.authapi.c;

import android.content.Context;
import android.content.Intent;

import com.xtc.authapi.a.c_2;
import com.xtc.authapi.a.d;

public class a_2 {

    public static final String CODE_SIGNED_IN = "000001";
    public static final String CODE_CANCELLED = "-1";

    private static String testAuthCode;
    private c_2 pending;

    public a_2(Context context) {
    }

    /** For tests only: the auth code the next answer carries; null answers as cancelled again. */
    public static void setTestAuthCode(String code) {
        testAuthCode = code;
    }

    public boolean b(c_2 request) {
        pending = request;
        return request != null;
    }

    public boolean a(Intent intent, com.xtc.authapi.b.a_2 handler) {
        if (pending == null || handler == null) {
            return false;
        }
        pending = null;
        d response = new d();
        if (testAuthCode != null) {
            response.a = CODE_SIGNED_IN;
            response.d = testAuthCode;
        } else {
            response.a = CODE_CANCELLED;
        }
        handler.onResp(response);
        return true;
    }
}
