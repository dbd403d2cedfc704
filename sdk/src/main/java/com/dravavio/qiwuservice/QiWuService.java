/*
 * Sends the SDK's backend requests with OkHttp and delivers each answer to an APICallback on the
 * main thread. Every request gets an id from a counter, and its Call waits in callMap under that
 * id. The response is parsed into a CommonResponse envelope, and post delivers it only while the
 * id is still in the map, so cancel silences it. Login state lives in QiWuStorage: the current
 * user id and device sn are stored system-wide, and tokens and user info are stored per user.
 * enqueue adds the current user's token, and a token error triggers one synchronous refresh and a
 * single resend before token-invalid listeners are told.
 */
package com.dravavio.qiwuservice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dravavio.define.RegistryDefine;
import com.dravavio.registry.RegistryManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dravavio.storyapi.Label;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryBanner;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.renberia.lib.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the QiWu backend: every request goes out over http and its answer, in the
 * CommonResponse envelope, comes back to the APICallback on the main thread. It also holds the
 * login state (tokens and user info of the current user) in QiWuStorage.
 */
public class QiWuService {
    /** 主服务地址 */
    public static final int MAIN_HOST = 0;
    /** 配置文件地址 */
    public static final int CONFIG_HOST = 1;

    private static final String TAG = "QiWuService";
    private static final String SOURCE_WAY = "QiWuService";
    /**
     * This key and the next three are stored per user, under the current user's id;
     * KEY_CURRENT_USER and KEY_SN are system-wide.
     */
    private static final String KEY_TOKEN_TYPE = "TokenType";
    private static final String KEY_ACCESS_TOKEN = "AccessToken";
    private static final String KEY_REFRESH_TOKEN = "RefreshToken";
    private static final String KEY_USER_INFO = "UserInfo";
    private static final String KEY_CURRENT_USER = "CurrentUserId";
    private static final String KEY_SN = "Sn";
    /**
     * Storage bucket used when no user is current, so tokens and info written before a user id is
     * known land here.
     */
    private static final String ANONYMOUS_USER = "Anonymous";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The same object that getInstance returns.
     */
    public static final QiWuService instance = new QiWuService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * One API object per class, filled by getRequestAPI under the instance lock.
     */
    private final Map<Class<?>, BaseAPI> apiMap = new HashMap<>();
    /**
     * Requests still awaiting their answer; an id leaves the map when its answer is posted or when
     * it is cancelled, and post delivers nothing for an id that is no longer here.
     */
    private final Map<String, Call> callMap = new ConcurrentHashMap<>();
    /**
     * Incremented before use, so the first request id is 1.
     */
    private final AtomicLong requestId = new AtomicLong();
    private final List<OnUserInfoChangedListener> userInfoChangedListeners = new CopyOnWriteArrayList<>();
    private final List<OnTokenInvalidListener> tokenInvalidListeners = new CopyOnWriteArrayList<>();
    private OkHttpClient client;
    private QiWuStorage storage;
    private ConnectedChecker connectedChecker;
    private UserInfo userInfo;

    public interface OnUserInfoChangedListener {
        void onUserInfoChanged(UserInfo userInfo);
    }

    public interface OnTokenInvalidListener {
        void onTokenInvalid();
    }

    private QiWuService() {
    }

    public static QiWuService getInstance() {
        return instance;
    }

