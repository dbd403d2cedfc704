/*
 * Builds and sends one HTTP request per instance through OkGo. Fluent setters collect the method,
 * URL, parameters, headers and options, and setPresenterCallback fires the request. init binds the
 * instance to an activity, fragment or plain view and picks the tag used for cancellation.
 * initListener then hooks the loading dialog, destroy-time cancellation and the error, failure,
 * state-check and success handlers onto the PresenterCallback. build waits out any token refresh
 * and hands off to startBuild, which runs only after the phone-state permission is granted, turns
 * JSON-mode parameters into a plain or encrypted body, and executes the request. With a
 * RefreshLayout attached, pull-to-refresh and load-more adjust the page and parameters and send
 * again through the same instance.
 */
package com.renberia.watch.net;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.base.BaseFragment;
import com.renberia.watch.base.BaseView;
import com.renberia.watch.base.NavigationActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.ThreadPoolFactory;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.common.User;
import com.renberia.watch.entity.BaseEntity;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.util.ActivityUtil;
import com.renberia.watch.util.AppContextUtil;
import com.renberia.watch.util.HttpRequestFactory;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.NetworkUtil;
import com.renberia.watch.util.PermissionUtil;
import com.renberia.watch.util.QueryEncryptor;
import com.renberia.watch.util.ToastUtil;
import com.renberia.watch.listener.OnDestroyListener;
import com.renberia.watch.listener.OnLoadingDialogCancelListener;
import com.renberia.watch.listener.OnRefreshListener;
import com.renberia.watch.listener.PermissionCallback;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.view.LoadingLayout;
import com.renberia.watch.view.RefreshLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Instances hold mutable per-request state and can only be made through init; every setter returns
 * the same instance, so calls chain until setPresenterCallback sends the request.
 */
public class NetManager {
    /**
     * Header name that build inspects to decide whether the request must wait for a token refresh;
     * basic, auth, bearer and guest each overwrite its single value.
     */
    public static final String AUTHORIZATION = "Authorization";
    /**
     * Parameter keys written by the refresh handlers; page carries the page number for the home
     * list.
     */
    private static final String page = "page";
    private static final String pageSize = "pageSize";
    /**
     * Parameter name "position", sent on load-more with the callback's last id and removed again
     * on refresh.
     */
    private static final String lastId = "position";
    private BaseActivity mActivity;
    private BaseFragment mFragment;
    /**
     * Compared with mResponseDataSize only in the home-list load-more check.
     */
    private int mPageSize = 10;
    /**
     * Starts at 1; refresh resets it to 1, load-more increments it, and subtractPage takes one
     * back after a failed or cancelled load-more.
     */
    private int mPage = 1;
    private String mUrl;
    private OkHttpParams mOkHttpParams;
    /**
     * Matters only for parameter values that parse as a JSON object: STRING puts the object into
     * the body as text, JSON nests it as an object.
     */
    private OkHttpParamsType mOkHttpParamsType = OkHttpParamsType.JSON;
    /**
     * Handed to connTimeOut on every request, default 10000.
     */
    private int mConnectTimeout = 10000;
    /**
     * Set by get, post, put or delete; if none of them is called it stays 0, no case in
     * startBuild's switch matches, and nothing is sent.
     */
    private int mHttpType;
    private final static int HTTP_GET = 1;
    private final static int HTTP_POST = 2;
    private final static int HTTP_DELETE = 3;
    private final static int HTTP_PUT = 4;
    private RefreshLayout mRefreshLayout;
    private PresenterCallback mPresenterCallback;
    private boolean mIsRefreshUI;
    private boolean mIsListData;
    /**
     * Size of the last list or map seen by checkState. It starts equal to the default page size,
     * so the first home-list load-more (10 < 10 is false) is not blocked before any response
     * arrives.
     */
    private int mResponseDataSize = 10;
    private int mRetryCount = 4;
    private boolean mListDataFlag;
    /**
     * When true, each request uses the URL alone as its cache key with FIRST_CACHE_THEN_REQUEST.
     */
    private boolean mIsUseCache;
    /**
     * Only the value ContentType.JSON makes startBuild build a request body; any other value sends
     * the parameters as they are.
     */
    private String mContentType = ContentType.URL_ENCODED;
    /**
     * Takes effect only in JSON mode with parameters set, because the encryption branch sits
     * inside that block.
     */
    private boolean isEncrypt = false;

    /**
     * Prepended in JSON mode to plain string values that contain a slash.
     */
    private String Pathprefix ="";


    public String getPathprefix() {
        return Pathprefix;
    }

    public NetManager setPathprefix(String pathprefix) {
        Pathprefix = pathprefix;
        return this;
    }

    /**
     * Compared with equals in startBuild, so a caller must pass exactly these strings.
     */
    public static class ContentType {
        public static final String JSON = "application/json";
        public static final String URL_ENCODED = "application/x-www-form-urlencoded";
    }

    /**
     * Tag under which OkGo cancelTag cancels this instance's requests; taken from the bound page
     * or a random UUID.
     */
    private String mBaseTag;
    /**
     * Created lazily by any header setter; null means no headers at all, and build then sends at
     * once without waiting for a token refresh.
     */
    private HttpHeaders mHttpHeaders;
    /**
     * Read by initListener and clear, so it must be set before setPresenterCallback.
     */
    private boolean mIsShowDialog;
    private OnLoadingDialogCancelListener mOnLoadingDialogCancelListener;
    private OnDestroyListener mOnDestroyListener;
    /**
     * Rebuilt from scratch on every JSON-mode startBuild, so a re-send from refresh or load-more
     * carries the updated page and cursor values.
     */
    private JSONObject mRequestBody;
    private Context mContext;
    /**
     * TwinklingRefreshLayout加载更多失败时的操作
     */
    private boolean isSubtracted;
    /**
     * Page number saved at the start of a refresh so onRefreshCanceled can restore it.
     */
    private int mTempPage;
    private boolean isAutoRefresh;

