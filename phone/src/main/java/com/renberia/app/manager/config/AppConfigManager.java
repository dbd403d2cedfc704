/*
 * Process-wide singleton that fetches remote app configuration sections through AppConfigAPI and
 * answers the chat, immersion, ad, loading-page, permission and share getters declared by the
 * interfaces it implements. init() sends one request per section, and each Consumer callback
 * stores its result in a field that the getters read. When a field is still null, most getters
 * request that section again and return a fixed fallback for the current call, so early callers
 * get defaults until a response arrives. A separate background task keeps a first-launch flag and
 * per-day permission request counters in SharedPreferences, which the permission getters read and
 * update.
 */
package com.renberia.app.manager.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renberia.app.manager.ad.ADStrategyManger;
import com.renberia.app.manager.config.bean.ConversationDisplaySetting;
import com.renberia.app.manager.config.bean.FunctionSwitchConfigBean;
import com.renberia.app.manager.config.bean.ImmersionModeSettingBean;
import com.renberia.app.manager.config.bean.PageConfigBean;
import com.renberia.app.module.common.permission.PermissionBusiness;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.app.utils.ScreenUtil;
import com.renberia.app.utils.TimeUtils;
import com.renberia.lib.AppConfig;
import com.renberia.lib.bean.ADSettingBean;

/**
 * 描述:
 * 小程序中所有的基础修改配置
 */
