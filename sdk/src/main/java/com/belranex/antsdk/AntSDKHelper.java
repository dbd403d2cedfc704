/*
 * Serves as the host app's entry point for starting the payment library and placing or checking
 * payments. getInstance keeps one instance but replaces the static Context on every call, so
 * whichever caller came last supplies the Context for all later work. Each public entry point
 * first asks for storage and phone-state permissions through CheckPermission and calls into
 * UserPay only when they are granted. UserPay answers with JSON strings, which are passed to the
 * single registered CheckPayListener: code 0 for success, or -1/-2 through showError. startLoop is
 * also driven from ChargeActivity.
 */
package com.belranex.antsdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belranex.android.common.util.NetworkType;
import com.belranex.android.common.util.StringUtils;
import com.belranex.android.common.util.SystemUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AntSDKHelper {
    /**
     * Static, so one setDebug call turns on the Log.d output for every caller and for
     * ChargeActivity, which reads it through isDebug().
     */
    private static boolean isDebug = false;
    private static AntSDKHelper mInstance;
    /**
     * Only one listener is held. It receives results from checkPayNoQrCode, userPay,
     * payExtWithPermission, showError and ChargeActivity.refreshPay.
     */
    private CheckPayListener mCheckPayListener;
    /**
     * Static and overwritten by every getInstance call; all later UserPay calls, toasts and
     * startActivity calls use this Context.
     */
    private static Context mContext;

    private static final int REQUEST_CODE_SETTING = 1;

    /**
     * Creates the instance lazily on the first call. The Context is replaced even when the
     * instance already exists, so passing a different Context later changes it for every user.
     */
    public static AntSDKHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AntSDKHelper();
        }
        AntSDKHelper.mContext = context;
        return mInstance;
    }

    public void setDebug(boolean isDebug) {
        AntSDKHelper.isDebug = isDebug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    // 初始化
    public void initSDK() {
        // UserPay is initialised only after both permissions are granted. onFailed and onNotApply
        // do nothing, so a denial leaves the SDK uninitialised and no caller is told.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}; //需要的权限
        new CheckPermission(mContext).requestPermission(permissions, new CheckPermission.PermissionLinstener() {
            @Override
            public void onSuccess(Context context, List<String> permissionList) {
                // Passes a null listener, so this overload reports no result of initialisation.
                UserPay.getUserPay().setContext(mContext).init(null);
            }

            @Override
            public void onFailed(Context context, List<String> permissionList) {
            }

            @Override
            public void onNotApply(Context context, List<String> permissionList) {
            }
        });
    }

    // 初始化
    public void initSDK(final String compantName) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}; //需要的权限
        new CheckPermission(mContext).requestPermission(permissions, new CheckPermission.PermissionLinstener() {
            @Override
            public void onSuccess(Context context, List<String> permissionList) {
                // Same as the no-argument overload, but hands compantName to UserPay as a second
                // argument.
                UserPay.getUserPay().setContext(mContext).init(null, compantName);
            }

            @Override
            public void onFailed(Context context, List<String> permissionList) {
            }

            @Override
            public void onNotApply(Context context, List<String> permissionList) {
            }
        });

    }

    // 初始化
    public void initSDK(InitListener listener) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}; //需要的权限
        new CheckPermission(mContext).requestPermission(permissions, new CheckPermission.PermissionLinstener() {
            @Override
            public void onSuccess(Context context, List<String> permissionList) {
                // The caller's InitListener is passed through, so it can learn the init result; it
                // is only called if the permissions were granted.
                UserPay.getUserPay().setContext(mContext).init(listener);
            }

            @Override
            public void onFailed(Context context, List<String> permissionList) {
            }

            @Override
            public void onNotApply(Context context, List<String> permissionList) {
            }
        });
    }

    // 初始化
    public void initSDK(InitListener listener, final String companyName) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}; //需要的权限
        new CheckPermission(mContext).requestPermission(permissions, new CheckPermission.PermissionLinstener() {
            @Override
            public void onSuccess(Context context, List<String> permissionList) {
                // Combines both variants: passes the listener and the company name.
                UserPay.getUserPay().setContext(mContext).init(listener, companyName);
            }

            @Override
            public void onFailed(Context context, List<String> permissionList) {
            }

            @Override
            public void onNotApply(Context context, List<String> permissionList) {
            }
        });
    }


    public int getWatchUid() {
        // ChargeActivity puts this value into the QR code URL as the watchid parameter.
        return UserPay.getUserPay().getWatchUid();
    }

    // 注册充值回调
    public void setCheckPayListener(CheckPayListener checkPayListener) {
        // Replaces any earlier listener. Null is allowed, because every caller checks for null
        // before calling it.
        this.mCheckPayListener = checkPayListener;
    }


    public CheckPayListener getCheckPayListener() {
        return mCheckPayListener;
    }


    // 检测充值
    public void checkPay(final AntPayInfo antPayInfo) {
        // Permission gate for checkPayNoQrCode; if permission is denied, no check is made and no
        // listener is called.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}; //需要的权限
        new CheckPermission(mContext).requestPermission(permissions, new CheckPermission.PermissionLinstener() {
            @Override
            public void onSuccess(Context context, List<String> permissionList) {
                checkPayNoQrCode(antPayInfo);
            }

            @Override
            public void onFailed(Context context, List<String> permissionList) {
            }

            @Override
            public void onNotApply(Context context, List<String> permissionList) {
            }
        });
    }

    /**
     * Despite its name, this goes to userPay, which calls UserPay.pay, and not to
     * payExtWithPermission.
     */
    public void payExt(final AntPayInfo antPayInfo) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}; //需要的权限
        new CheckPermission(mContext).requestPermission(permissions, new CheckPermission.PermissionLinstener() {
            @Override
            public void onSuccess(Context context, List<String> permissionList) {
                userPay(antPayInfo);
            }

            @Override
            public void onFailed(Context context, List<String> permissionList) {
            }

            @Override
            public void onNotApply(Context context, List<String> permissionList) {
            }
        });
    }

    /**
     * Always overwrites the package name with the host's own, and fills the app name only when it
     * is empty. A null antPayInfo is still passed on to checkBuy.
     */
    private void checkPayNoQrCode(AntPayInfo antPayInfo) {
        if (antPayInfo != null) {
            antPayInfo.setPackageName(mContext.getPackageName());
            if (TextUtils.isEmpty(antPayInfo.getAppName())) {
                String appName = SystemUtils.getAppName(mContext);
                antPayInfo.setAppName(appName);
            }
        }
        UserPay.getUserPay().setContext(mContext).checkBuy(antPayInfo, new UserPayListener() {
            @Override
            public void CallBack(String s) {

                if (isDebug) {
                    Log.d("jx", "UserPay.checkPay :" + s);
                }
                if (mCheckPayListener != null) {
                    // The raw reply is forwarded unparsed with code 0 whatever it contains, so the
                    // listener must read the JSON itself.
                    mCheckPayListener.CallBack(0, s);
                }
            }
        });
    }


    /**
     * Does not call setContext before UserPay.checkPay, unlike the other paths. The caller's
     * listener receives each raw reply string, and null listeners are skipped.
     */
    public void startLoop(AntPayInfo antPayInfo, final UserPayListener userPayListener) {
        UserPay.getUserPay().checkPay(antPayInfo, new UserPayListener() {
            @Override
            public void CallBack(String s) {
                if (userPayListener != null) {
                    userPayListener.CallBack(s);
                }
            }
        });
    }

    /**
     * Unlike checkPayNoQrCode, this sets the package name only when it is empty, so a value
     * supplied by the caller is kept.
     */
    private void userPay(AntPayInfo antPayInfo) {
        if (antPayInfo != null) {
            if (TextUtils.isEmpty(antPayInfo.getPackageName())) {
                antPayInfo.setPackageName(mContext.getPackageName());
            }
            if (TextUtils.isEmpty(antPayInfo.getAppName())) {
                String appName = SystemUtils.getAppName(mContext);
                antPayInfo.setAppName(appName);
            }
        }
        UserPay.getUserPay()
                .setContext(mContext)
                .pay(antPayInfo, new UserPayListener() {
                    @Override
                    public void CallBack(String s) {
                        if (isDebug) {
                            Log.d("jx", "UserPay.getUserPay payExt:" + s);
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt throws JSONException when "ret" is missing or not a number;
                            // the catch below then reports the exception message through
                            // showError.
                            int ret = jsonObject.getInt("ret");
                            // Treats ret 0 and ret 1 both as success, and the rebuilt reply always
                            // carries ret 0. Example: {"ret":1,"msg":"ok","cpparam":"a1"} reaches
                            // the listener as (0, {"ret":0,"msg":"ok","cpparam":"a1"}). optString
                            // gives "" for a missing key.
                            if (ret == 0 || ret == 1) {
                                String msg = jsonObject.optString("msg");
                                String cpParam = jsonObject.optString("cpparam");

                                JSONObject resultObject = new JSONObject();
                                resultObject.put("ret", 0);
                                resultObject.put("msg", msg);
                                resultObject.put("cpparam", cpParam);

                                if (mCheckPayListener != null)
                                    mCheckPayListener.CallBack(0, resultObject.toString());
                            } else {
                                // Any other ret goes to showError with the server message;
                                // showError replaces that message when the device is offline.
                                showError(jsonObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Splits replies three ways. With ret 0, it stores the returned url and watchuid in antPayInfo
     * and opens PayActivity through showPayExt. With ret 1, it reports success to the listener
     * without opening a page. Any other ret is an error.
     */
    private void payExtWithPermission(final AntPayInfo antPayInfo) {
        if (antPayInfo != null) {
            antPayInfo.setPackageName(mContext.getPackageName());
            if (TextUtils.isEmpty(antPayInfo.getAppName())) {
                String appName = SystemUtils.getAppName(mContext);
                antPayInfo.setAppName(appName);
            }
        }
        UserPay.getUserPay()
                .setContext(mContext)
                .payExt(antPayInfo, new UserPayListener() {
                    @Override
                    public void CallBack(String s) {
                        if (isDebug) {
                            Log.d("jx", "UserPay.getUserPay payExt:" + s);
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                String payUrl = jsonObject.optString("url");
                                // optInt returns 0 when watchuid is absent, so antUserId then
                                // becomes "0".
                                int watchUid = jsonObject.optInt("watchuid");
                                antPayInfo.setPayurl(payUrl);
                                antPayInfo.setAntUserId(watchUid + "");
                                // Uses the same antPayInfo object that was sent, now carrying
                                // payurl, so the pay screen receives every original field.
                                showPayExt(antPayInfo);
                            } else if (ret == 1) {
                                String msg = jsonObject.optString("msg");
                                String cpParam = jsonObject.optString("cpparam");

                                JSONObject resultObject = new JSONObject();
                                resultObject.put("ret", 0);
                                resultObject.put("msg", msg);
                                resultObject.put("cpparam", cpParam);

                                if (mCheckPayListener != null)
                                    mCheckPayListener.CallBack(0, resultObject.toString());
                            } else {
                                showError(jsonObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        }
                    }
                });
    }


    private void showError(String msg) {
        // The network state is checked at the time of the error, not at the time of the request.
        // Offline, the message is replaced by a fixed text and the code becomes -2; online, the
        // message is kept and the code is -1.
        boolean isCConnectTONetWork = NetworkType.isConnectTONetWork(mContext);
        if (!isCConnectTONetWork) {
            msg = "当前网络不可用";
        }
        // -1: 请求失败, -2: 网络不可用
        int code = isCConnectTONetWork ? -1 : -2;
        // The toast is shown before the listener is told, and the listener gets the same message
        // text.
        showToast(msg);
        if (getCheckPayListener() != null) {
            getCheckPayListener().CallBack(code, msg);
        }
    }

    private void showPay(String jsonObject) {
        // Shows a toast only when the string is null or empty; any other value does nothing.
        if (StringUtils.isEmpty(jsonObject)) {
            showToast("初始化未完成");
        }
    }

    private void showToast(final String msg) {
        // Toast needs a thread with a Looper, and the UserPay callbacks that lead here are not
        // shown to run on one, so the toast is posted to the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void showPayExt(AntPayInfo antPayInfo) {
        // Stops with a toast when there is no URL to pay at, so PayActivity is never started
        // without one.
        if (null == antPayInfo || StringUtils.isEmpty(antPayInfo.getPayurl())) {
            showToast("支付地址异常,请退出重试");
            return;
        }

        if (isDebug) {
            Log.d("jx", "showPayExt: info:" + antPayInfo);
        }
        // The info object goes into the extras under the key "info" as a Parcelable. It is started
        // from the stored Context, which is whatever was last passed to getInstance.
        Intent intent = new Intent(mContext, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", antPayInfo);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }
}
