package com.renberia.app.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.stubs.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The account screens' tests: the backend stand-in, a new guest, the next screen, texts on screen. */
public final class Flow {
    private static BackendServer backend;

    private Flow() {
    }

    /** Starts the backend stand-in once; the app's Application reads where it is when it starts. */
    public static void backend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("qiwu.schema", "http://");
            System.setProperty("qiwu.host", "127.0.0.1");
            System.setProperty("qiwu.port", String.valueOf(backend.start(0)));
        }
    }

    /** Signs a new guest in. */
    public static void newGuest() {
        AtomicBoolean done = new AtomicBoolean();
        if (QiWuService.getInstance().getCurrentUserId() != null) {
            QiWuService.getInstance().logout(callback(done));
            waitFor(done::get, "logout");
            done.set(false);
        }
        String[] error = new String[1];
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                done.set(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                error[0] = String.valueOf(errorInfo);
                done.set(true);
            }
        });
        waitFor(done::get, "guest login");
        assertTrue(error[0], QiWuService.getInstance().isLogin());
    }

    /** Signs in by phone with the code the backend stand-in sent. */
    public static void phoneUser(String phone) {
        newGuest();
        AtomicBoolean done = new AtomicBoolean();
        QiWuService.getInstance().sendSmsCaptcha(phone, null, callback(done));
        waitFor(done::get, "sms code");
        done.set(false);
        QiWuService.getInstance().loginByPhone(phone, backend.smsCode(phone), callback(done));
        waitFor(done::get, "phone login");
        assertTrue(phone.equals(QiWuService.getInstance().getUserInfo().getUserPhone()));
    }

    /** The last verification code the backend stand-in sent to this phone. */
    public static String smsCode(String phone) {
        return backend.smsCode(phone);
    }

    private static APICallback<Void> callback(AtomicBoolean done) {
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

    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens the screen the app started last, which must be of this type. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] seen = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) seen[0] = intent;
            return seen[0] != null && type.getName().equals(seen[0].getComponent().getClassName());
        }, type);
        return Robolectric.buildActivity(type, seen[0]).setup().get();
    }

    public static void waitFor(BooleanSupplier done, Object what) {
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

    /** The dialog on top, once it shows. */
    public static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "no dialog");
        return ShadowDialog.getLatestDialog();
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Waits until the view shows this text somewhere. */
    public static void waitForText(View root, String text) {
        waitFor(() -> texts(root).stream().anyMatch(t -> t.contains(text)), new Object() {
            @Override
            public String toString() {
                return text + " not in " + texts(root);
            }
        });
    }

    /** The text of the last toast, waiting for one to show. */
    public static String toast() {
        waitFor(() -> ShadowToast.getLatestToast() != null, "no toast");
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : String.join(" ", texts(ShadowToast.getLatestToast().getView()));
    }

    /** Clicks the view that shows this text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue(text + " not in " + texts(root), view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
}