public class AppConfigManager
        implements
        IChatConfig, IVitalityConfig, IImmerseConfig, ISessionConfig, IMainConfig, IADConfig, ILoadingProgressConfig, IShareConfig {
    private static final String TAG = "AppConfigManager";


    /**
     * Read once when the singleton is built; it only gates the padding log in
     * getChatListTopPadding.
     */
    private boolean isDebug = AppConfig.Companion.isDebug();

    private AppConfigManager() {

    }

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and JVM class
     * initialization makes that creation happen once.
     */
    private static final class AppConfigManagerHolder {
        private static final AppConfigManager instance = new AppConfigManager();
    }

    public static AppConfigManager getInstance() {
        return AppConfigManagerHolder.instance;
    }

    /**
     * Created together with the instance; every load method below sends its request through this
     * API object.
     */
    AppConfigAPI requestAPI = QiWuService.getInstance().getRequestAPI(AppConfigAPI.class);

    /**
     * Starts every section request plus the local counter task; call it at startup, before the
     * getters are relied on.
     */
    public void init() {
        loadConfig();
    }

    /**
     * Uses the function switch section as the marker of an earlier load. If that section is still
     * null (never answered, or answered with null), all sections are requested again and the daily
     * counter task runs again.
     */
    public void reloadConfig() {
        if (mFunctionSwitchConfigBean == null) {
            loadConfig();
        }
    }

    /**
     * Each call only starts a request; its value appears in the matching field once that request's
     * callback runs.
     */
    private void loadConfig() {
        loadFunctionSwitchConfig();
        loadImmersionModeSetting();
        loadLocalConfig();
        loadConversationDisplaySetting();
        loadAdSetting();
        loadPageConfig();
    }

    /**
     * Runs on BackgroundWorkThread, so SharedPreferences work stays off the caller's thread; the
     * permission counters stay 0 in memory until this task has run.
     */
    private void loadLocalConfig() {
        BackgroundWorkThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // isFirst reads true only on the first run, because the same task flips it to
                // false; mIsFirst keeps that result for this process.
                mIsFirst = SPUtils.getInstance()
                        .getBoolean("isFirst", true);
                if (mIsFirst) {
                    SPUtils.getInstance()
                            .put("isFirst", false);
                }
                // The stored time of the previous run drives the daily reset below.
                long time = SPUtils.getInstance().getLong("appConfigTime");
                int dif = TimeUtils.isYesterday(time, System.currentTimeMillis());
                // A non-negative result counts as a new day. The stored request counts are reset,
                // and the in-memory counters stay at 0.
                if (dif >= 0) {
                    LogUtils.i(TAG,"昨天的数据");
                    SPUtils.getInstance()
                            .put("requestPermissionCount", 0);
                    SPUtils.getInstance()
                            .put("requestHintPermissionCount", 0);
                    if(!PermissionBusiness.hasRecordPermission()){
                        RegistryManager.getInstance().put("/App/IsMute",false);
                    }
                } else {
                    LogUtils.i(TAG,"今天的数据");
                    // On the same day, restore the counts persisted by isCanRequestPermission and
                    // isCanHitPermission, so the limits carry across restarts within a day.
                    requestPermissionCount = SPUtils.getInstance().getInt("requestPermissionCount",0);
                    requestHintPermissionCount = SPUtils.getInstance().getInt("requestHintPermissionCount",0);
                    LogUtils.i(TAG,"requestPermissionCount:"+requestPermissionCount);
                    LogUtils.i(TAG,"requestHintPermissionCount:"+requestHintPermissionCount);
                }
                // Written after the comparison, so the next run compares against this run and not
                // an older one.
                SPUtils.getInstance()
                        .put("appConfigTime", System.currentTimeMillis());
            }
        });
    }

    /**
     * Null until loadFunctionSwitchConfig's callback stores a value; reloadConfig also checks it
     * to decide whether to fetch everything again.
     */
    private FunctionSwitchConfigBean.FunctionSwitch mFunctionSwitchConfigBean;

    /**
     * Set by loadLocalConfig; it reads true before that task has run.
     */
    private boolean mIsFirst = true;
    /**
     * Daily counters, reset in SharedPreferences on a new day and restored on the same day by
     * loadLocalConfig; the permission checks increment them.
     */
    private int requestPermissionCount;
    private int requestHintPermissionCount;
    private ADSettingBean mADSettingBean;
    private ImmersionModeSettingBean mImmersionModeSettingBean;
    /**
     * Boxed Float, so null can mean not yet loaded, separate from a loaded 0.
     */
    private Float mFeedsAdBackgroundTransparency;
    private PageConfigBean mPageConfigBean;
    private ConversationDisplaySetting mConversationDisplaySetting;

    @Override
    public String getProgressBackground() {//加载页小程序背景
        // A null inner object throws inside the chain; the catch then falls through to reload the
        // page config and return null, the same as when nothing is loaded.
        try {
            if (mPageConfigBean != null) {
                return mPageConfigBean.getHomePageConfig().getStartupScreen().getStartupScreenImg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the page config is missing or incomplete; it is requested again for later
        // calls.
        loadPageConfig();
        return null;
    }

    @Override
    public float getProgressLocation() {//加载页小程序进度条
        try {
            if (mPageConfigBean != null) {
                return mPageConfigBean.getHomePageConfig().getStartupScreen().getProgressBarLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadPageConfig();
        return 0.8f;
    }

    @Override
    public long getLoadSplashAdTimeout(){
        // Fixed 5 s timeout in milliseconds, independent of the loaded ad setting.
        return 5000;
    }

    @Override
    public long getShowSplashBackgroundTime() {//待机页后台停留时间
        if (mADSettingBean == null) {
            loadAdSetting();
            return 30 * 1000;
        } else {
            // The setting is in seconds; the L suffix makes the multiplication long, so 45 becomes
            // 45000 ms. The fallback is 30 s.
            return mADSettingBean.getShowSplashBackgroundTime() * 1000L;
        }
    }

    @Override
    public boolean isOpenStandbyAD() {//是否开启待机页广告
        if (mADSettingBean == null) {
            loadAdSetting();
            // The standby ad defaults to enabled until the ad setting arrives, while the feature
            // switches below default to off.
            return true;
        } else {
            return mADSettingBean.isShowSplashAdOnRepoen();
        }
    }

    @Override
    public boolean isOpenWorksBrief() {//作品简介是否开启
        // Pattern shared by the switch getters: when the section is missing, request it and return
        // the fallback for this call only.
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return false;
        } else {
            return mFunctionSwitchConfigBean.isDescriptionDisplay();
        }
    }

    @Override
    public boolean isShowMainHistory() {//是否显示继续创作按钮
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return false;
        } else {
            return mFunctionSwitchConfigBean.getContinueWorkEntrance();
        }
    }

    public long getMainHistoryShowTime() {
        // Fixed at 10 s in milliseconds and not read from remote config.
        return 10 * 1000;
    }

    @Override
    public boolean isShowClickEffect() {//是否显点击效果
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return false;
        } else {
            return mFunctionSwitchConfigBean.isClickEffect();
        }
    }

    /**
     * 是否开启活力值
     */
    @Override
    public boolean isOpenVitality() {
        // Before the switch section arrives, the value persisted in the else branch is used, so
        // the credit system state survives restarts.
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return SPUtils.getInstance().getBoolean("isCreditSystem");
        } else {
            SPUtils.getInstance().put("isCreditSystem",mFunctionSwitchConfigBean.isCreditSystem());
            return mFunctionSwitchConfigBean.isCreditSystem();
        }
    }

    @Override
    public boolean isOpenFlower() {
        // Flowers depend on vitality: with vitality off, flowers are off whatever the switch says.
        if(!isOpenVitality()){
            return false;
        }
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return false;
        } else {
            return mFunctionSwitchConfigBean.isFlower();
        }
    }

    @Override
    public boolean isShowTelePrompter() {//是否显示提词器
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return false;
        } else {
            return mFunctionSwitchConfigBean.isTelePrompter();
        }
    }

    @Override
    public boolean isShowTextVirtualizationBoundary() {//是否显示对话透明化
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return false;
        } else {
            return mFunctionSwitchConfigBean.isConversationTransparency();
        }
    }

    @Override
    public float getFeedsAdBackgroundTransparency() {//广告透明度
        if (mFeedsAdBackgroundTransparency == null) {
            loadFeedsAdBackgroundTransparency();
            // Checks the field again after the request, so a callback that runs synchronously is
            // used at once; otherwise the result is 0.5f.
            return mFeedsAdBackgroundTransparency == null ? 0.5f : mFeedsAdBackgroundTransparency;
        } else {
            return mFeedsAdBackgroundTransparency;
        }
    }

    @Override
    public boolean isShowVipTag() {//是否显示VIP
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return false;
        } else {
            return mFunctionSwitchConfigBean.isWorkLabelDisplay();
        }
    }

    @Override
    public long chatTextModelPlayTimeRate(int length) {
        // The result is a per-character rate scaled by 1000. It uses the configured speed unless
        // speed * length does not exceed the configured minimum, in which case the minimum is
        // spread over the characters.
        if (mConversationDisplaySetting != null) {
            float textInteractionSpeed = mConversationDisplaySetting.getTextInteractionSpeed();
            float textInteractionMinimum = mConversationDisplaySetting.getTextInteractionMinimum();
            float minRate = textInteractionMinimum / (length * 1.0f);
            // Example with speed 0.1 and minimum 2: length 30 gives 3.0 > 2, so the result is 100;
            // length 10 gives 1.0, so minRate is 0.2 and the result is 200. With length 0, a
            // positive minimum gives Infinity, which the int cast turns into Integer.MAX_VALUE,
            // and a zero minimum gives NaN, which casts to 0.
            int textRate = (int) (textInteractionSpeed * length > textInteractionMinimum ? (1000 * textInteractionSpeed) : 1000 * minRate);
            LogUtils.i(TAG, "textInteractionSpeed:" + textInteractionSpeed + "  minRate:" + minRate);
            LogUtils.i(TAG, "textRate:" + textRate);
            return textRate;
        } else {
            loadConversationDisplaySetting();
            // Fallback rate of 130 while the display setting loads.
            return 130;
        }
    }

    @Override
    public int getImmersionModeSwitch() {
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return 0;
        } else {
            return mFunctionSwitchConfigBean.getImmersionModeSwitch();
        }
    }

    @Override
    public boolean isCanRequestPermission(boolean addCount) {
        // Persists the count including this call's increment before the limit check, so the stored
        // value matches the in-memory counter after the post-increment below.
        SPUtils.getInstance().put("requestPermissionCount", requestPermissionCount + (addCount?1:0));
        LogUtils.i(TAG,"requestPermissionCount:"+requestPermissionCount);
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            // The post-increment compares the old count. With limit 2, three calls see 0, 1 and 2
            // and return true, true, false, and the counter keeps rising on later denied calls.
            // addCount false only checks. Without the section, the limit is 1.
            return addCount ? requestPermissionCount++ < 1 : requestPermissionCount < 1;
        } else {
            int limit = mFunctionSwitchConfigBean.getPermissionRequestLimit();
            LogUtils.i(TAG,"firstPermissionRequestLimit:"+limit);
            return addCount ? requestPermissionCount++ < limit : requestPermissionCount < limit;
        }
    }

    @Override
    public boolean isCanHitPermission() {
        // Always counts the call. It persists the count, then post-increments and checks, in the
        // same order as isCanRequestPermission, with a limit of 1 until the switch section loads.
        SPUtils.getInstance().put("requestHintPermissionCount",requestHintPermissionCount + 1);
        LogUtils.i(TAG,"isCanHitPermission requestHintPermissionCount:"+requestHintPermissionCount);
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return requestHintPermissionCount++ < 1;
        } else {
            int limit = mFunctionSwitchConfigBean.getPermissionHintLimit();
            LogUtils.i(TAG,"isCanHitPermission requestHintPermissionCount:"+limit);
            return requestHintPermissionCount++ < limit;
        }
    }


    @Override
    public int getShareMeAwardDay() {
        // Share award days are constants, 7 and 3, not taken from remote config.
        return 7;
    }

    @Override
    public int getShareFriendAwardDay() {
        return 3;
    }

    @Override
    public boolean isOpenImmerseAd() {
        if (mImmersionModeSettingBean == null) {
            loadImmersionModeSetting();
            return false;
        } else {
            return mImmersionModeSettingBean.isImmersionModeAd();
        }
    }

    @Override
    public boolean isOpenImmerse() {
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return false;
        } else {
            // Any non-zero switch value turns immersion on; isImmerseUnlimited narrows this to the
            // value 1.
            return mFunctionSwitchConfigBean.getImmersionModeSwitch() != 0;
        }
    }

    @Override
    public int getImmerseSpeakHideTime() {
        if (mImmersionModeSettingBean == null) {
            loadImmersionModeSetting();
            return 2;
        } else {
            return mImmersionModeSettingBean.getUserWordsDisplayDuration();
        }
    }

    @Override
    public int getImmerseTasteTime() {
        if (mImmersionModeSettingBean == null) {
            loadImmersionModeSetting();
            return 600;
        } else {
            return mImmersionModeSettingBean.getImmersionModeTasteDuration();
        }
    }

    @Override
    public boolean isImmerseUnlimited() {
        if (mFunctionSwitchConfigBean == null) {
            loadFunctionSwitchConfig();
            return false;
        } else {
            int immersionModeSwitch = mFunctionSwitchConfigBean.getImmersionModeSwitch();
            return immersionModeSwitch == 1;
        }
    }

    @Override
    public boolean isDefaultImmerseMode() {
        if (mImmersionModeSettingBean == null) {
            loadImmersionModeSetting();
            return false;
        } else {
            return mImmersionModeSettingBean.isInstantImmersionMode();
        }
    }

    @Override
    public float getImmerseUserTextTransparency() {
        if (mImmersionModeSettingBean == null) {
            loadImmersionModeSetting();
            return 1;
        } else {
            // A configured 0 is treated as unset and replaced by 1, which is fully opaque; the
            // other text transparency getters follow the same rule.
            return mImmersionModeSettingBean.getUserTextTransparency() != 0f ? mImmersionModeSettingBean.getUserTextTransparency() : 1;
        }
    }

    @Override
    public float getImmerseNpcTextTransparency() {
        if (mImmersionModeSettingBean == null) {
            loadImmersionModeSetting();
            return 1;
        } else {
            return mImmersionModeSettingBean.getNpcTextTransparency() != 0 ? mImmersionModeSettingBean.getNpcTextTransparency() : 1;
        }
    }

    @Override
    public float getImmerseAsideTextTransparency() {
        if (mImmersionModeSettingBean == null) {
            loadImmersionModeSetting();
            return 1;
        } else {
            return mImmersionModeSettingBean.getAsideTextTransparency() != 0 ? mImmersionModeSettingBean.getAsideTextTransparency() : 1;
        }
    }

    @Override
    public int getInitialConversationState() {
        if (mConversationDisplaySetting == null) {
            loadConversationDisplaySetting();
            // Falls back to state 2 until the display setting arrives.
            return 2;
        } else {
            return mConversationDisplaySetting.getInitialConversationState();
        }
    }

    @Override
    public float getUserTextTransparencyDefault() {
        if (mConversationDisplaySetting != null) {
            return mConversationDisplaySetting.getUserTextTransparencyDefault() != 0 ? mConversationDisplaySetting.getUserTextTransparencyDefault() : 1;
        } else {
            loadConversationDisplaySetting();
            return 1;
        }
    }

    @Override
    public float getNpcTextTransparencyDefault() {
        if (mConversationDisplaySetting != null) {
            return mConversationDisplaySetting.getNpcTextTransparencyDefault() != 0 ? mConversationDisplaySetting.getNpcTextTransparencyDefault() : 1;
        } else {
            loadConversationDisplaySetting();
            return 1;
        }
    }

    @Override
    public float getUserTextTransparencyBackgroundImg() {
        if (mConversationDisplaySetting != null) {
            return mConversationDisplaySetting.getUserTextTransparencyBackgroundImg() != 0 ? mConversationDisplaySetting.getUserTextTransparencyBackgroundImg() : 1;
        } else {
            loadConversationDisplaySetting();
            return 1;
        }
    }

    @Override
    public float getNpcTextTransparencyBackgroundImg() {
        if (mConversationDisplaySetting != null) {
            return mConversationDisplaySetting.getNpcTextTransparencyBackgroundImg() != 0 ? mConversationDisplaySetting.getNpcTextTransparencyBackgroundImg() : 1;
        } else {
            // Unlike the other conversation getters, this one requests no load, so it returns 1
            // until another call has loaded the setting.
            return 1;
        }
    }

    @Override
    public int getAdInfoMaxHeight(Context context) {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        if (mADSettingBean == null) {
            loadAdSetting();
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Ad height is the screen width times the configured ratio, for example 1080 * 0.5 =
            // 540; a product that truncates to 0 falls back to WRAP_CONTENT.
            int height = (int) (screenWidth * mADSettingBean.getFeedsAdHeightWidthRatio());
            return height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public int getADLayout() {
        if (mADSettingBean != null) {
            return mADSettingBean.getFeedsAdLayout();
        } else {
            loadAdSetting();
            // -1 signals that no layout is known yet.
            return -1;
        }
    }

    @Override
    public int getBackImageChangeTime() {
        if (mConversationDisplaySetting != null) {
            // Swap time is configured in seconds, so 0.8 becomes 800 ms; without the setting, 500
            // is returned and no load is requested.
            return (int) (mConversationDisplaySetting.getImageSwapTime() * 1000);
        }
        return 500;
    }

    @Override
    public int getChatListTopPadding(View parent) {
        // Returns 0 for a null parent, and also below when the conversation setting is absent,
        // without requesting it.
        if (parent == null) {
            return 0;
        }
        if (mConversationDisplaySetting != null) {
            // Padding is a fraction of the parent's measured height, for example 2000 * 0.3 = 600;
            // before layout the measured height is 0, so the padding is 0.
            int padding = (int) (parent.getMeasuredHeight() * mConversationDisplaySetting.getConversationDisplayLimit());
            if (isDebug) {
                LogUtils.i(TAG, "对话列表与顶部的间距:" + padding + "   配置:" + mConversationDisplaySetting.getConversationDisplayLimit());
            }
            return padding;
        }
        return 0;
    }

    @Override
    public float getImageBackgroundTransparency() {
        if (mConversationDisplaySetting != null) {
            // Returned as configured, without the 0-to-1 substitution the text transparency
            // getters apply; the fallback is 0.1f.
            return mConversationDisplaySetting.getMaskTransparencyOnClose();
        }
        loadConversationDisplaySetting();
        return 0.1f;
    }

    private void loadAdSetting() {
        requestAPI.takeTypeValue("ADSetting/", ADSettingBean.class, new Consumer<ADSettingBean>() {
            @Override
            public void accept(ADSettingBean adSettingBean) {
                // Only a non-null result replaces the cached ad setting and is forwarded to
                // ADStrategyManger, so a null response keeps the previous setting.
                if (adSettingBean != null) {
                    mADSettingBean = adSettingBean;
                    ADStrategyManger.Companion.getInstance().setADSetting(mADSettingBean);
                }
                LogUtils.i(TAG, "adSettingBean:" + adSettingBean);
            }
        });
    }

    private void loadConversationDisplaySetting() {
        requestAPI.takeTypeValue("onStart/conversationDisplaySetting", ConversationDisplaySetting.class, new Consumer<ConversationDisplaySetting>() {
            @Override
            public void accept(ConversationDisplaySetting conversationDisplaySetting) {
                // Unlike the ad loader, this stores a null result, which keeps the getters on
                // their fallbacks and makes them request again.
                mConversationDisplaySetting = conversationDisplaySetting;
                LogUtils.i(TAG, "mConversationDisplaySetting:" + mConversationDisplaySetting);
            }
        });
    }

    private void loadImmersionModeSetting() {
        requestAPI.takeTypeValue("onStart/immersionModeSetting", ImmersionModeSettingBean.class, new Consumer<ImmersionModeSettingBean>() {
            @Override
            public void accept(ImmersionModeSettingBean immersionModeSettingBean) {
                mImmersionModeSettingBean = immersionModeSettingBean;
                LogUtils.i(TAG, "immersionModeSettingBean:" + immersionModeSettingBean);
            }
        });
    }

    private void loadFeedsAdBackgroundTransparency() {
        requestAPI.takeTypeValue("ADSetting/feedsAdBackgroundTransparency", Float.class, new Consumer<Float>() {
            @Override
            public void accept(Float aFloat) {
                // A null response leaves the field null, so the next getter call requests it
                // again.
                mFeedsAdBackgroundTransparency = aFloat;
            }
        });
    }

    private void loadFunctionSwitchConfig() {
        // The result of this load also decides whether reloadConfig fetches every section again.
        requestAPI.takeTypeValue("functionSwitch/", FunctionSwitchConfigBean.FunctionSwitch.class, new Consumer<FunctionSwitchConfigBean.FunctionSwitch>() {
            @Override
            public void accept(FunctionSwitchConfigBean.FunctionSwitch functionSwitchConfigBean) {
                mFunctionSwitchConfigBean = functionSwitchConfigBean;
                LogUtils.i(TAG, "functionSwitchConfigBean:" + functionSwitchConfigBean);
            }
        });
    }

    private void loadPageConfig() {
        requestAPI.takeTypeValue("onStart/pageConfig", PageConfigBean.class, new Consumer<PageConfigBean>() {
            @Override
            public void accept(PageConfigBean pageConfigBean) {
                mPageConfigBean = pageConfigBean;
                LogUtils.i(TAG, "pageConfigBean:" + pageConfigBean);
            }
        });
    }


}
