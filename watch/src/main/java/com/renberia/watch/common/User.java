/*
 * Holds the current user as a static UserEntity.DataBean, cached in memory and mirrored as JSON to
 * the "user" preference. init must run first: it loads that JSON or starts an empty bean, and most
 * getters fall back to empty strings or zero when the bean or a field is missing. set, setToken,
 * setNickname and getId write the bean back through save, while remove deletes only the stored
 * copy. logout does its work on a thread pool, and refreshToken uses the bean's refreshing flag so
 * that refreshes do not overlap.
 */
package com.renberia.watch.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.renberia.watch.activity.view.LoginView;
import com.renberia.watch.activity.view.UserInfoView;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.entity.UserEntity;
import com.renberia.watch.presenter.LoginPresenter;
import com.renberia.watch.presenter.UserInfoPresenter;
import com.renberia.watch.util.DeviceIdUtils;
import com.renberia.watch.util.ActivityUtil;
import com.renberia.watch.util.JsonUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.HttpRequestFactory;
import com.renberia.watch.util.PrefUtil;
import com.renberia.watch.listener.ClearCacheCallback;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class User {

    /**
     * Cached user: null until init, set, setToken or getId supplies one, and set(null) clears it
     * again.
     */
    private static UserEntity.DataBean mUser;
    /**
     * Location values live only in memory and are 0.0 until their setters run.
     */
    private static double mLatitude;
    private static double mLongitude;

    public static void init() {

        final String str = PrefUtil.getString("user", "");
        // 用户数据含token，不写入日志
        LogUtil.d("登录信息55555555   " + !TextUtils.isEmpty(str));
        // Only a non-empty stored string is parsed; otherwise the fallback below starts an empty
        // bean.
        if (!TextUtils.isEmpty(str)) {
            mUser = JsonUtils.fromJson(str, UserEntity.DataBean.class);
        }


        // Also covers a parse that yields null, so the cache is non-null once init returns.
        if (mUser == null) {
            mUser = new UserEntity.DataBean();
        }
    }

    public static void save() {
        LogUtil.d("XTC_AuthLogin_test","save");
        if (mUser != null) {
            PrefUtil.putString(AppConfig.getContext(), "user", JsonUtils.toJson(mUser));
        }
    }

    public static UserEntity.DataBean get() {
        return mUser;
    }

    /**
     * Replaces the cached user and saves it; null clears the cache but leaves the stored copy
     * untouched.
     */
    public static void set(UserEntity.DataBean data) {
        mUser = data;
        if (mUser != null) {
            save();
        }
    }

    public static String getAccessToken() {
        return (mUser != null && !TextUtils.isEmpty(mUser.getAccessToken())) ? mUser.getAccessToken() : "";
    }

    public static String getRefreshToken() {
        return (mUser != null && !TextUtils.isEmpty(mUser.getRefreshToken())) ? mUser.getRefreshToken() : "";
    }

    public static String getNickname() {
        return (mUser != null && !TextUtils.isEmpty(mUser.getNickName())) ? mUser.getNickName() : "";
    }

    public static String getAgeSegment() {
        return (mUser != null && !TextUtils.isEmpty(mUser.getAgeSegment())) ? mUser.getAgeSegment() : "";
    }

    public static Integer getSex() {
        return mUser != null ? mUser.getSex() : 0;
    }

    public static String getHeadImgUrl() {
        return (mUser != null && !TextUtils.isEmpty(mUser.getHeadImgUrl())) ? mUser.getHeadImgUrl() : "";
    }

    public static long getBirthday() {
        return mUser != null ? mUser.getBirthday() : 0;
    }

    public static void setNickname(String nickname) {
        if (mUser != null && !TextUtils.isEmpty(nickname)) {
            mUser.setNickName(nickname);
            save();
        }
    }

    /**
     * token must not be null, because it is read in the log line before any check. Copies only the
     * token fields onto the cached bean, creating one if needed, then saves.
     */
    public static void setToken(TokenEntity token) {
        LogUtil.d("User setToken tokenType = "+token.getTokenType());
        if (mUser == null) {
            mUser = new UserEntity.DataBean();
        }
        mUser.setRefreshToken(token.getRefreshToken());
        mUser.setExpire(token.getExpire());
        mUser.setAccessToken(token.getAccessToken());
        mUser.setTokenType(token.getTokenType());
        mUser.setBindPhone(token.isBindPhone());
        save();

    }

    public static void setMobilePhone(String mobilePhone) {
        PrefUtil.put("MobilePhone", mobilePhone);
    }

    /**
     * Prefers the phone on the cached user and falls back to the MobilePhone preference written by
     * setMobilePhone.
     */
    public static String getMobilePhone() {
        return (mUser != null && !TextUtils.isEmpty(mUser.getUserPhone())) ? mUser.getUserPhone() : PrefUtil.getString("MobilePhone", "");
    }


    public static String getTokenType() {
        return (mUser != null && !TextUtils.isEmpty(mUser.getTokenType())) ? mUser.getTokenType() : "";
    }

    /**
     * Returns a stable user id. If an id is already cached, it is also copied into QIWU_UID when
     * the user is not logged in and QIWU_UID is empty. Otherwise the id is the device id when
     * READ_PHONE_STATE is granted, else the stored QIWU_UID, else a new random UUID written to
     * QIWU_UID; it is then set on the bean and saved.
     */
    public static String getId() {

        if (mUser != null && !TextUtils.isEmpty(mUser.getInfoId())) {
            if (!isLogin() && TextUtils.isEmpty(PrefUtil.getString("QIWU_UID", ""))) {
                PrefUtil.put("QIWU_UID", mUser.getInfoId());
            }
            return mUser.getInfoId();
        }

        if (mUser == null) {
            mUser = new UserEntity.DataBean();
        }

        if (TextUtils.isEmpty(mUser.getInfoId())) {
            String uid = null;
            if (ContextCompat.checkSelfPermission(AppConfig.getContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                uid = DeviceIdUtils.getDeviceId();
            }
            if (TextUtils.isEmpty(uid)) {
                uid = PrefUtil.getString("QIWU_UID", "");
            }
            if (TextUtils.isEmpty(uid)) {
                // The UUID is stored before being read back, so later calls reuse the same id
                // through the QIWU_UID fallback.
                PrefUtil.put("QIWU_UID", UUID.randomUUID().toString());
                uid = PrefUtil.getString("QIWU_UID", "");
            }

            mUser.setInfoId(uid);
            save();
        }

        return mUser.getInfoId();
    }

    private String createUid() {
        String uid = null;
        if (ContextCompat.checkSelfPermission(AppConfig.getContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            uid = DeviceIdUtils.getDeviceIdAlt();
        }
        if (TextUtils.isEmpty(uid)) {
            uid = PrefUtil.getString("QIWU_UID", "");
        }
        if (TextUtils.isEmpty(uid)) {
            PrefUtil.put("QIWU_UID", UUID.randomUUID().toString());
            uid = PrefUtil.getString("QIWU_UID", "");
        }
        return uid;
    }


    public static String getUserName() {
        return (mUser != null && !TextUtils.isEmpty(mUser.getUsername())) ? mUser.getUsername() : "";
    }

    public static String getLanguage() {
        return "zh";
    }

    /**
     * A token type of "Guest" does not count as logged in, even when an access token is present.
     */
    public static boolean isLogin() {
        return mUser != null && !TextUtils.isEmpty(mUser.getAccessToken()) && !TextUtils.isEmpty(mUser.getTokenType()) && !mUser.getTokenType().equals("Guest");
    }

    public static boolean IsBindPhone() {
        return mUser.isBindPhone();
    }

    public static void SetIsBindPhone(boolean bindphone) {
        mUser.setBindPhone(bindphone);
    }

    /**
     * False when there is no cached user.
     */
    public static boolean isTokenRefreshing() {
        if (mUser == null) {
            return false;
        }
        return mUser.isRefreshing();
    }

    /**
     * 退出登录，清除缓存后通知重新登录
     */
    public static void logout() {
        ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
                // Does nothing unless logged in, so a guest session is left as it is.
                if (isLogin()) {
                    LogUtil.d("logout 1");
                    // Pending requests are cancelled before the cached user is replaced.
                    HttpRequestFactory.getInstance().cancelAll();
                    remove();
                    mUser = new UserEntity.DataBean();
                    // Reapplies the token saved by DataStore.setTokenEntity, if any; setToken
                    // saves again, so the stored user then holds only these token fields.
                    TokenEntity data = DataStore.getTokenEntity();
                    if (data != null) {
                        setToken(data);
                    }
                    PrefUtil.put("MobilePhone", "");
                    // The login-state and re-login events are posted only when cache clearing
                    // reports FINISH; other states post nothing.
                    ActivityUtil.clearCache(new ClearCacheCallback() {
                        @Override
                        public void onCallback(State state) {
                            LogUtil.d("logout 2" + " state" + state);
                            switch (state) {
                                case FINISH:
                                    LogUtil.d("logout 2");
                                    EventBus.getDefault().post(new EventBusEntity("登录状态改变"));
                                    EventBus.getDefault().post(new EventBusEntity("重新登录"));//登出的时候 登录一下
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    public static double getLatitude() {
        return mLatitude;
    }

    public static void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public static double getLongitude() {
        return mLongitude;
    }

    public static void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public static void remove() {
        PrefUtil.remove(AppConfig.getContext(), "user");
    }


    /**
     * Starts a refresh only when no refresh is running, the user is logged in, and the expiry has
     * passed (it is compared with currentTimeMillis, so it is epoch milliseconds). A new token
     * clears the flag and loads user info, which replaces the cached user through set and saves
     * it. When no refresh is due and a user is cached, the flag is set to false.
     */
    public static void refreshToken() { //token过期时刷新用户服务端token
        LogUtil.d("TOKEN_TEST", "User.refreshToken() called");
        LogUtil.d("refreshToken1");
        if (isTokenRefreshing()) {
            return;
        }
        LogUtil.d("refreshToken2");
        if (isLogin() && get().getExpire() < System.currentTimeMillis()) {
            LogUtil.d("TOKEN_TEST", "User.refreshToken()");
            get().setRefreshing(true);
            new LoginPresenter(new LoginView() {
                @Override
                public void showLoginData(TokenEntity tokenEntity) {
                    User.get().setRefreshing(false);
                    new UserInfoPresenter(new UserInfoView() {
                        @Override
                        public void showUserInfoData(UserEntity data) {
                            User.set(data.getData());

                        }

                        @Override
                        public Context getContext() {
                            return null;
                        }
                    }).loadUserInfo(null);
                }

                @Override
                public Context getContext() {
                    return null;
                }
            }).loadToken(null);
        } else if (mUser != null) {
            get().setRefreshing(false);
        }
    }

    public enum Mode {
        NORMAL,
        MUTE,
    }
}