    /**
     * okGo  Get/Post/Put/Delete
     *
     * @param iBaseView
     * @return
     */
    public static NetManager init(BaseView iBaseView) {
        // An activity or fragment lends its own base tag. Anything else gets a fresh UUID tag. A
        // null iBaseView fails both instanceof tests and reaches the last branch, which yields a
        // context-less instance.
        if (iBaseView instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) iBaseView;
            return new NetManager((BaseActivity) iBaseView).setBaseTag(activity.getBaseTag());
        } else if (iBaseView instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) iBaseView;
            return new NetManager((BaseFragment) iBaseView).setBaseTag(fragment.getBaseTag());
        } else {
            if (iBaseView == null || iBaseView.getContext() == null) {
                return new NetManager().setBaseTag(UUID.randomUUID().toString());
            } else {
                return new NetManager(iBaseView.getContext()).setBaseTag(UUID.randomUUID().toString());
            }
        }
    }

    private NetManager() {
    }

    private NetManager(Context context) {
        mContext = context;
    }

    /**
     * Each constructor sets just one of context, activity or fragment, so at most one of mActivity
     * and mFragment is non-null and only one page block in initListener runs.
     */
    private NetManager(BaseActivity activity) {
        mActivity = activity;
    }

    private NetManager(BaseFragment fragment) {
        mFragment = fragment;
    }

    public enum OkHttpParamsType {
        /**
         * 字符串格式
         **/
        STRING,
        /**
         * Json格式
         **/
        JSON
    }

    /**
     * get, post, put and delete only record the method and URL; a later call overwrites both, and
     * nothing is sent until setPresenterCallback.
     */
    public NetManager get(String url) {
        mHttpType = HTTP_GET;
        mUrl = url;
        return this;
    }

    public NetManager post(String url) {
        mHttpType = HTTP_POST;
        mUrl = url;
        return this;
    }

    public NetManager put(String url) {
        mHttpType = HTTP_PUT;
        mUrl = url;
        return this;
    }

    public NetManager delete(String url) {
        mHttpType = HTTP_DELETE;
        mUrl = url;
        return this;
    }

    /**
     * Called only from setPresenterCallback after mPresenterCallback is assigned, since every
     * handler below is registered on it; the page listeners capture mBaseTag, which init has
     * already set.
     */
    private void initListener() {
        // 显示对话框
        if (mActivity != null) {
            if (mIsShowDialog) {
                // The dialog appears before the request is built; onFailed, onSuccess and clear
                // are what hide it again.
                mActivity.showLoadingDialog();
                mOnLoadingDialogCancelListener = new OnLoadingDialogCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling by tag and then clearing drops all references, so a cancelled
                        // request leaves no listener registered on the page.
                        HttpRequestFactory.getOkGo().cancelTag(mBaseTag);
                        clear();
                    }
                };
                mActivity.addOnLoadingDialogCancelListener(mOnLoadingDialogCancelListener);
            }
            // 页面销毁时取消网络请求
            mOnDestroyListener = new OnDestroyListener() {
                // Registered whether or not a dialog is shown, so leaving the page always cancels
                // this tag and unregisters both listeners through clear.
                @Override
                public void onDestroy() {
                    HttpRequestFactory.getOkGo().cancelTag(mBaseTag);
                    clear();
                }
            };
            mActivity.addDestroyListener(mOnDestroyListener);
        }

        if (mFragment != null) {
            // 显示对话框
            if (mIsShowDialog) {
                mFragment.activity.showLoadingDialog();
                mOnLoadingDialogCancelListener = new OnLoadingDialogCancelListener() {
                    @Override
                    public void onCancel() {
                        HttpRequestFactory.getOkGo().cancelTag(mBaseTag);
                        clear();
                    }
                };
                mFragment.activity.addOnLoadingDialogCancelListener(mOnLoadingDialogCancelListener);
            }
            // 页面销毁时取消网络请求
            mOnDestroyListener = new OnDestroyListener() {
                @Override
                public void onDestroy() {
                    HttpRequestFactory.getOkGo().cancelTag(mBaseTag);
                    clear();
                }
            };
            mFragment.addDestroyListener(mOnDestroyListener);
        }
        //错误
        mPresenterCallback.setOnErrorListener(new PresenterCallback.OnErrorListener() {
            // A null response gets a generic toast and the error layout; a response is switched on
            // its status code, and every path then settles the refresh layout below.
            @Override
            public void onError(Response response) {
                if (response == null) {
                    ToastUtil.showError(AppContextUtil.getString(R.string.error));
                    showErrorPage(); //变为错误布局
                } else {
                    // Codes not listed only fall through to the refresh-layout handling after the
                    // switch; only the 500 case and the null response switch to the error layout.
                    switch (response.code()) {
                        case -400:
                            ToastUtil.showError(AppContextUtil.getString(R.string.error));
                            break;
                        case 404:
                            ToastUtil.showError(AppContextUtil.getString(R.string.error_fail_request));
                            break;
                        case 500:
                            ToastUtil.showError(AppContextUtil.getString(R.string.error_fail_request));
                            showErrorPage(); //变为错误布局
                            break;
                        case 502:
                            ToastUtil.showError("服务数据异常，请稍后再试");
                            break;
                        // Shows the not-authorized message, posts it as an event to whichever
                        // bound page uses EventBus, then logs the user out.
                        case 20002: // 未验证
                        case 30002:
                            ToastUtil.showInfo(AppContextUtil.getString(R.string.notauthorized));
                            if (mActivity != null && mActivity.useEventBus()) {
                                mActivity.postEvent(AppContextUtil.getString(R.string.notauthorized));
                            }
                            if (mFragment != null && mFragment.useEventBus()) {
                                mFragment.postEvent(AppContextUtil.getString(R.string.notauthorized));
                            }
                            User.logout();
                            break;
                        // Returns to the main activity and opens the login screen from the current
                        // top activity, which is cast to BaseActivity.
                        case 30001: //未登录
                            ProjectApplication.returnMainActivity();
                            //跳转到登录页面
                            ActivityUtil.toLoginActivity((BaseActivity) ProjectApplication.getInstance().getTopActivity());
                            break;
                        default:
                            break;
                    }
                }
                //   当请求失败时，需要将TwinklingRefreshRecyclerView的Loading状态隐藏掉
                if (mRefreshLayout != null) {
                    // A failed load-more takes its page back, so after going 2 to 3 the next
                    // attempt asks for page 3 again. A failed refresh disables load-more until the
                    // next successful pull re-enables it in onRefresh. Without a refresh layout
                    // the instance is cleared.
                    if (mPresenterCallback.isLoadMore()) {
                        subtractPage();
                        finishLoadMore();
                    } else {
                        mRefreshLayout.setEnableLoadmore(false);
                        finishRefresh();
                    }
                } else {
                    clear();
                }
            }
        });
        //失败
        mPresenterCallback.setOnFailedListener(new PresenterCallback.OnFailedListener() {
            // Only hides the dialog, preferring the activity when both could apply; the loading
            // layout and refresh layout are left to the other handlers.
            @Override
            public void onFailed() {
                // 请求失败，取消对话框
                if (mActivity != null) {
                    mActivity.hideLoadingDialog();
                } else if (mFragment != null) {
                    mFragment.hideLoadingDialog();
                }
            }
        });
        //判定状态
        mPresenterCallback.setOnCheckStateListener(new PresenterCallback.onCheckStateListener() {
            // The first page drives the loading layout's EMPTY or DISPLAY state. For an activity
            // that is not a NavigationActivity the first branch still matches, so checkState is
            // not called there and the recorded size keeps its old value.
            @Override
            public void onCheckState(Object obj) { // obj是repsonseObject
                if (mActivity != null && !mPresenterCallback.isLoadMore()) {
                    if (mActivity instanceof NavigationActivity) {
                        //判断状态
                        ((NavigationActivity) mActivity).getLoadingLayout().showState(checkState(obj));
                    }
                } else if (mFragment != null && !mPresenterCallback.isLoadMore()) {
                    //判断状态
                    mFragment.getLoadingLayout().showState(checkState(obj));
                } else {
                    // Load-more results only record the response size for the end-of-data check.
                    checkState(obj);
                }
            }
        });
        //成功
        mPresenterCallback.setOnSuccessListener(new PresenterCallback.OnSuccessListener() {

            // Unlike onError, success never decrements the page and leaves load-more enabled.
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                LogUtil.info("NetManager", "mPresenterCallback onSuccess");
                // 请求成功，取消状态并显示。至于错误状态会再onError已经调了。
                if (mActivity != null) {
                    // DISPLAY is forced only when refreshUI(true) was set; for fragments, list
                    // pages keep the state that checkState chose.
                    if (mIsRefreshUI && mActivity instanceof NavigationActivity) {
                        ((NavigationActivity) mActivity).getLoadingLayout().showState(LoadingLayout.LoadingState.DISPLAY);
                    }
                    mActivity.hideLoadingDialog();
                }
                if (mFragment != null) {
                    if (mIsRefreshUI && !mPresenterCallback.isListData()) {
                        mFragment.getLoadingLayout().showState(LoadingLayout.LoadingState.DISPLAY);
                    }
                    mFragment.hideLoadingDialog();
                }
                // baseEntity may be null. Only retcode 30001 is acted on: the user is logged out
                // and the login page opens with the slide-out animation on the bound activity.
                if (baseEntity !=null){
                    switch (baseEntity.getRetcode()) {
                        case 30001: //未登录
                            User.logout();
                            if (mActivity != null) {
                                ActivityUtil.toLoginPage();
                                mActivity.overridePendingTransition(R.anim.no_change, R.anim.push_out_to_bottom);
                            }
                            if (mFragment != null) {
                                ActivityUtil.toLoginPage();
                                mFragment.activity.overridePendingTransition(R.anim.no_change, R.anim.push_out_to_bottom);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // With a refresh layout attached the instance is not cleared, so the callback and
                // listeners survive for later refresh and load-more sends.
                if (mRefreshLayout != null) {
                    if (mPresenterCallback.isLoadMore()) {
                        finishLoadMore();
                    } else {
                        finishRefresh();
                    }
                } else {
                    clear();
                }
            }
        });
    }

    /**
     * Sends at once when the user is not logged in or no Authorization header is set. Otherwise,
     * while a token refresh is running, the wait happens on a pool thread, and startBuild then
     * runs on that thread.
     */
    private void build() {
        if (!User.isLogin() || mHttpHeaders == null || TextUtils.isEmpty(mHttpHeaders.get(AUTHORIZATION))) {
            startBuild();
        } else {
            // 如果正在刷新 Token，循环等待刷新完成后再请求
            if (User.isTokenRefreshing()) {
                // Polls every 200 ms. A refresh that ends after 450 ms is seen on the third check,
                // at about 600 ms. If the user logs out or the token becomes empty, the request is
                // dropped without any callback.
                ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The outer loop exists only to resume polling after an
                        // InterruptedException; both returns inside end it.
                        while (true) {
                            try {
                                // The do-while sleeps once before the first check, so even a
                                // refresh that has just ended costs at least 200 ms.
                                do {
                                    Thread.sleep(200);
                                    // 用户已退出或没有 Token 时放弃请求
                                    if (User.get() == null || TextUtils.isEmpty(User.getAccessToken())) {
                                        return;
                                    }
                                } while (User.isTokenRefreshing());
                                // Re-applies the header from the current token, because the header
                                // set before the wait still holds the token that was being
                                // replaced.
                                auth(User.getAccessToken(), User.getTokenType());
                                startBuild();
                                return;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                startBuild();
            }
        }
    }

    /// 进行请求构建
    public void startBuild() {
        // All building and sending happens inside onGranted; with the permission denied nothing is
        // sent and no presenter callback runs.
        PermissionUtil.requestPermission(AppConfig.getContext(), Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    if (mRefreshLayout != null || mIsListData) {
                        if (!mListDataFlag && mOkHttpParams != null) {
                            mListDataFlag = true;
                        }
                    }
                    // JSON body text; stays empty unless JSON mode applies, and every method
                    // passes a null body outside JSON mode anyway.
                    String string = "";

                    StringBuilder args = new StringBuilder();
                    // Starts as the collected parameters; the encrypted branch may replace it with
                    // a single q parameter or drop it.
                    OkHttpParams okHttpParams = null;
                    if (mOkHttpParams != null) {
                        okHttpParams = mOkHttpParams;
                    }
                    // Only the first value of each key is used. queryMap takes every key, even
                    // those with empty values, while the body skips empty values. For example,
                    // page=2 and filter={"a":1} give the body {"page":"2","filter":{"a":1}} with
                    // the JSON type.
                    if (mContentType.equals(ContentType.JSON) && mOkHttpParams != null) {
                        mRequestBody = new JSONObject();
                        Map<String,String> queryMap = new HashMap<>();

                        for (Map.Entry<String, List<String>> entry : mOkHttpParams.urlParamsMap.entrySet()) {
                            queryMap.put(entry.getKey(),entry.getValue().get(0));

                            if (!TextUtils.isEmpty(entry.getValue().get(0))) {
                                // Values that parse as a JSON object or array are nested as JSON.
                                // Anything else, including numbers such as "5" and text that only
                                // starts like JSON, is put into the body as a string.
                                Object object;
                                try {
                                    // nextValue parses just the leading value; a parse error is
                                    // treated as a plain string.
                                    object = new JSONTokener(entry.getValue().get(0)).nextValue();
                                } catch (JSONException e) {
                                    object = null;
                                }
                                if (object instanceof JSONObject) {
                                    // With STRING the object goes in as its text, so the body
                                    // holds a quoted string instead of a nested object.
                                    if (mOkHttpParamsType == OkHttpParamsType.STRING) {
                                        args.append(entry.getKey());
                                        args.append("=");
                                        args.append(new JSONObject(entry.getValue().get(0)).toString());
                                        args.append("&");
                                        mRequestBody.put(entry.getKey(), new JSONObject(entry.getValue().get(0)).toString());
                                    } else {
                                        args.append(entry.getKey());
                                        args.append("=");
                                        args.append(new JSONObject(entry.getValue().get(0)));
                                        args.append("&");
                                        mRequestBody.put(entry.getKey(), new JSONObject(entry.getValue().get(0)));
                                    }
                                } else if (object instanceof JSONArray) {
                                    // Arrays are always nested, whatever mOkHttpParamsType says.
                                    mRequestBody.put(entry.getKey(), new JSONArray(entry.getValue().get(0)));
                                    args.append(entry.getKey());
                                    args.append("=");
                                    args.append(new JSONArray(entry.getValue().get(0)));
                                    args.append("&");
                                } else {
                                    //URL替换，外部加分区域前缀。
                                    String value = entry.getValue().get(0);
                                    // Any plain value with a slash gets the prefix, so prefix "eu"
                                    // turns "/img/a.png" into "eu/img/a.png"; values without a
                                    // slash are unchanged.
                                    if (value.contains("/")){
                                        value = getPathprefix() + value;

                                    }
                                    mRequestBody.put(entry.getKey(), value);
                                    args.append(entry.getKey());
                                    args.append("=");
                                    args.append(value);
                                    args.append("&");
                                }
                            }
                        }
                        // The case labels 1 to 4 are the values of HTTP_GET, HTTP_POST,
                        // HTTP_DELETE and HTTP_PUT. GET replaces all parameters with one q holding
                        // the encrypted query. POST and PUT send the encrypted JSON as the body.
                        // DELETE drops the parameters and keeps the empty body. Backslashes and
                        // newlines are removed from the cipher text.
                        if (isEncrypt) {
                            String queryStr = NetManager.buildHttpQuery(queryMap);
                            String dencrypt = QueryEncryptor.encrypt(queryStr);
                            LogUtil.debug(queryStr);
                            LogUtil.debug(dencrypt);
                            LogUtil.debug(mRequestBody.toString());
                            LogUtil.debug(QueryEncryptor.encrypt(mRequestBody.toString()));
                            switch (mHttpType) {
                                case 1:
                                    okHttpParams = new OkHttpParams();
                                    okHttpParams.params("q", dencrypt.replace("\\", "").replace("\n", ""));
                                    break;
                                case 2:
                                case 4:
                                    okHttpParams = null;
                                    string = QueryEncryptor.encrypt(mRequestBody.toString()).replace("\\", "").replace("\n", "");
                                    break;
                                case 3:
                                    okHttpParams = null;
                                    break;
                            }
                        } else {
                            // Android's org.json writes "/" as "\/", so removing every backslash
                            // sends such values with a bare slash; newlines are removed too.
                            string = mRequestBody.toString().replace("\\", "").replace("\n", "");
                        }
                    }

                    // GET never carries a body. POST, DELETE and PUT carry one only in JSON mode.
                    // The cache key is the URL alone, without the parameters.
                    switch (mHttpType) {
                        case HTTP_GET:
                            GetRequest request = HttpRequestFactory.get(mUrl)
                                    .b(mBaseTag)
                                    .params(okHttpParams != null ? okHttpParams : null)
                                    .connTimeOut(mConnectTimeout)
                                    .cacheKey(mIsUseCache ? mUrl : null)
                                    .cacheMode(mIsUseCache ? CacheMode.FIRST_CACHE_THEN_REQUEST : null)
                                    .headers(mHttpHeaders != null ? mHttpHeaders : null);
                            request.execute(mPresenterCallback.getCallback());
                            break;
                        case HTTP_POST:
                            PostRequest postRequest = HttpRequestFactory.post(mUrl)
                                    .b(mBaseTag)
                                    .params(okHttpParams != null ? okHttpParams : null)
                                    .connTimeOut(mConnectTimeout)
                                    .requestBody(mContentType.equals(ContentType.JSON) ? RequestBody.create(MediaType.parse(ContentType.JSON), string) : null)
                                    .cacheKey(mIsUseCache ? mUrl : null)
                                    .cacheMode(mIsUseCache ? CacheMode.FIRST_CACHE_THEN_REQUEST : null);
                            // Headers are attached after the chain; null is passed when no header
                            // setter was called.
                            postRequest.headers(mHttpHeaders != null ? mHttpHeaders : null);
                            postRequest.execute(mPresenterCallback.getCallback());
                            break;
                        case HTTP_DELETE:
                            DeleteRequest deleteRequest = HttpRequestFactory.delete(mUrl)
                                    .a(mBaseTag)
                                    .params(okHttpParams != null ? okHttpParams : null)
                                    .connTimeOut(mConnectTimeout)
                                    .requestBody(mContentType.equals(ContentType.JSON) ? RequestBody.create(MediaType.parse(ContentType.JSON), string) : null)
                                    .cacheKey(mIsUseCache ? mUrl : null)
                                    .cacheMode(mIsUseCache ? CacheMode.FIRST_CACHE_THEN_REQUEST : null);
                            deleteRequest.headers(mHttpHeaders != null ? mHttpHeaders : null);
                            deleteRequest.execute(mPresenterCallback.getCallback());
                            break;
                        case HTTP_PUT:
                            PutRequest putRequest = HttpRequestFactory.put(mUrl)
                                    .a(mBaseTag)
                                    .params(okHttpParams != null ? okHttpParams : null)
                                    .connTimeOut(mConnectTimeout)
                                    .requestBody(mContentType.equals(ContentType.JSON) ? RequestBody.create(MediaType.parse(ContentType.JSON), string) : null)
                                    .cacheKey(mIsUseCache ? mUrl : null)
                                    .cacheMode(mIsUseCache ? CacheMode.FIRST_CACHE_THEN_REQUEST : null);
                            putRequest.headers(mHttpHeaders != null ? mHttpHeaders : null);
                            putRequest.execute(mPresenterCallback.getCallback());
                            break;
                    }
                } catch (Exception e) {
                    // Any failure while building is only printed; no success or error callback
                    // follows.
                    e.printStackTrace();
                }
            }

            // Left empty: a denied permission ends the request silently.
            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });
    }

    /**
     * 构造Query，并将queryStr进行加密传递
     */
    public static String encryptHttpParams(OkHttpParams okHttpParams) {
        // Collects the first non-empty value of each key, builds the query, encrypts it and
        // URL-encodes the result as the single q pair; an encoding failure returns "".
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : okHttpParams.urlParamsMap.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue().get(0))) {
                map.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        try {
            return "q=" + URLEncoder.encode(QueryEncryptor.encrypt(buildHttpQuery(map)), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * URL-encodes each key and value and follows every pair with "&", so {"k":"a b"} gives
     * "k=a+b&" and an empty map gives "". The pair order is the map's iteration order, which
     * HashMap does not fix.
     */
    public static String buildHttpQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(URLEncoder.encode(entry.getKey(), "utf-8"));
            builder.append("=");
            builder.append(URLEncoder.encode(entry.getValue(), "utf-8"));
            builder.append("&");
        }
        LogUtil.debug("buildHttpQuery:" + builder.substring(0, builder.length()));
        return builder.substring(0, builder.length());
    }

    /**
     * Splits on "&" and then "="; split drops the trailing empty piece, so "k=a+b&" decodes back
     * to {"k":"a b"}. A pair without "=", including an empty query, throws
     * ArrayIndexOutOfBoundsException. A repeated key keeps its last value, and the TreeMap returns
     * keys sorted.
     */
    public static Map<String, String> decodeHttpQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> result = new TreeMap<>();
        for (String entry : query.split("&")) {
            String[] kv = entry.split("=");
            result.put(
                    URLDecoder.decode(kv[0], "utf-8"),
                    URLDecoder.decode(kv[1], "utf-8")
            );
        }
        return result;
    }

    /**
     * Changes the layout only when refreshUI(true) was set, and for activities only on a
     * NavigationActivity.
     */
    public void showErrorPage() {
        if (mActivity != null) {
            if (mIsRefreshUI && mActivity instanceof NavigationActivity) {
                ((NavigationActivity) mActivity).getLoadingLayout().showState(LoadingLayout.LoadingState.ERROR);
            }
        }
        if (mFragment != null) {
            if (mIsRefreshUI) {
                mFragment.getLoadingLayout().showState(LoadingLayout.LoadingState.ERROR);
            }
        }
    }


    /**
     * Drops every reference and listener so the page and callback can be released: the callback's
     * own listeners are removed, a shown dialog is hidden, and the dialog and destroy listeners
     * are unregistered from where initListener put them. Any exception is only printed.
     */
    public void clear() {
        try {
            if (mOnPresenterRefreshListener != null) {
                mOnPresenterRefreshListener = null;
            }
            if (mOnPresenterLoadMoreListener != null) {
                mOnPresenterLoadMoreListener = null;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout = null;
            }
            if (mOkHttpParams != null) {
                mOkHttpParams = null;
            }
            if (mHttpHeaders != null) {
                mHttpHeaders = null;
            }
            if (mPresenterCallback != null) {
                mPresenterCallback.removeListener();
                mPresenterCallback = null;
            }
            if (mFragment != null) {
                if (mIsShowDialog)
                    mFragment.activity.hideLoadingDialog();
                if (mOnLoadingDialogCancelListener != null) {
                    mFragment.activity.removeOnLoadingDialogCancelListener(mOnLoadingDialogCancelListener);
                }
                if (mOnDestroyListener != null) {
                    mFragment.removeDestroyListener(mOnDestroyListener);
                }
                mFragment = null;
            }
            if (mActivity != null) {
                if (mIsShowDialog)
                    mActivity.hideLoadingDialog();
                if (mOnLoadingDialogCancelListener != null) {
                    mActivity.removeOnLoadingDialogCancelListener(mOnLoadingDialogCancelListener);
                }
                if (mOnDestroyListener != null) {
                    mActivity.removeDestroyListener(mOnDestroyListener);
                }
                mActivity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载更多失败，把刚才增加的page减回去
     */
    public void subtractPage() {
        // Runs at most once per load-more. Page 3 becomes 2, and a second call from the other
        // failure path does nothing until onLoadMore resets the guard; page 1 is never
        // decremented.
        if (mPage > 1 && !isSubtracted) {
            LogUtil.debug("加载更多请求取消Page--");
            isSubtracted = true;
            mPage--;
        }
    }

    /**
     * Guarded because clear may already have dropped the layout.
     */
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.s();
        }
    }

    /**
     * Same guard as finishRefresh, for the load-more side.
     */
    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.r();
        }
    }

    /**
     * 下拉刷新
     *
     * @return
     */
    public NetManager setRefreshLayout(RefreshLayout refreshLayout) {
        // A null layout is ignored. Parameters are created here so the refresh handlers can write
        // into them. Call this before setPresenterCallback so the request is marked as list data.
        if (refreshLayout == null) {
            return this;
        }
        mRefreshLayout = refreshLayout;
        initParams();
        settingRefreshLayout();
        return this;

    }

    /**
     * Both handlers re-send through build on this same instance, reusing the callback and the
     * listeners wired by the first setPresenterCallback.
     */
    private void settingRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            /**
             * 下拉刷新
             * @param refreshLayout
             */
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Offline, the pull ends without any request and without touching the page.
                if (!NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
                    ToastUtil.showError(AppContextUtil.getString(R.string.error));
                    mRefreshLayout.s();
                    return;
                }
                LogUtil.info("settingRefreshLayout", "onRefresh");
                super.onRefresh(refreshLayout);
                if (mOnPresenterRefreshListener != null) {
                    mOnPresenterRefreshListener.refresh();
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadmore(true);
                }
                // Saved before the reset so a cancelled refresh restores the page it interrupted.
                mTempPage = mPage;
                mPage = 1;
                if (mOkHttpParams != null) {
                    // The layout id picks the request. rl_main gets the chat URL with a fixed
                    // message also stored in AIChatService.LastMsg. recyclerView_home gets
                    // works_search with page 1. Any other id keeps the URL and parameters as they
                    // were.
                    if (refreshLayout.getId() == R.id.rl_main) {
                        AIChatService.LastMsg ="推荐作品给我";
                        mOkHttpParams.params("msg", "推荐作品给我");
                        mUrl = UrlConst.API.chat;
                    } else if (refreshLayout.getId() == R.id.recyclerView_home) {
                        mOkHttpParams.params(page, mPage);
                        mUrl = UrlConst.API.works_search;
                    }
                }
                // Clears the cursor on both the callback and the parameters so the first page is
                // fetched from the start.
                if (mPresenterCallback != null) {
                    mPresenterCallback.isLoadMore(false);
                    mPresenterCallback.setLastId("");
                    mOkHttpParams.remove(lastId);
                }
                // Set back to true so the next load-more on rl_main is not stopped by its
                // end-of-data check.
                AIChatService.IsLoadMore = true ;
                // Re-applies the current token on every pull, since the instance can outlive the
                // token its headers were built with.
                auth(User.getAccessToken(), User.getTokenType());
                build();
            }

            /**
             * 加载更多
             * @param refreshLayout
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // Unlike onRefresh, the superclass is called before the network check.
                super.onLoadMore(refreshLayout);
                if (!NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
                    ToastUtil.showError(AppContextUtil.getString(R.string.error));
                    mRefreshLayout.r();
                    return;
                }
                LogUtil.info("settingRefreshLayout", "onLoadMore");
                if (mOnPresenterLoadMoreListener != null)
                    mOnPresenterLoadMoreListener.loadMore();
                // rl_main stops when AIChatService.IsLoadMore is false. The home list stops when
                // the last response was smaller than a page: with page size 10, a response of 7
                // stops and one of 10 continues.
                if (refreshLayout.getId() == R.id.rl_main) {
                    if (!AIChatService.IsLoadMore){
                        ToastUtil.showInfo(AppContextUtil.getString(R.string.main_load_more));
                        EventBus.getDefault().post(new EventBusEntity("没有更多数据了"));
                        finishLoadMore();
                        return;
                    }
                } else if (refreshLayout.getId() == R.id.recyclerView_home){
                    if (mResponseDataSize < mPageSize) {
                        ToastUtil.showInfo(AppContextUtil.getString(R.string.main_load_more));
                        finishLoadMore();
                        return;
                    } //响应条数少于每页条数时没有更多数据
                }

                // Incremented before the parameters are written, so page 1 sends page=2.
                mPage++;
                if (mOkHttpParams != null) {
                    if (refreshLayout.getId() == R.id.rl_main) {
                        AIChatService.LastMsg ="开始加载下一页";
                        mOkHttpParams.params("msg", "开始加载下一页");
                        mUrl = UrlConst.API.chat;
                    } else if (refreshLayout.getId() == R.id.recyclerView_home) {
                        mOkHttpParams.params(page, mPage);
                        mUrl = UrlConst.API.works_search;
                    }
                }
                // Reset so that a failure of this load-more can take the page back once.
                isSubtracted = false;
                if (mPresenterCallback != null) {
                    mPresenterCallback.isLoadMore(true);
                    // Sends the callback's last id under "position" for cursor-based paging.
                    mOkHttpParams.params(lastId, mPresenterCallback.getLastId());
                }
                auth(User.getAccessToken(), User.getTokenType());
                build();
            }

            // Restores the saved page and cancels every request under this tag.
            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                mPage = mTempPage;
                HttpRequestFactory.getOkGo().cancelTag(mBaseTag);
            }

            // Cancels first, then takes back the page increment unless an error already did.
            @Override
            public void onLoadmoreCanceled() {
                super.onLoadmoreCanceled();
                HttpRequestFactory.getOkGo().cancelTag(mBaseTag);
                subtractPage();
            }
        });
    }


    public int getPageSize() {
        return mPageSize;
    }

    public int getPage() {
        return mPage;
    }

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public PresenterCallback getPresenterCallback() {
        return mPresenterCallback;
    }

    public boolean isRefreshUI() {
        return mIsRefreshUI;
    }

    /**
     * Sends the request. Offline, the callback gets onError(-1), the instance is cleared, and
     * nothing is sent. The list-data flag is read here, so setRefreshLayout or isListData must
     * come before this call.
     */
    public void setPresenterCallback(PresenterCallback presenterCallback) {
        //断网
        if (!NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
            presenterCallback.onError(-1);
            //删除绑定
            clear();
            ToastUtil.showError(AppContextUtil.getString(R.string.error));
            EventBus.getDefault().post(new EventBusEntity("加载首页数据异常"));
            return;
        }
        // 每次请求页面赋值
        mPresenterCallback = presenterCallback;
        mPresenterCallback.isListData(mRefreshLayout != null || mIsListData);
        initListener();
        build();
    }

    public NetManager SetOkHttpParamsType(OkHttpParamsType type) {
        mOkHttpParamsType = type;
        return this;
    }

    public OkHttpParams getHttpParams() {
        return mOkHttpParams;
    }

    /**
     * Each typed overload creates the parameter object on first use and marks list data when a
     * refresh layout or isListData is set.
     */
    public NetManager params(String key, String value) {
        initParams();
        mOkHttpParams.params(key, value);
        return this;
    }

    public NetManager params(String key, int value) {
        initParams();
        mOkHttpParams.params(key, value);
        return this;
    }

    public NetManager params(String key, double value) {
        initParams();
        mOkHttpParams.params(key, value);
        return this;
    }

    public NetManager params(String key, float value) {
        initParams();
        mOkHttpParams.params(key, value);
        return this;
    }

    public NetManager params(String key, boolean value) {
        initParams();
        mOkHttpParams.params(key, value);
        return this;
    }

    public NetManager params(String key, File file) {
        initParams();
        mOkHttpParams.params(key, file);
        return this;
    }

    /**
     * Idempotent: an existing parameter object is kept, so values from earlier calls survive.
     */
    private void initParams() {
        if (mOkHttpParams == null) {
            mOkHttpParams = new OkHttpParams();
        }
        if (mRefreshLayout != null || mIsListData) {
            if (!mListDataFlag) {
                mListDataFlag = true;
            }
        }
    }

    /**
     * The first call keeps the caller's object itself, so later params calls also change it; after
     * that, entries are merged in with put. Null is ignored.
     */
    public NetManager params(OkHttpParams params) {
        if (params == null) {
            return this;
        }

        if (mOkHttpParams == null) {
            mOkHttpParams = params;
        } else {
            mOkHttpParams.put(params);
        }
        return this;
    }

    /**
     * Unlike the params overloads, this does not touch the list-data flag.
     */
    public NetManager addFileParams(String key, File file) {
        if (mOkHttpParams == null) {
            mOkHttpParams = new OkHttpParams();
        }
        mOkHttpParams.put(key, file);
        return this;
    }


    /**
     * 导入式请求参数
     *
     * @param contentType
     * @return
     */
    public NetManager contentType(String contentType) {
        // Only ContentType.JSON changes behaviour; any other string sends the parameters without a
        // body.
        this.mContentType = contentType;
        return this;
    }

    /**
     * Has effect only together with contentType(ContentType.JSON) and at least one parameter.
     */
    public NetManager encrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
        return this;
    }

    public NetManager retryCount(int retryCount) {
        this.mRetryCount = retryCount;
        return this;
    }

    public NetManager connectTimeout(int connectTimeout) {
        this.mConnectTimeout = connectTimeout;
        return this;
    }

    /**
     * Makes the callback treat the response as list data even without a refresh layout.
     */
    public NetManager isListData(boolean isListData) {
        mIsListData = isListData;
        return this;
    }

    /**
     * Used only by the home-list end-of-data check.
     */
    public NetManager setPageSize(int pageSize) {
        mPageSize = pageSize;
        return this;
    }

    /**
     * 使用缓存
     *
     * @param isUseCache
     * @return
     */
    public NetManager useCache(boolean isUseCache) {
        // Applies to all four methods with the URL as the only cache key.
        mIsUseCache = isUseCache;
        return this;
    }

    /**
     * Sets the loading layout's display flag to false whatever isRefresh is; the flag itself only
     * gates the DISPLAY and ERROR states shown in the handlers.
     */
    public NetManager refreshUI(boolean isRefresh) {
        if (mActivity != null) {
            if (mActivity instanceof NavigationActivity) {
                if (((NavigationActivity) mActivity).getLoadingLayout() != null) {
                    ((NavigationActivity) mActivity).getLoadingLayout().setDisplayFlag(false);
                }
            }

        }
        if (mFragment != null) {
            if (mFragment.getLoadingLayout() != null) {
                mFragment.getLoadingLayout().setDisplayFlag(false);
            }
        }
        mIsRefreshUI = isRefresh;
        return this;
    }

    /**
     * The first call creates the headers; later calls put into them, so the same key takes the
     * newest value.
     */
    public NetManager headers(String key, String value) {
        if (mHttpHeaders == null) {
            mHttpHeaders = new HttpHeaders(key, value);
        } else {
            mHttpHeaders.put(key, value);
        }
        return this;
    }

    public NetManager headers(HttpHeaders headers) {
        if (mHttpHeaders == null) {
            mHttpHeaders = headers;
        } else {
            mHttpHeaders.put(headers);
        }
        return this;
    }

    /**
     * Credentials.basic produces "Basic " plus the Base64 of username:password, replacing any
     * earlier Authorization value.
     */
    public NetManager basic(String username, String password) {
        if (mHttpHeaders == null) {
            mHttpHeaders = new HttpHeaders();
        }
        String basic = Credentials.basic(username, password);
        mHttpHeaders.put(AUTHORIZATION, basic);
        return this;
    }

    public NetManager auth(String token, String tokenType) {
        if (mHttpHeaders == null) {
            mHttpHeaders = new HttpHeaders();
        }
        // An empty type falls back to Bearer: token "t" with type "" gives "Bearer t", and with
        // type "Token" gives "Token t".
        if (tokenType.isEmpty()) {
            mHttpHeaders.put(AUTHORIZATION, "Bearer " + token);
        } else {
            mHttpHeaders.put(AUTHORIZATION, tokenType + " " + token);
        }
        return this;
    }

    public NetManager bearer(String token) {
        if (mHttpHeaders == null) {
            mHttpHeaders = new HttpHeaders();
        }
        mHttpHeaders.put(AUTHORIZATION, "Bearer " + token);
        return this;
    }

    public NetManager guest(String token) {
        if (mHttpHeaders == null) {
            mHttpHeaders = new HttpHeaders();
        }
        mHttpHeaders.put(AUTHORIZATION, "Guest " + token);
        return this;
    }

    /**
     * Must be set before setPresenterCallback, because initListener decides there whether to show
     * the dialog.
     */
    public NetManager showDialog(boolean isShowDialog) {
        mIsShowDialog = isShowDialog;
        return this;
    }

    /**
     * Inner class, so it can only be created through an existing NetManager; it adds nothing
     * beyond the OkGo constructors.
     */
    public class HttpHeaders extends com.lzy.okgo.model.HttpHeaders {
        private static final long serialVersionUID = 5018096471131718355L;

        public HttpHeaders() {
            super();
        }

        public HttpHeaders(String key, String value) {
            super(key, value);
        }
    }

    // 根据响应数据判断空状态
    public LoadingLayout.LoadingState checkState(Object object) {
        // A null response counts as empty.
        if (object == null) {
            return LoadingLayout.LoadingState.EMPTY;
        }
        // Lists and maps record their size for the end-of-data check: three items give size 3 and
        // DISPLAY, an empty map gives size 0 and EMPTY.
        if (object instanceof List) {
            mResponseDataSize = ((List) object).size();
            if (((List) object).size() == 0) {
                return LoadingLayout.LoadingState.EMPTY;
            } else {
                return LoadingLayout.LoadingState.DISPLAY;
            }
        }
        if (object instanceof Map) {
            mResponseDataSize = ((Map) object).size();
            if (((Map) object).size() == 0) {
                return LoadingLayout.LoadingState.EMPTY;
            } else {
                return LoadingLayout.LoadingState.DISPLAY;
            }
        }
        // Any other object shows DISPLAY and leaves the recorded size unchanged.
        return LoadingLayout.LoadingState.DISPLAY;
    }

    public String getBaseTag() {
        return mBaseTag;
    }

    /**
     * Must hold its value before setPresenterCallback, since the cancel listeners and every
     * request use it.
     */
    public NetManager setBaseTag(String baseTag) {
        mBaseTag = baseTag;
        return this;
    }

    /**
     * Called at the start of each pull-to-refresh, before the page is reset; clear sets it to
     * null.
     */
    private OnPresenterRefreshListener mOnPresenterRefreshListener;

    public OnPresenterRefreshListener getOnPresenterRefreshListener() {
        return mOnPresenterRefreshListener;
    }

    public void setOnPresenterRefreshListener(OnPresenterRefreshListener onPresenterRefreshListener) {
        this.mOnPresenterRefreshListener = onPresenterRefreshListener;
    }

    /**
     * Called on each load-more after the network check and before the end-of-data checks; clear
     * sets it to null.
     */
    private OnPresenterLoadMoreListener mOnPresenterLoadMoreListener;

    public OnPresenterLoadMoreListener getOnPresenterLoadMoreListener() {
        return mOnPresenterLoadMoreListener;
    }

    public void setOnPresenterLoadMoreListener(OnPresenterLoadMoreListener onPresenterLoadMoreListener) {
        this.mOnPresenterLoadMoreListener = onPresenterLoadMoreListener;
    }

    /**
     * Hooks that let the presenter react to a pull or a load-more before NetManager re-sends the
     * request.
     */
    public interface OnPresenterRefreshListener {
        void refresh();
    }

    public interface OnPresenterLoadMoreListener {
        void loadMore();
    }

}
