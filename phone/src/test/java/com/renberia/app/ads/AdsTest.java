package com.renberia.app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.Screens;
import com.renberia.app.manager.ad.ADControl;
import com.renberia.app.manager.ad.ADInfoManger;
import com.renberia.app.manager.ad.AwaitAdvertisingManager;
import com.renberia.app.module.version.UpdateBusiness;
import com.renberia.app.test.ADBusinessTestActivity;
import com.renberia.app.test.ApiTestActivity;
import com.renberia.lib.bean.ADInfoBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.module.ad.IADManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Ads, config and the update check of the phone app against the backend stand-in and the ad SDK
 * stand-ins, on a phone set to Chinese.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AdsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.backend();
    }

    /**
     * A new guest, with the app's start-up work as after the sign-in; waits for the config.
     */
    @Before
    public void startModules() {
        Screens.newGuest();
        AtomicBoolean config = new AtomicBoolean();
        QiWuService.getInstance().getRequestAPI(AppConfigAPI.class).prepare(config::set);
        Screens.waitFor(config::get, "start-up work");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screens left started would keep the app in the foreground for the next test. */
    @After
    public void closeScreens() {
        Screens.close();
    }

    /**
     * Back from the background (the app's status listener calls pauseApp and resumeApp) after the
     * configured time, the app shows the standby splash ad through ADSplashManager; the ad's
     * countdown closes it.
     */
    @Test
    public void standbyAdShowsAfterALongAbsenceAndClosesOnItsCountdown() {
        ADBusinessTestActivity screen = Screens.open(ADBusinessTestActivity.class);
        AwaitAdvertisingManager standby = AwaitAdvertisingManager.Companion.getInstance();
        standby.init();
        standby.pauseApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        standby.resumeApp(screen);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        Screens.waitFor(() -> Screens.texts(dialog.getWindow().getDecorView()).contains("Ad splash-1"), "splash ad");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));
        Screens.waitFor(() -> !dialog.isShowing(), "standby ad closed");
    }

    /**
     * A reward ad from the server's reward config shows until the user closes it, then gives its
     * reward; the play is recorded and reported.
     */
    @Test
    public void rewardAdReachesItsListenerAndIsReported() {
        ADBusinessTestActivity screen = Screens.open(ADBusinessTestActivity.class);
        List<String> before = recordIds();
        List<String> events = new ArrayList<>();
        new ADControl().startAdReward(screen, screen, new BaseADStrategy.OnTotalADCallback() {
            @Override
            public void onADSuccess(ADConfig config, ADResultBean result) {
                events.add("loaded " + config.getAdId());
            }

            @Override
            public void onADError(ADConfig config, String msg, String code) {
                events.add("error " + msg);
            }

            @Override
            public void onTotalADError() {
                events.add("no ad");
            }
        }, new RewardListener(events));
        Screens.closeAd();
        Screens.waitFor(() -> events.contains("closed"), events);
        assertEquals(Arrays.asList("loaded reward-1", "shown", "complete", "reward", "closed"), events);

        ADInfoBean record = encourageRecord(before);
        assertEquals(1, record.isExposure);
        ADInfoManger.Companion.getInstance().reportedAdInfo();
        Screens.waitFor(() -> encourageRecord(before).isPutDown == 1, "ad record reported");
    }

    /**
     * The module test app's 接口测试 sends the action that the phone app's API test screen answers;
     * there 看广告解锁作品 shows the reward ad, and once the user closes it, the work is unlocked.
     */
    @Test
    public void apiTestScreenUnlocksAWorkAfterTheRewardAd() {
        Intent intent = new Intent("com.renberia.app.test.ApiTestActivity").addCategory(Intent.CATEGORY_DEFAULT);
        assertEquals(ApiTestActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ApiTestActivity screen = Screens.open(ApiTestActivity.class, intent);
        Screens.click(screen.getWindow().getDecorView(), "看广告解锁作品");
        Screens.closeAd();
        assertEquals("获得广告奖励", Screens.toast());
    }

    /** The feed ad, as in a chat: the server's feed config loads an ad into the container; stopping ends the loop. */
    @Test
    public void feedAdFillsItsContainer() {
        ADBusinessTestActivity screen = Screens.open(ADBusinessTestActivity.class);
        Screens.tap(screen.findViewById(R.id.btInfoAd));
        ViewGroup content = screen.findViewById(R.id.flContent);
        Screens.waitFor(() -> Screens.texts(content).contains("Ad feed-1"), "feed ad");
        Screens.tap(screen.findViewById(R.id.btStopInfoAd));
    }

    /**
     * The server's version counts as newer for the app: the dialog shows it, and "立即更新" downloads
     * the package and hands it to the system installer.
     */
    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, apk);
        ADBusinessTestActivity screen = Screens.open(ADBusinessTestActivity.class);
        AtomicReference<Boolean> update = new AtomicReference<>();
        UpdateBusiness.checkOrShowUpdateDialog(screen, update::set);
        Screens.waitFor(() -> update.get() != null, "update check");
        assertTrue(update.get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("发现新版本"));

        Screens.tap(dialog.findViewById(R.id.positiveView));
        AtomicReference<Intent> install = new AtomicReference<>();
        Screens.waitFor(() -> {
            if (install.get() == null) install.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return install.get() != null;
        }, "installer");
        assertEquals(Intent.ACTION_VIEW, install.get().getAction());
        assertEquals("application/vnd.android.package-archive", install.get().getType());
    }

    /** The ad records the app keeps; they stay from test to test, as in the app's one process. */
    private static List<String> recordIds() {
        List<String> ids = new ArrayList<>();
        for (ADInfoBean bean : ADInfoManger.Companion.getInstance().queryAllADInfo()) ids.add(bean.getUuid());
        return ids;
    }

    /** The record of the reward ad played since the records were the given ones. */
    private static ADInfoBean encourageRecord(List<String> before) {
        for (ADInfoBean bean : ADInfoManger.Companion.getInstance().queryAllADInfo()) {
            if ("Encourage".equals(bean.getAdType()) && !before.contains(bean.getUuid())) return bean;
        }
        throw new AssertionError("no reward ad record");
    }

    private static class RewardListener implements IADManager.IRewardAdListener {
        private final List<String> events;

        RewardListener(List<String> events) {
            this.events = events;
        }

        @Override
        public void onRewardedAdShow() {
            events.add("shown");
        }

        @Override
        public void onRewardClick() {
        }

        @Override
        public void onRewardVerify(Object info) {
            events.add("reward");
        }

        @Override
        public void onSkippedVideo() {
            events.add("skipped");
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }

        @Override
        public void onRewardedAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdShowFail(String errorInfo, String code) {
            events.add("show failed");
        }
    }
}
