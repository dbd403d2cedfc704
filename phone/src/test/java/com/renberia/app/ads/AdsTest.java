package com.renberia.app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.manager.ThirdModuleManger;
import com.renberia.app.manager.ad.ADControl;
import com.renberia.app.manager.ad.ADInfoManger;
import com.renberia.app.manager.ad.AwaitAdvertisingManager;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.module.version.UpdateBusiness;
import com.renberia.app.test.ADBusinessTestActivity;
import com.renberia.lib.Global;
import com.renberia.lib.bean.ADInfoBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.module.ad.IADManager;
import com.renberia.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Ads, config and the update check of the phone app against the backend stand-in and the ad SDK
 * stand-ins, on a phone set to Chinese.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AdsTest {
    static BackendServer backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("qiwu.schema", "http://");
            System.setProperty("qiwu.host", "127.0.0.1");
            System.setProperty("qiwu.port", String.valueOf(backend.start(0)));
        }
    }

    /** The app's start-up work, as after launch: config, push, the ad records' database; waits for all of it. */
    @Before
    public void startModules() {
        ThirdModuleManger.Companion.getInstance().init(RuntimeEnvironment.getApplication());
        AtomicBoolean ready = new AtomicBoolean(), config = new AtomicBoolean();
        Global.getBackgroundHandler().post(() -> ready.set(true));
        QiWuService.getInstance().getRequestAPI(AppConfigAPI.class).prepare(config::set);
        waitFor(() -> ready.get() && config.get(), "start-up work");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screens left started would keep the app in the foreground for the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
    }

    private ActivityController<ADBusinessTestActivity> open() {
        ActivityController<ADBusinessTestActivity> screen = Robolectric.buildActivity(ADBusinessTestActivity.class).setup();
        screens.add(screen);
        return screen;
    }

    /** The ad settings come from the server's app hint, not the built-in defaults (30 s, on). */
    @Test
    public void adSettingsComeFromTheServer() {
        AppConfigManager config = AppConfigManager.getInstance();
        assertEquals(60_000, config.getShowSplashBackgroundTime());
        assertTrue(config.isOpenStandbyAD());
    }

    /**
     * Back from the background after the configured time, the app shows the standby splash ad
     * through ADSplashManager; the ad's countdown closes it.
     */
    @Test
    public void standbyAdShowsAfterALongAbsenceAndClosesOnItsCountdown() {
        ActivityController<ADBusinessTestActivity> screen = open();
        AwaitAdvertisingManager.Companion.getInstance().init();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        screen.start().resume();

        Dialog standby = ShadowDialog.getLatestDialog();
        assertTrue(standby != null && standby.isShowing());
        waitFor(() -> texts(standby.getWindow().getDecorView()).contains("Ad splash-1"), "splash ad");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));
        waitFor(() -> !standby.isShowing(), "standby ad closed");
    }

    /** A reward ad from the server's reward config plays to its reward; the play is recorded and reported. */
    @Test
    public void rewardAdReachesItsListenerAndIsReported() {
        guestLogin();
        ADBusinessTestActivity screen = open().get();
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
        waitFor(() -> events.contains("closed"), events);
        assertEquals(Arrays.asList("loaded reward-1", "shown", "complete", "reward", "closed"), events);

        ADInfoBean record = encourageRecord();
        assertEquals(1, record.isExposure);
        ADInfoManger.Companion.getInstance().reportedAdInfo();
        waitFor(() -> encourageRecord().isPutDown == 1, "ad record reported");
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
        ADBusinessTestActivity screen = open().get();
        AtomicReference<Boolean> update = new AtomicReference<>();
        UpdateBusiness.checkOrShowUpdateDialog(screen, update::set);
        waitFor(() -> update.get() != null, "update check");
        assertTrue(update.get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("New version"));

        dialog.findViewById(R.id.positiveView).performClick();
        AtomicReference<Intent> install = new AtomicReference<>();
        waitFor(() -> {
            if (install.get() == null) install.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return install.get() != null;
        }, "installer");
        assertEquals(Intent.ACTION_VIEW, install.get().getAction());
        assertEquals("application/vnd.android.package-archive", install.get().getType());
    }

    /** The module test app opens the test screens by these actions. */
    @Test
    public void testScreensOpenByTheirActions() {
        String[][] screens = {{"com.renberia.app.test.ApiTestActivity", "ApiTestActivity"},
                {"com.renberia.app.test.LoadingTestActivity", "LoadingTestActivity"},
                {"com.renberia.app.test.ADBusinessActivity", "ADBusinessTestActivity"}};
        for (String[] screen : screens) {
            Intent intent = new Intent(screen[0]).addCategory(Intent.CATEGORY_DEFAULT);
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertEquals("com.renberia.app.test." + screen[1], info.activityInfo.name);
        }
    }

    private static ADInfoBean encourageRecord() {
        for (ADInfoBean bean : ADInfoManger.Companion.getInstance().queryAllADInfo()) {
            if ("Encourage".equals(bean.getAdType())) return bean;
        }
        throw new AssertionError("no reward ad record");
    }

    private static void guestLogin() {
        AtomicBoolean done = new AtomicBoolean();
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                done.set(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                throw new AssertionError(errorInfo.getInfo());
            }
        });
        waitFor(done::get, "guest login");
    }

    private static void waitFor(BooleanSupplier done, Object what) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(String.valueOf(what), done.getAsBoolean());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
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