    /**
     * Built on first use with registry timeouts, each 15000 ms by default; registry changes after
     * that have no effect on this client.
     */
    private synchronized OkHttpClient client() {
        if (client == null) {
            RegistryManager registry = RegistryManager.getInstance();
            client = new OkHttpClient.Builder()
                    .connectTimeout(registry.getInt(RegistryDefine.COMMON_NET_CONNECT_TIME_OUT, 15000), TimeUnit.MILLISECONDS)
                    .readTimeout(registry.getInt(RegistryDefine.COMMON_NET_READ_TIME_OUT, 15000), TimeUnit.MILLISECONDS)
                    .writeTimeout(registry.getInt(RegistryDefine.COMMON_NET_WRITE_TIME_OUT, 15000), TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    /**
     * The first call also restores the in-memory userInfo of the stored current user, which is why
     * getUserInfo calls it before reading the field.
     */
    private synchronized QiWuStorage storage() {
        if (storage == null) {
            storage = new QiWuStorage();
            String userId = (String) storage.getOfSystem(KEY_CURRENT_USER);
            if (userId != null) {
                userInfo = (UserInfo) storage.getOfUser(userId, KEY_USER_INFO);
            }
        }
        return storage;
    }

    /**
     * 获取API对象, 每个类只创建一次
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends BaseAPI> T getRequestAPI(Class<T> apiClass) {
        BaseAPI api = apiMap.get(apiClass);
        if (api == null) {
            try {
                // Looks up a constructor taking QiWuService, made accessible so a private one
                // works too; a class without one fails with IllegalArgumentException.
                Constructor<T> constructor = apiClass.getDeclaredConstructor(QiWuService.class);
                constructor.setAccessible(true);
                api = constructor.newInstance(this);
            } catch (Exception e) {
                throw new IllegalArgumentException(apiClass + " needs a constructor (QiWuService)", e);
            }
            // Cached, so later calls for the same class return the same object.
            apiMap.put(apiClass, api);
        }
        return (T) api;
    }

    /**
     * 主机地址: MAIN_HOST from the registry (schema, host, optional port), CONFIG_HOST from AppConfig.
     */
    public String getPrefix(int host) {
        if (host == CONFIG_HOST) {
            // The config host comes straight from AppConfig, with no registry lookup or connection
            // check.
            return AppConfig.Companion.getConfigUrl();
        }
        RegistryManager registry = RegistryManager.getInstance();
        String schema = registry.get(RegistryDefine.QIWU_SERVICE_SCHEMA);
        String address = registry.get(RegistryDefine.QIWU_SERVICE_HOST);
        // Each main-host lookup keeps the connection checker pointed at the current host.
        checkConnected(address);
        return (schema == null ? "http://" : schema) + address
                + (registry.containKey(RegistryDefine.QIWU_SERVICE_PORT) ? ":" + registry.get(RegistryDefine.QIWU_SERVICE_PORT) : "");
    }

    private synchronized void checkConnected(String host) {
        // With no host configured, no checker is created or changed.
        if (TextUtils.isEmpty(host)) return;
        if (connectedChecker == null) {
            connectedChecker = new ConnectedChecker(host);
            connectedChecker.setOnConnectedChangedListener(isConnected -> LogUtils.i(TAG, "connected " + isConnected));
        } else if (!host.equals(connectedChecker.getHost())) {
            connectedChecker.setHost(host);
        }
    }

    public String getChannelId() {
        String channelId = RegistryManager.getInstance().get(RegistryDefine.QIWU_SERVICE_CHANNEL_ID);
        // A missing channel id becomes an empty string, so buildRequest always has a header value.
        return channelId == null ? "" : channelId;
    }

    /**
     * map转为key=rawValue&key1=rawValue1形式字符串
     */
    public String mapToFromString(Map<?, ?> map) {
        StringBuilder builder = new StringBuilder();
        if (map != null) {
            // Values are written raw without URL encoding, in the map's iteration order, so {a=1,
            // b=2} can give a=1&b=2. A null map gives an empty string.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (builder.length() > 0) builder.append('&');
                builder.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return builder.toString();
    }

    /**
     * map转为json请求参数形式
     */
    public String mapToJsonString(Map<?, ?> map) {
        // Gson omits entries with null values by default, which is how optional fields passed as
        // null drop out of request bodies.
        return gson.toJson(map);
    }

    // ---------------------------------------------------------------- storage

    public Serializable getOfSystem(String key) {
        return storage().getOfSystem(key);
    }

    public void putOfSystem(String key, Serializable value) {
        storage().putOfSystem(key, value);
    }

    public Serializable getOfCurrentUser(String key) {
        // With no current user, this reads the anonymous bucket.
        return storage().getOfUser(currentUserKey(), key);
    }

    public void putOfCurrentUser(String key, Serializable value) {
        String userId = currentUserKey();
        // The user id is added to storage before any value is written under it.
        storage().addUser(userId);
        storage().putOfUser(userId, key, value);
    }

    private String currentUserKey() {
        String userId = getCurrentUserId();
        return userId == null ? ANONYMOUS_USER : userId;
    }

    public String getCurrentUserId() {
        return (String) storage().getOfSystem(KEY_CURRENT_USER);
    }

    public String getCurUserId() {
        return getCurrentUserId();
    }

    public UserInfo getUserInfo() {
        // Called only for its first-use side effect of restoring userInfo.
        storage();
        return userInfo;
    }

    public boolean isLogin() {
        // Logged in means the current bucket holds an access token, so a guest login counts too.
        return getOfCurrentUser(KEY_ACCESS_TOKEN) != null;
    }

    private String getSn() {
        // A random UUID made once and kept system-wide; it is sent as a header on every request
        // and in the body of guestLogin and active.
        String sn = (String) getOfSystem(KEY_SN);
        if (sn == null) {
            sn = UUID.randomUUID().toString();
            putOfSystem(KEY_SN, sn);
        }
        return sn;
    }

    /**
     * 清除设备sn, the next guest login then makes a new guest
     */
    public void clearSn() {
        storage().removeOfSystem(KEY_SN);
    }

    // ---------------------------------------------------------------- listeners

    public void registerOnUserInfoChangedListener(OnUserInfoChangedListener listener) {
        // Null and duplicate listeners are ignored; the copy-on-write lists let dispatch iterate
        // while others register.
        if (listener != null && !userInfoChangedListeners.contains(listener)) userInfoChangedListeners.add(listener);
    }

    public void unregisterOnUserInfoChangedListener(OnUserInfoChangedListener listener) {
        userInfoChangedListeners.remove(listener);
    }

    public void registerOnTokenInvalid(OnTokenInvalidListener listener) {
        if (listener != null && !tokenInvalidListeners.contains(listener)) tokenInvalidListeners.add(listener);
    }

    private void dispatchUserInfoChanged(final UserInfo info) {
        // Listeners always run on the main thread, after the state change that triggered them is
        // stored.
        mainHandler.post(() -> {
            for (OnUserInfoChangedListener listener : userInfoChangedListeners) {
                listener.onUserInfoChanged(info);
            }
        });
    }

    private void dispatchTokenInvalid() {
        mainHandler.post(() -> {
            for (OnTokenInvalidListener listener : tokenInvalidListeners) {
                listener.onTokenInvalid();
            }
        });
    }

    // ---------------------------------------------------------------- login state

    /**
     * Makes the user of a login answer the current one, with the tokens the envelope carries.
     */
    private synchronized void saveLogin(CommonResponse<UserInfo> response) {
        UserInfo info = response.getPayload();
        // Without a user id in the payload, the current key is used: the current user, or the
        // anonymous bucket.
        String userId = info != null && info.getId() != null ? info.getId() : currentUserKey();
        storage().addUser(userId);
        // The user is made current before saveTokens, so the tokens are written under that user.
        // saveUserInfo then finds this user already current and copies no tokens.
        storage().putOfSystem(KEY_CURRENT_USER, userId);
        saveTokens(response);
        if (info != null) saveUserInfo(info);
    }

    private void saveTokens(CommonResponse<?> response) {
        // Tokens are written only when the envelope carries an access token, and then all three
        // together; otherwise the stored ones stay.
        if (response.getAccessToken() != null) {
            putOfCurrentUser(KEY_TOKEN_TYPE, response.getTokenType());
            putOfCurrentUser(KEY_ACCESS_TOKEN, response.getAccessToken());
            putOfCurrentUser(KEY_REFRESH_TOKEN, response.getRefreshToken());
        }
    }

    /**
     * Keeps the user info; an answer for another user than the current one (a login done
     * elsewhere, e.g. by QR code) makes that user current and hands the tokens on to it.
     */
    private synchronized void saveUserInfo(UserInfo info) {
        String userId = info.getId();
        String current = getCurrentUserId();
        if (userId != null && !userId.equals(current)) {
            // Tokens are read from the old current user before the switch and written under the
            // new one. Example: the anonymous bucket holds tokens and info has id 42, so 42 gets
            // the tokens and becomes current, while the anonymous copies stay where they are.
            Serializable tokenType = getOfCurrentUser(KEY_TOKEN_TYPE);
            Serializable accessToken = getOfCurrentUser(KEY_ACCESS_TOKEN);
            Serializable refreshToken = getOfCurrentUser(KEY_REFRESH_TOKEN);
            storage().addUser(userId);
            storage().putOfSystem(KEY_CURRENT_USER, userId);
            putOfCurrentUser(KEY_TOKEN_TYPE, tokenType);
            putOfCurrentUser(KEY_ACCESS_TOKEN, accessToken);
            putOfCurrentUser(KEY_REFRESH_TOKEN, refreshToken);
        }
        // Updated in memory, in storage, and then for listeners, in that order.
        userInfo = info;
        putOfCurrentUser(KEY_USER_INFO, info);
        dispatchUserInfoChanged(info);
    }

    /**
     * No user is current afterwards, so no token goes out until the next login.
     */
    private synchronized void clearLogin() {
        // Only the current-user pointer and the in-memory info are cleared; that user's stored
        // tokens and info remain under its id.
        storage().removeOfSystem(KEY_CURRENT_USER);
        userInfo = null;
        dispatchUserInfoChanged(null);
    }

    // ---------------------------------------------------------------- account calls

    private String userURL(String path) {
        // Example: path /guest/login becomes the main-host prefix followed by
        // /api/v2/sdk/user/guest/login.
        return getPrefix(MAIN_HOST) + "/api/v2/sdk/user" + path;
    }

    private Map<String, Object> body(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // Reads key/value pairs; a trailing key without a value is ignored. Null values stay in
        // the map, but mapToJsonString leaves them out of the JSON.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Sends a login call and, on success, keeps its user and tokens.
     */
    private String login(String path, Map<String, Object> body, boolean isAuth, final APICallback<Void> callback) {
        // Uses the envelope form because the tokens sit beside the payload, not in it; the
        // caller's callback gets null on success, after the login is saved.
        return requestForCommonResponse("POST", userURL(path), true, null, null, mapToJsonString(body), isAuth, UserInfo.class,
                new APICallback<CommonResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(CommonResponse<UserInfo> response) {
                        saveLogin(response);
                        if (callback != null) callback.onSuccess(null);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        if (callback != null) callback.onError(errorInfo);
                    }
                });
    }

    /**
     * 游客登录
     */
    public String guestLogin(APICallback<Void> callback) {
        // Sent without Authorization and identified only by the device sn.
        return login("/guest/login", body("sn", getSn()), false, callback);
    }

    /**
     * 发送短信验证码
     */
    public String sendSmsCaptcha(String phone, String imageCaptcha, APICallback<Void> callback) {
        return request("POST", userURL("/sms/captcha"), true, null, null,
                mapToJsonString(body("phone", phone, "imageCaptcha", imageCaptcha)), false, Void.class, callback);
    }

    public String smsCaptcha(String phone, APICallback<Void> callback) {
        // The null image captcha is left out of the JSON body.
        return sendSmsCaptcha(phone, null, callback);
    }

    /**
     * 手机号验证码登录
     */
    public String loginByPhone(String phone, String code, APICallback<Void> callback) {
        return loginByPhone(phone, code, null, callback);
    }

    public String loginByPhone(String phone, String code, String inviteCode, APICallback<Void> callback) {
        Map<String, Object> body = body("phone", phone, "code", code);
        // A null invite code is not added to the body at all.
        if (inviteCode != null) body.put("inviteCode", inviteCode);
        return login("/phone/login", body, false, callback);
    }

    public String login(String phone, String code, APICallback<Void> callback) {
        return loginByPhone(phone, code, callback);
    }

    /**
     * 当前用户绑定手机号
     */
    public String bindPhone(String phone, String code, APICallback<Void> callback) {
        // Authenticated, and it goes through login, so the answer's user and tokens replace the
        // current ones.
        return login("/phone/bind", body("phone", phone, "code", code), true, callback);
    }

    /**
     * 获取扫码登录的二维码信息 (json: url, ticket, expires)
     */
    public String queryLoginQrCode(String type, APICallback<String> callback) {
        // The type goes as a query parameter, and the payload reaches the callback as text; decode
        // gives the JSON text when it is an object.
        return request("GET", userURL("/qrcode"), true, null, body("type", type), null, true, String.class, callback);
    }

    /**
     * 查询当前账号能否注销
     */
    public String queryDeactivate(APICallback<Void> callback) {
        return request("GET", userURL("/deactivate"), true, null, null, null, true, Void.class, callback);
    }

    /**
     * 注销账号
     */
    public String deactivate(String phone, String code, final APICallback<Void> callback) {
        // Here, unlike queryUserInfo, the callback must not be null.
        return request("POST", userURL("/deactivate"), true, null, null, mapToJsonString(body("phone", phone, "code", code)),
                true, Void.class, new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The login is cleared before the caller's callback runs, so the callback
                        // already sees the logged-out state.
                        clearLogin();
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        callback.onError(errorInfo);
                    }
                });
    }

    /**
     * 退出登录
     */
    public String logout(final APICallback<Void> callback) {
        // An explicit empty JSON object as the body; buildRequest would also supply one.
        return request("POST", userURL("/logout"), true, null, null, "{}", true, Void.class, new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                clearLogin();
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                callback.onError(errorInfo);
            }
        });
    }

