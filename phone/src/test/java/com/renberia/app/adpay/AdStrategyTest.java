/*
 * Exercises two ad strategies on one pair of configs and records every callback in order in
 * events. setUp builds a resumed Activity whose content is a FrameLayout, so loaded ad views have
 * a parent to go into. It also writes ttAppId and unionAppId into the app's package meta-data,
 * where code that reads those keys can find them. In both tests, the csjplatform config with the
 * empty ad id and priority 2 is tried before qqadnet with priority 1, even though it comes second
 * in the list. The priority strategy falls through to qqadnet after that failure. The normal
 * strategy stops at the first failure and reports a total error.
 */
package com.renberia.app.adpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.adcontroller.NormalADStrategy;
import com.dravavio.adcontroller.PriorityADStrategy;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.module.ad.IADManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStrategyTest {

    private Activity activity;
    private FrameLayout parent;
    /**
     * JUnit makes a new test instance per test, so this list starts empty in each one.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The registry is never moved past its initial state here; the strategies only need an owner
     * to pass around.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };
    private final BaseADStrategy.OnTotalADCallback callback = new BaseADStrategy.OnTotalADCallback() {
        @Override
        public void onADError(ADConfig adConfig, String errorCode, String errorMessage) {
            // Only the platform id is recorded, so the assertions do not depend on the SDK's error
            // code or message.
            events.add("error " + adConfig.getAdPlatformId());
        }

        @Override
        public void onADSuccess(ADConfig adConfig, ADResultBean adResultBean) {
            // The result title is part of the entry, so a success also shows which ad filled the
            // slot, for example "Ad 9001" for ad id 9001.
            events.add("success " + adConfig.getAdPlatformId() + " " + adResultBean.getTitle());
        }

        @Override
        public void onTotalADError() {
            events.add("total error");
        }
    };

    @Before
    public void setUp() throws Exception {
        // setup() runs the activity through create, start and resume, so views can be attached at
        // once.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        Context app = RuntimeEnvironment.getApplication();
        // The shadow's mutable package info is what the package manager reports, so these puts are
        // visible to the code under test.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("ttAppId", "tt-app");
        meta.putString("unionAppId", "union-app");
    }

    /**
     * Every config gets the same selection probability of 50, so only the platform, the ad id and
     * the priority differ between them.
     */
    private static ADConfig config(String platform, String adId, int priority) {
        ADConfig config = new ADConfig();
        config.setAdPlatformId(platform);
        config.setAdId(adId);
        config.setPriority(priority);
        config.setSelectProbability(50);
        return config;
    }

    /** The Pangle slot has no ad id, so its load fails and the next platform, GDT, fills the feed. */
    @Test
    public void priorityStrategyFallsBackToTheNextChannel() {
        PriorityADStrategy strategy = new PriorityADStrategy(activity, owner);
        strategy.putADConfig(Arrays.asList(config("qqadnet", "9001", 1), config("csjplatform", "", 2)));
        strategy.loadInfoAD(parent, callback, new InfoListener());
        // The load work is posted to the main looper, so events stays empty until this idle runs
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("error csjplatform", "success qqadnet Ad 9001"), events);
        // The filled feed puts a GDT express view as the container's first child.
        assertTrue(parent.getChildAt(0) instanceof NativeExpressADView);
    }

    /** The normal strategy tries only the highest-priority config and never falls back. */
    @Test
    public void normalStrategyTriesOnlyTheFirstChannel() {
        NormalADStrategy strategy = new NormalADStrategy(activity, owner);
        strategy.putADConfig(Arrays.asList(config("qqadnet", "9001", 1), config("csjplatform", "", 2)));
        strategy.loadLaunchAD(parent, callback, new LaunchListener());
        shadowOf(Looper.getMainLooper()).idle();

        // There is no success entry, and "total error" follows the single failure, so the normal
        // strategy never tried qqadnet.
        assertEquals(Arrays.asList("error csjplatform", "total error"), events);
        // A failed launch load adds nothing to the container.
        assertEquals(0, parent.getChildCount());
    }

    /**
     * These listeners are empty because the assertions read only the total callback's events.
     */
    private static class InfoListener implements IADManager.OnInfoADEventListener {
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdShowFail(String errorInfo, String code) {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
        }
    }

    private static class LaunchListener implements IADManager.OnLaunchADEventListener {
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdDismiss() {
        }

        @Override
        public void onAdShowFail(String errorInfo, String code) {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdSkip() {
        }
    }
}
