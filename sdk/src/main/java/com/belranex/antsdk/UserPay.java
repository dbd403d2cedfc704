/*
 * Wraps a watch account and payment service for apps. init asks the account server for the watch
 * user id and a charge URL and keeps both in this object, and the purchase calls then send that id
 * along. Callers get one shared instance from getUserPay and must call setContext first, because
 * the network checks, toasts and activity starts read the static context. pay, buy and checkBuy
 * post JSON on background threads and report back through listeners as a JSON string with ret, msg
 * and cpparam, while payExt and checkPay hand off to async tasks.
 */
package com.belranex.antsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belranex.android.common.entity.HttpRequest;
import com.belranex.android.common.entity.HttpResponse;
import com.belranex.android.common.util.AESOperator;
import com.belranex.android.common.util.HttpUtils;
import com.belranex.android.common.util.NetworkType;
import com.belranex.android.common.util.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in one shared instance plus a static context; the worker threads write mWatchUid and
 * mChargeUrl without any locking.
 */
public class UserPay {
    /**
     * Static, so setContext on any instance changes the context used by all; it must be set before
     * init, pay, buy, checkBuy, payExt or showToast run.
     */
    private static Context mContext;
    /**
     * Zero until init gets a positive id from the server or setWatchUid is called; pay, buy and
     * checkBuy send it as watch_userid.
     */
    private int mWatchUid = 0;
    /**
     * Empty until a successful init returns a non-empty chargeurl; buy passes it to ChargeActivity
     * when the server reports result -1.
     */
    private String mChargeUrl = "";
    /**
     * Set only by pay with a non-null listener and kept across calls, so buy reports to whichever
     * listener the last such pay registered.
     */
    private UserPayListener mUserPayListener;
    private static UserPay mUserPay;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static UserPay getUserPay() {
        if (null == mUserPay)
            mUserPay = new UserPay();
        return mUserPay;
    }

    /**
     * Returns this so calls can be chained, e.g. getUserPay().setContext(ctx).init(listener).
     */
    public UserPay setContext(Context context) {
        mContext = context;
        return this;
    }

    public int getWatchUid()
    {
        return mWatchUid;
    }

    /**
     * Overrides the id init would otherwise supply; a later init that gets a positive server id
     * replaces it.
     */
    public void setWatchUid(int watchUid) {
        mWatchUid = watchUid;
    }

