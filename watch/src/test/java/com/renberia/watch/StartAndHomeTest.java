/*
 * Drives the launcher and home screens under Robolectric against the backend that JobTest starts
 * once for the class. Before each test, preferences, the agreement flag in RegistryManager and the
 * QiWu sign-in are reset. Each test then builds an activity and checks what it shows or which
 * activity it starts. Answers can arrive after the call that caused them, so the helpers poll:
 * each round idles the main looper for 100 ms of looper time and sleeps 20 ms of real time, up to
 * 100 rounds, before failing.
 */
package com.renberia.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renberia.watch.jobs.JobTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.renberia.watch.jobs.JobTest;
import com.renberia.watch.activity.LauncherActivity;
import com.renberia.watch.activity.QrCodeAgreementActivity;
import com.renberia.watch.activity.main.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job "start the app" and job "browse home", against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    /** The test run's one backend: the client keeps its token from class to class, and another server would refuse it. */
    @BeforeClass
    public static void startServer() throws Exception {
        JobTest.startBackend();
    }

    /**
     * A fresh install on a device with storage: preferences and the QiWu sign-in live in singletons
     * that outlast each test's Application.
     */
    @Before
    public void firstRun() throws Exception {
        JobTest.deviceStorage();
        SPUtils.getInstance().clear();
        // The flag is overwritten with null so that an accept, or laterRunGoesStraightHome's true,
        // does not carry into the next test.
        RegistryManager.getInstance().put("AgreementCompliance", null);
        // clearLogin is not public, so it is looked up and opened by reflection; without it, a
        // sign-in from an earlier test would stay in the singleton.
        Method clearLogin = QiWuService.class.getDeclaredMethod("clearLogin");
        clearLogin.setAccessible(true);
        clearLogin.invoke(QiWuService.getInstance());
    }

    @Test
    public void firstRunAcceptOpensHome() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.vAgreement).getVisibility());
        tap(launcher.findViewById(R.id.vRight));

        // nextStarted polls, so a start that comes after the tap returns is still caught.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(RegistryManager.getInstance().getBoolean("AgreementCompliance", false));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void declineFinishes() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        tap(launcher.findViewById(R.id.vLeft));
        assertTrue(launcher.isFinishing());
        // Declining finishes the launcher without storing the agreement.
        assertTrue(!RegistryManager.getInstance().getBoolean("AgreementCompliance", false));
    }

    @Test
    public void seeAgreementOpensTheQrCodePage() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        tap(launcher.findViewById(R.id.vSeeAgreement));
        assertEquals(QrCodeAgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterRunGoesStraightHome() {
        // Set before the activity is built, so the launcher already sees an accepted agreement
        // when it is created and shows the loading view, not the agreement.
        RegistryManager.getInstance().put("AgreementCompliance", true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.vLoading).getVisibility());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backDuringALaterRunsWaitOpensNothing() {
        RegistryManager.getInstance().put("AgreementCompliance", true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // the user leaves during the half-second wait: home does not open after them
        launcher.onBackPressed();
        // 1000 ms of looper time runs past the half-second wait, so any delayed start would be
        // queued by now and would be returned below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeListsTheStandInsStories() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // waitForTexts returns the last texts it gathered even when the title never showed, so the
        // assert's message prints what was on screen.
        List<String> texts = waitForTexts(home, "Moon Forest");
        assertTrue(texts.toString(), texts.contains("Moon Forest"));
    }

    @Test
    public void bannerPageCodeOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View banner = waitForView(home, R.id.ivBannerImage);
        // The empty body is deliberate: each call removes one queued intent, so the loop empties
        // the queue and nextStarted then sees only what the banner starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the home page itself started
        }
        tap(banner);
        // the stand-in's default banner carries page code "1": the home page
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Each try idles 100 ms of looper time and then sleeps 20 ms, so work finishing on another
     * thread gets real time to post back; after 100 tries, about 10 s of looper time, it fails.
     */
    private static Intent nextStarted() {
        for (int i = 0; i < 100; i++) {
            idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            sleep();
        }
        throw new AssertionError("no activity started");
    }

    private static View waitForView(Activity activity, int id) {
        for (int i = 0; i < 100; i++) {
            idle();
            View view = activity.findViewById(id);
            // isShown needs the view and every ancestor to be visible and attached, so a banner
            // that is inflated but hidden is not returned.
            if (view != null && view.isShown()) return view;
            sleep();
        }
        throw new AssertionError("view not shown");
    }

    private static List<String> waitForTexts(Activity activity, String expected) {
        List<String> texts = new ArrayList<>();
        // The loop stops as soon as the expected text is collected; the list is cleared each
        // round, so only the screen's current texts count.
        for (int i = 0; i < 100 && !texts.contains(expected); i++) {
            idle();
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
            sleep();
        }
        return texts;
    }

    /**
     * Walks depth first, skipping a hidden view's whole subtree and any TextView with empty text;
     * it is package-private so WatchLauncher can reuse it.
     */
    static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt flag is set again rather than dropped, so code after the wait can
            // still see it.
            Thread.currentThread().interrupt();
        }
    }
}