    /**
     * 查询用户信息, callback may be null
     */
    public String queryUserInfo(final APICallback<UserInfo> callback) {
        return request("GET", userURL("/info"), true, null, null, null, true, UserInfo.class, new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // A null payload leaves the stored info as it is.
                if (data != null) saveUserInfo(data);
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (callback != null) callback.onError(errorInfo);
            }
        });
    }

    /**
     * 修改昵称
     */
    public String modifyUserNickname(final String nickName, final APICallback<Void> callback) {
        // Wraps updateUserName and drops the returned info, so the caller gets only success or
        // error.
        return updateUserName(nickName, new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                callback.onError(errorInfo);
            }
        });
    }

    public String updateUserName(final String nickName, final APICallback<UserInfo> callback) {
        return request("PUT", userURL("/nickname"), true, null, null, mapToJsonString(body("nickName", nickName)), true,
                UserInfo.class, new APICallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // If the answer has no payload, the cached UserInfo object itself gets the
                        // new nickname and is saved again, so listeners still get an update.
                        if (data == null && getUserInfo() != null) {
                            data = getUserInfo();
                            data.setNickName(nickName);
                        }
                        if (data != null) saveUserInfo(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        callback.onError(errorInfo);
                    }
                });
    }

    // ---------------------------------------------------------------- story queries of the older screens

    private StoryAPI storyAPI() {
        // Goes through getRequestAPI, so every story query shares one StoryAPI.
        return getRequestAPI(StoryAPI.class);
    }

    public String queryStoryWithLabels(int pageSize, int page, List<String> labels, APICallback<StoryList> callback) {
        return storyAPI().queryStoryWithLabels(pageSize, page, labels, callback);
    }

    public String queryHistoryStory(int pageSize, int page, APICallback<StoryList> callback) {
        return storyAPI().queryHistoryStory(pageSize, page, callback);
    }

    public String queryFavouriteStory(int pageSize, int page, APICallback<StoryList> callback) {
        return storyAPI().queryFavouriteStory(pageSize, page, callback);
    }

    public String queryStoryListById(List<String> list, APICallback<List<StoryListItem>> callback) {
        return storyAPI().queryStoryListById(list, callback);
    }

    public String queryStoryInfo(String workName, APICallback<StoryInfo> callback) {
        return storyAPI().queryStoryInfo(workName, callback);
    }

    public String queryLabel(APICallback<List<Label>> callback) {
        return storyAPI().queryLabel(callback);
    }

    /**
     * 查询首页banner
     */
    public String queryBanner(APICallback<List<StoryBanner>> callback) {
        // A parameterized type, so Gson builds StoryBanner elements instead of generic maps. This
        // path is outside the user API prefix.
        return request("GET", getPrefix(MAIN_HOST) + "/api/jiaoyou/v1/banner", true, null, null, null, true,
                TypeToken.getParameterized(List.class, StoryBanner.class).getType(), callback);
    }

    /**
     * 激活设备
     */
    public String active(APICallback<Void> callback) {
        // Sent without Authorization, like guestLogin, and identified by the device sn.
        return request("POST", userURL("/active"), true, null, null, mapToJsonString(body("sn", getSn())), false,
                Void.class, callback);
    }

    // ---------------------------------------------------------------- requests

    /**
     * 取消请求, its callback is then never called
     */
    public void cancel(String requestId) {
        if (requestId == null) return;
        // Removing the id first also stops an answer already queued on the main thread; a null or
        // unknown id does nothing.
        Call call = callMap.remove(requestId);
        if (call != null) call.cancel();
    }

    /**
     * 发送http请求; the answer's payload reaches the callback as responseType.
     *
     * @param method       GET/POST/PUT/DELETE
     * @param apiURL       full address
     * @param headers      extra request headers
     * @param params       query parameters put after the address
     * @param requestParam body: JSON text, or a Map (a Map holding files goes as multipart)
     * @return request id for cancel
     */
    public <T> String request(String method, String apiURL, boolean isEncrypt, Map<String, ?> headers,
                              Map<String, ?> params, Object requestParam, boolean isAuth, final Type responseType,
                              final APICallback<T> callback) {
        // Unwraps the envelope, so the callback gets only the payload; a null callback is allowed.
        return requestForCommonResponse(method, apiURL, isEncrypt, headers, params, requestParam, isAuth, responseType,
                new APICallback<CommonResponse<T>>() {
                    @Override
                    public void onSuccess(CommonResponse<T> data) {
                        if (callback != null) callback.onSuccess(data.getPayload());
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        if (callback != null) callback.onError(errorInfo);
                    }
                });
    }

    /**
     * Like request, but the callback gets the whole envelope with the payload as payloadType.
     */
    public <T> String requestForCommonResponse(String method, String apiURL, boolean isEncrypt, Map<String, ?> headers,
                                               Map<String, ?> params, Object requestParam, boolean isAuth, final Type payloadType,
                                               final APICallback<CommonResponse<T>> callback) {
        // The id is made before the request is built, so even a build failure has an id to return
        // and report under.
        final String id = String.valueOf(requestId.incrementAndGet());
        final Request request;
        try {
            request = buildRequest(method, apiURL, headers, params, requestParam);
        } catch (RuntimeException e) {
            // Build errors, such as an invalid address, are reported asynchronously on the main
            // thread. unregistered is true because the id never entered callMap.
            post(id, callback, null, new ErrorInfo("请求参数错误", null, "QiWuServiceLocal", e.getMessage()), true);
            return id;
        }
        enqueue(id, request, isAuth, payloadType, callback, true);
        return id;
    }

    private Request buildRequest(String method, String apiURL, Map<String, ?> headers, Map<String, ?> params, Object body) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(apiURL).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are skipped; the others go through String.valueOf and are
                // URL-encoded by addQueryParameter.
                if (entry.getValue() != null) urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, ?> entry : headers.entrySet()) {
                if (entry.getValue() != null) builder.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Set after the caller's headers, so these two replace any caller header with the same
        // name.
        builder.header("channelId", getChannelId());
        builder.header("sn", getSn());
        String upper = method.toUpperCase();
        RequestBody requestBody = toRequestBody(body);
        // POST and PUT with no body get an empty JSON object. A GET with a body makes method()
        // throw, which reaches the caller as the parameter error.
        if (requestBody == null && ("POST".equals(upper) || "PUT".equals(upper))) {
            requestBody = RequestBody.create(JSON, "{}");
        }
        return builder.method(upper, requestBody).build();
    }

    private RequestBody toRequestBody(Object body) {
        if (body == null) return null;
        // A String is sent as JSON text exactly as given.
        if (body instanceof String) return RequestBody.create(JSON, (String) body);
        if (body instanceof Map && containsFile((Map<?, ?>) body)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) body).entrySet()) {
                String name = String.valueOf(entry.getKey());
                Object value = entry.getValue();
                // A Collection value gives one part per item with the same name; null items are
                // skipped, and each file goes as an octet-stream part with its file name.
                Collection<?> values = value instanceof Collection ? (Collection<?>) value : java.util.Collections.singletonList(value);
                for (Object item : values) {
                    if (item instanceof File) {
                        File file = (File) item;
                        multipart.addFormDataPart(name, file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    } else if (item != null) {
                        multipart.addFormDataPart(name, String.valueOf(item));
                    }
                }
            }
            return multipart.build();
        }
        // Any other body, including a Map without files, is serialized to JSON by Gson.
        return RequestBody.create(JSON, gson.toJson(body));
    }

    private static boolean containsFile(Map<?, ?> map) {
        // Checks top-level values and the items of top-level collections only.
        for (Object value : map.values()) {
            if (value instanceof File) return true;
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    if (item instanceof File) return true;
                }
            }
        }
        return false;
    }

    private <T> void enqueue(final String id, final Request request, final boolean isAuth, final Type payloadType,
                             final APICallback<CommonResponse<T>> callback, final boolean mayRefresh) {
        // The Authorization header is added on each send, so a resend after refresh picks up the
        // new token.
        Request.Builder builder = request.newBuilder();
        // a caller's own Authorization header is kept
        if (isAuth && request.header("Authorization") == null) {
            // Without an access token, the request goes out with no Authorization header.
            Serializable accessToken = getOfCurrentUser(KEY_ACCESS_TOKEN);
            if (accessToken != null) {
                Serializable tokenType = getOfCurrentUser(KEY_TOKEN_TYPE);
                // Example: type Bearer and token abc give Bearer abc; with a null type, only abc
                // is sent.
                builder.header("Authorization", (tokenType == null ? "" : tokenType + " ") + accessToken);
            }
        }
        Call call = client().newCall(builder.build());
        // Registered before enqueue, so the answer, which may come on another thread, finds its
        // id.
        callMap.put(id, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing.
                if (call.isCanceled()) return;
                post(id, callback, null, new ErrorInfo("网络异常,请检查网络", "NetWorkError", "Local", e.getMessage()), false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status becomes the error code, and the body is not parsed.
                    if (!response.isSuccessful()) {
                        String code = String.valueOf(response.code());
                        post(id, callback, null, new ErrorInfo("网络请求失败:" + response.code() + " " + response.message(),
                                code, "Http", code), false);
                        return;
                    }
                    // Read inside try-with-resources, so the body is closed on every path.
                    String text = body == null ? "" : body.string();
                    CommonResponse<T> commonResponse = parse(text, payloadType);
                    int retcode = commonResponse.getRetCode();
                    if (retcode == 0) {
                        post(id, callback, commonResponse, null, false);
                    } else if (isAuth && mayRefresh && (retcode == RetCodeConstants.ACCESS_TOKEN_INVALID
                            || retcode == RetCodeConstants.ACCESS_TOKEN_EXPIRED) && refreshToken()) {
                        // Refresh runs synchronously on this network thread; the resend happens
                        // only if the id is still in the map, under the same id, and with
                        // mayRefresh false, so a second token error does not refresh again.
                        if (callMap.containsKey(id)) enqueue(id, request, true, payloadType, callback, false);
                    } else {
                        // Reached when refresh failed, was not allowed or was already tried once,
                        // so token-invalid listeners are told before the error goes out. Example:
                        // an expired access token with no stored refresh token leads here.
                        if (isAuth && (retcode == RetCodeConstants.REFRESH_TOKEN_INVALID
                                || retcode == RetCodeConstants.ACCESS_TOKEN_INVALID
                                || retcode == RetCodeConstants.ACCESS_TOKEN_EXPIRED)) {
                            dispatchTokenInvalid();
                        }
                        String code = String.valueOf(retcode);
                        post(id, callback, null, new ErrorInfo(commonResponse.getMessage(), code, SOURCE_WAY, code), false);
                    }
                } catch (Exception e) {
                    // Parse failures, including non-JSON text for a type that needs JSON, become a
                    // backend data error unless the call was cancelled.
                    if (call.isCanceled()) return;
                    LogUtils.e(TAG, e);
                    post(id, callback, null, new ErrorInfo("后台数据异常", null, "QiWuServiceLocal", e.getMessage()), false);
                }
            }
        });
    }

    /**
     * Reads the envelope; a body without retcode (a static config file) is the payload itself.
     */
    @SuppressWarnings("unchecked")
    private <T> CommonResponse<T> parse(String text, Type payloadType) {
        CommonResponse<T> response = new CommonResponse<>();
        // The raw text is kept in the envelope whatever the parse outcome.
        response.setJsonString(text);
        JsonElement payload;
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            root = null;
        }
        // The envelope is recognized only by a retcode field in a JSON object.
        if (root != null && root.isJsonObject() && root.getAsJsonObject().has("retcode")) {
            JsonObject object = root.getAsJsonObject();
            response.setRetcode(object.get("retcode").getAsInt());
            response.setMessage(string(object, "message"));
            // A missing or null encrypt or timestamp becomes 0.
            response.setEncrypt(object.has("encrypt") && !object.get("encrypt").isJsonNull() ? object.get("encrypt").getAsInt() : 0);
            response.setTokenType(string(object, "tokenType"));
            response.setAccessToken(string(object, "accessToken"));
            response.setRefreshToken(string(object, "refreshToken"));
            response.setTimestamp(object.has("timestamp") && !object.get("timestamp").isJsonNull() ? object.get("timestamp").getAsLong() : 0);
            payload = object.get("payload");
        } else if (root == null) {
            // Text that is not JSON is accepted only as a String payload, or as empty text or
            // ignored text for a Void type.
            if (payloadType == String.class) {
                response.setPayload((T) text);
            } else if (payloadType != Void.class && !TextUtils.isEmpty(text)) {
                throw new IllegalStateException("not json: " + text);
            }
            return response;
        } else {
            payload = root;
        }
        // The payload is decoded only for retcode 0, so error envelopes carry no payload.
        if (response.getRetCode() == 0) response.setPayload(this.<T>decode(payload, payloadType));
        return response;
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // A missing key and a JSON null both give null.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    @SuppressWarnings("unchecked")
    private <T> T decode(JsonElement payload, Type type) {
        // Void and null types always give a null payload, which is what Void callbacks receive.
        if (payload == null || payload.isJsonNull() || type == null || type == Void.class || type == void.class) {
            return null;
        }
        if (type == String.class) {
            // A primitive comes without quotes, while an object or array comes as its JSON text,
            // e.g. {"ticket":"t"} stays that string.
            return (T) (payload.isJsonPrimitive() ? payload.getAsString() : payload.toString());
        }
        return gson.fromJson(payload, type);
    }

    /**
     * Hands the answer to the callback on the main thread; a cancelled request reports nothing.
     *
     * @param unregistered the request never went out, so there is nothing to cancel
     */
    private <T> void post(final String id, final APICallback<T> callback, final T data, final ErrorInfo errorInfo,
                          final boolean unregistered) {
        mainHandler.post(() -> {
            // Removing the id also makes delivery happen once: an id that is already gone was
            // cancelled or answered. Requests that never entered the map skip this check.
            if (callMap.remove(id) == null && !unregistered) return;
            if (callback == null) return;
            if (errorInfo != null) {
                callback.onError(errorInfo);
            } else {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Trades the refresh token for new tokens, on the calling (network) thread.
     */
    private boolean refreshToken() {
        Serializable refreshToken = getOfCurrentUser(KEY_REFRESH_TOKEN);
        // With no refresh token this returns false, which leads the caller to the token-invalid
        // path.
        if (refreshToken == null) return false;
        try {
            // Built without going through enqueue, so it carries channelId and sn but no
            // Authorization header.
            Request request = buildRequest("POST", userURL("/token/refresh"), null, null,
                    mapToJsonString(body("refreshToken", refreshToken)));
            // Executed synchronously, which blocks the OkHttp callback thread that called it until
            // the answer arrives.
            try (Response response = client().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) return false;
                CommonResponse<Void> commonResponse = parse(body.string(), Void.class);
                // Succeeds only with retcode 0 and a new access token; saveTokens then overwrites
                // the current user's three tokens.
                if (commonResponse.getRetCode() != 0 || commonResponse.getAccessToken() == null) return false;
                saveTokens(commonResponse);
                return true;
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, e);
            return false;
        }
    }
}