    /**
     * Without a network the listener is called at once on the caller's thread with the current id;
     * otherwise it is called from the worker thread after the request finishes.
     */
    public void init(final InitListener initListener) {
        if (!NetworkType.isConnectTONetWork(mContext)) {
            showToast("当前网络不可用");
            if (null != initListener)
                initListener.CallBack(mWatchUid);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jObject = new JSONObject();
                    // The system setting supplies the id sent in the request; a missing setting
                    // gives 0.
                    int userId = Settings.Global.getInt(mContext.getContentResolver(), "watch_userId", 0);
                    Log.d("zf", "userId:" + userId);
                    jObject.put("watch_userid", userId);
                    jObject.put("imei", SystemUtils.getIMEI2(mContext));
                    jObject.put("imsi", SystemUtils.getIMSI(mContext));
                    jObject.put("package", mContext.getPackageName());
                    jObject.put("company", SystemUtils.getAppMetaData(mContext, "cpname"));
                    String url = "http://account.service.example:9220/ztosserver/account/getuserinfo";
                    Log.d("zt", "httpRequest:" + jObject.toString());
                    HttpResponse httpResponse = HttpUtils.httpPostJson(new HttpRequest(url, jObject));
                    // A null response or empty body skips parsing, so the listener below still
                    // fires with the unchanged id.
                    if (null != httpResponse && !TextUtils.isEmpty(httpResponse.getResponseBody())) {
                        String body = httpResponse.getResponseBody();
                        Log.d("zt", "httpResponse:[http://account.service.example:9220/ztosserver/account/getuserinfo][\n" + body + "\n]");
                        JSONObject json = new JSONObject(body);
                        // Android's getString turns a numeric status into text, so both 0 and "0"
                        // match below; a missing status throws and lands in the catch.
                        String status = json.getString("status");
                        if ("0".equals(status)) {
                            // A missing data object throws JSONException, which also skips reading
                            // chargeurl.
                            JSONObject data = json.getJSONObject("data");
                            if (null != data) {
                                int uid = data.getInt("watch_userid");
                                // Only a positive id is stored, so a server reply of 0 keeps the
                                // previous value.
                                if (uid > 0) {
                                    mWatchUid = uid;
                                }
                            }
                            // Read after the id is stored, so a reply without chargeurl still
                            // updates mWatchUid before the exception is caught.
                            String chargeurl = json.getString("chargeurl");
                            if (!TextUtils.isEmpty(chargeurl))
                                mChargeUrl = chargeurl;
                        } else {
                            // getString throws when message is absent, so no toast appears then;
                            // an empty message gets the generic failure toast.
                            String message = json.getString("message");
                            if (TextUtils.isEmpty(message))
                                showToast("初始化SDK失败");
                            else
                                showToast(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the catch so the listener fires on success, server error, JSON
                // failure and empty response alike.
                if (null != initListener)
                    initListener.CallBack(mWatchUid);
            }
        }).start();
    }

    /**
     * Same flow as init(InitListener) except that a non-empty company replaces the cpname
     * meta-data value, and the request body is not logged.
     */
    public void init(final InitListener initListener, final String company) {
        if (!NetworkType.isConnectTONetWork(mContext)) {
            showToast("当前网络不可用");
            if (null != initListener)
                initListener.CallBack(mWatchUid);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jObject = new JSONObject();
                    int userId = Settings.Global.getInt(mContext.getContentResolver(), "watch_userId", 0);
                    Log.d("zf", "userId:" + userId);
                    jObject.put("watch_userid", userId);
                    jObject.put("imei", SystemUtils.getIMEI2(mContext));
                    jObject.put("imsi", SystemUtils.getIMSI(mContext));
                    jObject.put("package", mContext.getPackageName());
                    jObject.put("company", TextUtils.isEmpty(company) ? SystemUtils.getAppMetaData(mContext, "cpname") : company);
                    String url = "http://account.service.example:9220/ztosserver/account/getuserinfo";
                    HttpResponse httpResponse = HttpUtils.httpPostJson(new HttpRequest(url, jObject));
                    if (null != httpResponse && !TextUtils.isEmpty(httpResponse.getResponseBody())) {
                        String body = httpResponse.getResponseBody();
                        Log.d("zt", "httpResponse:[http://account.service.example:9220/ztosserver/account/getuserinfo][\n" + body + "\n]");
                        JSONObject json = new JSONObject(body);
                        String status = json.getString("status");
                        if ("0".equals(status)) {
                            JSONObject data = json.getJSONObject("data");
                            if (null != data) {
                                int uid = data.getInt("watch_userid");
                                if (uid > 0) {
                                    mWatchUid = uid;
                                }
                            }
                            String chargeurl = json.getString("chargeurl");
                            if (!TextUtils.isEmpty(chargeurl))
                                mChargeUrl = chargeurl;
                        } else {
                            String message = json.getString("message");
                            if (TextUtils.isEmpty(message))
                                showToast("初始化SDK失败");
                            else
                                showToast(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != initListener)
                    initListener.CallBack(mWatchUid);
            }
        }).start();
    }

    /**
     * Three outcomes come before any request: a zero amount reports ret 1 synchronously, no
     * network only shows a toast with no callback, and a non-zero repeat skips the server check
     * and opens DiamondPayActivity directly.
     */
    public void pay(final AntPayInfo antPayInfo, UserPayListener userPayListener) {
        // A null listener leaves the earlier one in place.
        if (null != userPayListener)
            mUserPayListener = userPayListener;
        // A null antPayInfo returns without any callback, after the listener has already been
        // stored.
        if (null != antPayInfo) {
            if (Integer.valueOf(antPayInfo.getMoneyAmount()) == 0) {
                showToast("购买金额为0");
                try {
                    JSONObject antReturn = new JSONObject();
                    antReturn.put("ret", 1);
                    antReturn.put("msg", "购买金额为0");
                    antReturn.put("cpparam", antPayInfo.getAppExt());
                    if (null != mUserPayListener)
                        mUserPayListener.CallBack(antReturn.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            if (!NetworkType.isConnectTONetWork(mContext)) {
                showToast("当前网络不可用");
                return;
            }
            // With repeat 0 the server is asked whether this item was already bought before the
            // payment screen opens.
            if (antPayInfo.getRepeat() == 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jObject = new JSONObject();
                        try {
                            jObject.put("watch_userid", mWatchUid);
                            // buyitem falls back to appExt when productId is empty; buy and
                            // checkBuy use the same rule.
                            jObject.put("buyitem", TextUtils.isEmpty(antPayInfo.getProductId()) ? antPayInfo.getAppExt() : antPayInfo.getProductId());
                            jObject.put("package", antPayInfo.getPackageName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String url = "http://account.service.example:9220/ztosserver/account/checkbuy";
                        HttpResponse httpResponse = HttpUtils.httpPostJson(new HttpRequest(url, jObject));
                        // A null or empty response ends the thread without any callback.
                        if (null != httpResponse && !TextUtils.isEmpty(httpResponse.getResponseBody())) {
                            String body = httpResponse.getResponseBody();
                            if (AntSDKHelper.getInstance(mContext).isDebug())
                                Log.d("zt", "httpResponse[http://account.service.example:9220/ztosserver/account/checkbuy][\n" + body + "\n]");
                            try {
                                JSONObject json = new JSONObject(body);
                                String status = json.getString("status");
                                if ("0".equals(status)) {
                                    JSONObject data = json.getJSONObject("data");
                                    if (null != data) {
                                        int activate = data.getInt("activate");
                                        // Any positive activate counts as bought here and is
                                        // reported as ret 1, while checkBuy needs activate exactly
                                        // 1 and reports ret 0.
                                        if (activate > 0) {
                                            JSONObject antReturn = new JSONObject();
                                            antReturn.put("ret", 1);
                                            antReturn.put("msg", "已购买");
                                            antReturn.put("cpparam", antPayInfo.getAppExt());
                                            if (null != mUserPayListener)
                                                mUserPayListener.CallBack(antReturn.toString());
                                        } else {
                                            // Not yet bought: the payment screen gets the whole
                                            // AntPayInfo as the info parcel.
                                            Intent intent = new Intent(mContext, DiamondPayActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("info", antPayInfo);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                } else {
                                    // optString yields an empty string when message is missing, so
                                    // the failure callback still goes out.
                                    String message = json.optString("message");
                                    JSONObject antReturn = new JSONObject();
                                    antReturn.put("ret", -1);
                                    antReturn.put("msg", message);
                                    antReturn.put("cpparam", antPayInfo.getAppExt());
                                    if (null != mUserPayListener)
                                        mUserPayListener.CallBack(antReturn.toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } else {
                Intent intent = new Intent(mContext, DiamondPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", antPayInfo);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Spends diamonds on the server for the item. Results go to mUserPayListener from an earlier
     * pay, and on success also to buyAppListener; the no-network path reports only to
     * mUserPayListener.
     */
    public void buy(final AntPayInfo antPayInfo, final BuyAppListener buyAppListener) {
        if (!NetworkType.isConnectTONetWork(mContext)) {
            showToast("当前网络不可用");
            try {
                JSONObject antReturn = new JSONObject();
                antReturn.put("ret", -1);
                antReturn.put("msg", "当前网络不可用");
                antReturn.put("cpparam", antPayInfo.getAppExt());
                if (null != mUserPayListener)
                    mUserPayListener.CallBack(antReturn.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jObject = new JSONObject();
                    jObject.put("watch_userid", mWatchUid);
                    // buyitem prefers productId and cpparam prefers appExt, each falling back to
                    // the other, so with only productId "p1" set both fields are "p1".
                    String buyitem = TextUtils.isEmpty(antPayInfo.getProductId()) ? antPayInfo.getAppExt() : antPayInfo.getProductId();
                    String cpparam = TextUtils.isEmpty(antPayInfo.getAppExt()) ? antPayInfo.getProductId() : antPayInfo.getAppExt();
                    jObject.put("buyitem", buyitem);
                    jObject.put("cpparam", cpparam);
                    // Integer division by 100, so an amount of 250 sends 2 diamonds.
                    jObject.put("diamond", Integer.valueOf(antPayInfo.getMoneyAmount()) / 100);
                    jObject.put("appname", antPayInfo.getProductName());
                    jObject.put("package", antPayInfo.getPackageName());
                    String url = "http://account.service.example:9220/ztosserver/account/buy";
                    HttpResponse httpResponse = HttpUtils.httpPostJson(new HttpRequest(url, jObject));
                    if (null != httpResponse && !TextUtils.isEmpty(httpResponse.getResponseBody())) {
                        String body = httpResponse.getResponseBody();
                        if (AntSDKHelper.getInstance(mContext).isDebug())
                            Log.d("zt", "httpResponse[http://account.service.example:9220/ztosserver/account/buy][\n" + body + "\n]");
                        JSONObject json = new JSONObject(body);
                        String status = json.getString("status");
                        if ("0".equals(status)) {
                            JSONObject data = json.getJSONObject("data");
                            if (null != data) {
                                int result = data.getInt("result");
                                // result 1 means success, -1 sends the user to the charge page,
                                // and any other value is reported as ret -1 with err_msg.
                                if (result == 1) {
                                    JSONObject antReturn = new JSONObject();
                                    antReturn.put("ret", 0);
                                    antReturn.put("msg", "购买成功");
                                    // The callback carries appExt as given, not the fallback
                                    // cpparam that was sent to the server.
                                    antReturn.put("cpparam", antPayInfo.getAppExt());
                                    if (null != mUserPayListener)
                                        mUserPayListener.CallBack(antReturn.toString());
                                    if (null != buyAppListener)
                                        buyAppListener.CallBack(0, "购买成功");
                                    if (AntSDKHelper.getInstance(mContext).isDebug())
                                        Log.d("zt", "HttpRequest getPackageName[" + antPayInfo.getPackageName() + "]");
                                    // This app's purchases are also synced, encrypted, to a second server
                                    if ("com.ztgame.ztelf".equals(antPayInfo.getPackageName())) {
                                        JSONObject jsonBody = new JSONObject();
                                        jsonBody.put("userid", antPayInfo.getAppExt());
                                        // money is amount/100 truncated, and coin multiplies that
                                        // by the exchange rate before string conversion because *
                                        // and / bind tighter than +; amount 650 with rate 10 gives
                                        // money "6" and coin "60".
                                        jsonBody.put("money", "" + Integer.valueOf(antPayInfo.getMoneyAmount()) / 100);
                                        jsonBody.put("coin", "" + Integer.valueOf(antPayInfo.getMoneyAmount()) / 100 * Integer.valueOf(antPayInfo.getExchangeRate()));
                                        try {
                                            // Errors from encryption or the post land in the catch
                                            // below and are only logged.
                                            String encrypt = AESOperator.getInstance().encrypt(jsonBody.toString());
                                            if (AntSDKHelper.getInstance(mContext).isDebug())
                                                Log.d("zt", "HttpRequest[" + jsonBody.toString() + "][\n" + encrypt + "\n]");
                                            String url1 = "http://sync.service.example:10000/api/forwatch3/sync";
                                            // The encrypted text goes out as a plain string body;
                                            // the reply is only logged.
                                            HttpResponse httpResponse1 = HttpUtils.httpPostString(new HttpRequest(url1, encrypt));
                                            if (null != httpResponse1 && !TextUtils.isEmpty(httpResponse1.getResponseBody())) {
                                                String responsdBody = httpResponse1.getResponseBody();
                                                if (AntSDKHelper.getInstance(mContext).isDebug())
                                                    Log.d("zt", "httpResponse[http://sync.service.example:10000/api/forwatch3/sync][\n" + responsdBody + "\n]");
                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                } else if (result == -1) {
                                    // getString throws if err_msg is absent, which skips the
                                    // charge page.
                                    String errMsg = data.getString("err_msg");
                                    showToast(errMsg);
                                    // mChargeUrl is an empty string unless an earlier init stored
                                    // one.
                                    Intent intent = new Intent(mContext, ChargeActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", mChargeUrl);
                                    bundle.putParcelable("info", antPayInfo);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else {
                                    String errMsg = data.getString("err_msg");
                                    JSONObject antReturn = new JSONObject();
                                    antReturn.put("ret", -1);
                                    antReturn.put("msg", errMsg);
                                    antReturn.put("cpparam", antPayInfo.getAppExt());
                                    if (null != mUserPayListener)
                                        mUserPayListener.CallBack(antReturn.toString());
                                }
                            }
                        } else {
                            // optString keeps a missing message from throwing, so the ret -1
                            // callback is still sent.
                            String message = json.optString("message");
                            JSONObject antReturn = new JSONObject();
                            antReturn.put("ret", -1);
                            antReturn.put("msg", message);
                            antReturn.put("cpparam", antPayInfo.getAppExt());
                            if (null != mUserPayListener)
                                mUserPayListener.CallBack(antReturn.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reports to the listener passed here rather than the stored one; activate 1 gives ret 0 and
     * any other value ret -1.
     */
    public void checkBuy(final AntPayInfo antPayInfo, final UserPayListener userPayListener) {
        if (!NetworkType.isConnectTONetWork(mContext)) {
            showToast("当前网络不可用");
            try {
                JSONObject antReturn = new JSONObject();
                antReturn.put("ret", -1);
                antReturn.put("msg", "当前网络不可用");
                antReturn.put("cpparam", antPayInfo.getAppExt());
                if (null != userPayListener)
                    userPayListener.CallBack(antReturn.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jObject = new JSONObject();
                    jObject.put("watch_userid", mWatchUid);
                    jObject.put("buyitem", TextUtils.isEmpty(antPayInfo.getProductId()) ? antPayInfo.getAppExt() : antPayInfo.getProductId());
                    jObject.put("package", antPayInfo.getPackageName());
                    String url = "http://account.service.example:9220/ztosserver/account/checkbuy";
                    HttpResponse httpResponse = HttpUtils.httpPostJson(new HttpRequest(url, jObject));
                    // A null or empty response sends no callback at all.
                    if (null != httpResponse && !TextUtils.isEmpty(httpResponse.getResponseBody())) {
                        String body = httpResponse.getResponseBody();
                        Log.d("zt", "httpResponse[http://account.service.example:9220/ztosserver/account/checkbuy][\n" + body + "\n]");
                        JSONObject json = new JSONObject(body);
                        String status = json.getString("status");
                        if ("0".equals(status)) {
                            JSONObject data = json.getJSONObject("data");
                            if (null != data) {
                                int activate = data.getInt("activate");
                                JSONObject antReturn = new JSONObject();
                                antReturn.put("ret", activate == 1 ? 0 : -1);
                                antReturn.put("msg", activate == 1 ? "已购买" : "未购买");
                                antReturn.put("cpparam", antPayInfo.getAppExt());
                                if (null != userPayListener)
                                    userPayListener.CallBack(antReturn.toString());
                            }
                        } else {
                            String message = json.optString("message");
                            JSONObject antReturn = new JSONObject();
                            antReturn.put("ret", -1);
                            antReturn.put("msg", message);
                            antReturn.put("cpparam", antPayInfo.getAppExt());
                            if (null != userPayListener)
                                userPayListener.CallBack(antReturn.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds a GET URL from the payment fields and device ids and lets GetPayUrlAsyncTask fetch
     * it, with the listener set on the task before execute.
     */
    public void payExt(AntPayInfo antPayInfo, UserPayListener userPayListener) {
        // Unlike buy's cpparam, this one prefers productId and falls back to appExt.
        String cpparam = TextUtils.isEmpty(antPayInfo.getProductId()) ? antPayInfo.getAppExt() : antPayInfo.getProductId();
        String url = "http://account.service.example:9220/ztosserver/account/getpayurl?money=" + antPayInfo.getMoneyAmount() + "&cost=" +
                antPayInfo.getMoneyCost() + "&product=" + antPayInfo.getPackageName() + "&productname=" + antPayInfo.getAppName() +
                "&prop=" + antPayInfo.getProductName() + "&cpparam=" + cpparam + "&cpname=" + SystemUtils.getAppMetaData(mContext, "cpname") +
                "&imei=" + SystemUtils.getIMEI2(mContext) + "&imsi=" + SystemUtils.getIMSI(mContext) + "&repeat=" + antPayInfo.getRepeat() + "&sdkver=104";
        if (AntSDKHelper.getInstance(mContext).isDebug())
            Log.d("jx", "UserPay.getUserPay payExt:" + url);
        // Uri.encode escapes everything but the listed characters, so ?, & and = and existing %
        // escapes survive while spaces and non-ASCII names become percent escapes; an & inside a
        // value therefore stays a separator.
        GetPayUrlAsyncTask getPayUrlAsyncTask = new GetPayUrlAsyncTask(Uri.encode(url, "-![.:/,%?&=]"));
        getPayUrlAsyncTask.userPayListener = userPayListener;
        getPayUrlAsyncTask.execute(new String[0]);
    }

    /**
     * The listener is assigned before execute starts the task, so it is already in place when the
     * task runs.
     */
    public void checkPay(AntPayInfo antPayInfo, UserPayListener userPayListener) {
        CheckPayAsyncTask checkPayAsyncTask = new CheckPayAsyncTask(antPayInfo);
        checkPayAsyncTask.userPayListener = userPayListener;
        checkPayAsyncTask.execute(new String[0]);
    }

    /**
     * Posts to the UI thread because most callers run on worker threads; it uses the static
     * context.
     */
    private void showToast(final String message) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
