/*
 * Holds the login values for the platform's auth API as static strings, choosing the debug or
 * release app id and secret once from AppConfig.isDebug when the class loads. initXTC fills an
 * auth request from those values and hands the activity's intent to the auth object. Because the
 * code, tokens and openId are static, every caller shares one copy, and XTC_PayManager reads appId
 * and openId straight from here. SaveData, GetData and ClearData copy these four values to
 * DataStore, copy them back from it, or blank them in both places.
 */
package com.renberia.watch.manager;

import com.renberia.watch.activity.MainActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.DataStore;
import com.xtc.authapi.a.c_2;
import com.xtc.authapi.c.a_2;

public class XTC_AuthLoginManager {
    private static XTC_AuthLoginManager instance;
    public a_2 authManager;

    public static String RELEASEappId="YOUR_RELEASE_APP_ID";//应用id
    public static String DEBUGappId="YOUR_DEBUG_APP_ID";//应用id
    public static String RELEASEappSecret="YOUR_RELEASE_APP_SECRET";//应用密钥，发布版
    public static String DEBUGappSecret = "YOUR_DEBUG_APP_SECRET";//应用密钥

    public static String appId="";
    public static String appSecret="";

    private static String scope = "1";//应用授权作用域，写死
    private static String state = "none";//唯一识别码

    public static String XTC_code="";//授权code
    public static String accessToken="";// 调用接口凭据
    public static String refreshToken="";// 刷新access_token凭据
    public static String openId="";// 用户的唯一凭证

    static {
        // This runs once when the class is loaded, so a later change to AppConfig.isDebug does not
        // switch these credentials.
        appId = AppConfig.isDebug ? DEBUGappId : RELEASEappId;
        appSecret = AppConfig.isDebug ? DEBUGappSecret : RELEASEappSecret;
    }

    public static XTC_AuthLoginManager getInstance() {
        if (instance == null)
            instance = new XTC_AuthLoginManager();
        return instance;
    }

    public void initXTC(MainActivity mainActivity) {
        // The request fields b, f and g receive the app id, scope and state before the request is
        // passed to b, and only after that is the activity's intent passed to a.
        authManager = new a_2(mainActivity.getContext());
        c_2 request = new c_2();
        request.b = appId;
        request.f = scope;
        request.g = state;
        authManager.b(request);
        authManager.a(mainActivity.getIntent(),mainActivity);
    }


    /**
     * Writes whatever is in memory at the time of the call, empty strings included.
     */
    public void SaveData(){
        DataStore.SetXTCcode(XTC_code);
        DataStore.SetXTC_token(accessToken);
        DataStore.SetXTC_refreshToken(refreshToken);
        DataStore.SetXTC_openId(openId);
    }

    /**
     * Replaces the in-memory values with the stored ones.
     */
    public void GetData(){
        XTC_code=DataStore.getXTCcode();
        accessToken=DataStore.getXTC_token();
        refreshToken=DataStore.getXTC_refreshToken();
        openId=DataStore.getXTC_openId();
    }

    /**
     * Both the static copies and the stored copies are blanked, so a later GetData also returns
     * empty strings.
     */
    public void ClearData(){
        XTC_code="";
        accessToken="";
        refreshToken="";
        openId="";
        DataStore.SetXTCcode("");
        DataStore.SetXTC_token("");
        DataStore.SetXTC_refreshToken("");
        DataStore.SetXTC_openId("");
    }

}
