/*
 * Drives the ad test screens through their real buttons. Each test builds the ADTestActivity menu,
 * taps a button, and builds the next screen from the intent the menu started. It then taps that
 * screen's ad button and checks where the result lands. tap idles the main looper after every
 * click, so posted work has run before any assertion.
 */
package com.renberia.moduletest.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renberia.moduletest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** The ad test screens, loading through the ad SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ADTestActivityTest {

    /**
     * Reads and removes the next intent the activity started. The menu taps hand it to
     * buildActivity, and on the ad screens the result is ignored.
     */
    private static Intent click(Activity activity, int id) {
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void csjInfoAdShowsInTheFeedContainer() {
        Activity adMenu = Robolectric.buildActivity(ADTestActivity.class).setup().get();
        Intent intent = click(adMenu, R.id.btADTestCsj);
        Activity csj = Robolectric.buildActivity(CsjADTestActivity.class, intent).setup().get();
        click(csj, R.id.btTestAdInfo);
        View container = csj.findViewById(R.id.feed_container);
        // The ad is taken as the container's first child, and findText then follows first children
        // down to its first TextView.
        View ad = ((android.view.ViewGroup) container).getChildAt(0);
        assertEquals("Ad YOUR_CSJ_INFO_AD_ID", ((TextView) findText(ad)).getText().toString());
        // the ad, shrunk to the container's height cap, is drawn from the container's top
        int[] adAt = new int[2], containerAt = new int[2];
        ad.getLocationInWindow(adAt);
        container.getLocationInWindow(containerAt);
        // Index 1 is the y coordinate, so equal values mean the ad's top edge sits at the
        // container's top.
        assertEquals(containerAt[1], adAt[1]);
    }

    /** GroMore's reward video, watched and closed with its 关闭: the test screen logs the reward it was given. */
    @Test
    public void groMoreRewardReachesTheScreen() {
        Activity adMenu = Robolectric.buildActivity(ADTestActivity.class).setup().get();
        Intent intent = click(adMenu, R.id.btADTestCsjGM);
        Activity groMore = Robolectric.buildActivity(CsjADGroMoreTestActivity.class, intent).setup().get();
        click(groMore, R.id.btTestAdReward);
        ArrayList<View> close = new ArrayList<>();
        // The reward ad is shown in a dialog, so the close control is searched in the latest
        // dialog's window rather than in the activity.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        // An empty search result throws here and fails the test.
        tap(close.get(0));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("startRewardAd-onRewardVerify")));
    }

    @Test
    public void strategyLoadsTheFirstPlatformByPriority() {
        Activity adMenu = Robolectric.buildActivity(ADTestActivity.class).setup().get();
        Intent intent = click(adMenu, R.id.btTestAdStrategy);
        Activity strategy = Robolectric.buildActivity(ADStrategyActivity.class, intent).setup().get();
        click(strategy, R.id.btADStrategy);
        // The result text is read from the last child of the button's parent.
        android.view.ViewGroup root = (android.view.ViewGroup) strategy.findViewById(R.id.btADStrategy).getParent();
        assertEquals("onADSuccess:csjplatform", ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());
    }

    /** Taps the view as a user can: it is shown and has a size. */
    private static void tap(View view) {
        assertTrue(view + " is not shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view) {
        // Stops at the first TextView on the first-child path, and a leaf that is not a TextView
        // fails the cast.
        while (!(view instanceof TextView)) {
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        return view;
    }
}
