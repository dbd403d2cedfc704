package com.renberia.app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.guide.NewGuideChooseActivity;
import com.renberia.app.module.guide.NewGuideComicStripActivity;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.user.login.LoginActivity;
import com.renberia.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The phone app from its launcher, against the backend stand-in that the App's qiwu.* settings
 * point at, on a phone set to Chinese: the agreement dialog, the login page, the first-run guide and
 * the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LaunchTest {
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("qiwu.schema", "http://");
            System.setProperty("qiwu.host", "127.0.0.1");
            System.setProperty("qiwu.port", String.valueOf(backend.start(0)));
        }
    }

    /**
     * Each test starts signed out, as a new install does. A user left by an earlier test may belong
     * to another backend instance, which this one does not know: a guest sign-in here comes first.
     */
    @Before
    public void signOut() {
        if (QiWuService.getInstance().getCurrentUserId() != null) {
            AtomicBoolean guest = new AtomicBoolean();
            QiWuService.getInstance().guestLogin(done(guest));
            waitFor(guest::get, "guest login");
            AtomicBoolean out = new AtomicBoolean();
            QiWuService.getInstance().logout(done(out));
            waitFor(out::get, "logout");
        }
        assertNull(QiWuService.getInstance().getCurrentUserId());
    }

    private static APICallback<Void> done(AtomicBoolean done) {
        return new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                done.set(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                done.set(true);
            }
        };
    }

    @Test
    public void agreeThenGuestLoginShowsTheStories() {
        // A phone without a SIM card gets no one-key login and goes to the login page.
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        launch();
        agreement().findViewById(R.id.positiveView).performClick();

        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.agreementView).performClick();
        login.findViewById(R.id.tvGuestLogin).performClick();

        // A new guest goes through the first-run guide: the choice page (saved as it stands),
        // then the comic strip when the guide config turns it on.
        NewGuideChooseActivity choose = next(NewGuideChooseActivity.class);
        choose.findViewById(R.id.ibSaveSetting).performClick();
        Activity after = next(NewGuideComicStripActivity.class, NewMainActivity.class);
        if (after instanceof NewGuideComicStripActivity) {
            after.findViewById(R.id.ivOpenWord).performClick();
            after = next(NewMainActivity.class);
        }
        waitForText(after, "Moon Forest");
    }

    @Test
    public void disagreeClosesTheApp() {
        LaunchActivity launch = launch();
        agreement().findViewById(R.id.negativeView).performClick();

        assertTrue(launch.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsCodeIsNotSentForAnEmptyPhoneNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView sendCode = login.findViewById(R.id.sendCodeView);
        sendCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> toast = new ArrayList<>();
        collect(ShadowToast.getLatestToast().getView(), toast);
        assertEquals(Collections.singletonList(login.getString(R.string.qiwu_input_phone)), toast);
        assertTrue(sendCode.isEnabled());
        assertEquals(login.getString(R.string.qiwu_send_verification_code), sendCode.getText().toString());
    }

    private static LaunchActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private static Dialog agreement() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "no agreement dialog");
        return ShadowDialog.getLatestDialog();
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

    /** Opens the screen the app started last, waiting for it to be one of the given screens. */
    @SafeVarargs
    private static <T extends Activity> T next(Class<? extends T>... types) {
        List<Intent> seen = new ArrayList<>();
        List<Class<? extends T>> found = new ArrayList<>();
        waitFor(() -> {
            for (Class<? extends T> type : types) {
                if (!seen.isEmpty() && type.getName().equals(seen.get(seen.size() - 1).getComponent().getClassName())) {
                    found.add(type);
                    return true;
                }
            }
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) seen.add(intent);
            return false;
        }, seen);
        return Robolectric.buildActivity(found.get(0), seen.get(seen.size() - 1)).setup().get();
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains(text)), new Object() {
            @Override
            public String toString() {
                return text + " not in " + texts(activity);
            }
        });
    }
}
