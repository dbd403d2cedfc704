package com.renberia.app.engage;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The engagement screens' tests: the backend stand-in, a new guest, waiting for a screen's texts. */
final class Screens {
    private static BackendServer backend;

    private Screens() {
    }

    /** Starts the backend stand-in once, before the app's Application reads where it is. */
    static void backend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("qiwu.schema", "http://");
            System.setProperty("qiwu.host", "127.0.0.1");
            System.setProperty("qiwu.port", String.valueOf(backend.start(0)));
        }
    }

    /** Signs a new guest in. */
    static void newGuest() {
        AtomicBoolean done = new AtomicBoolean();
        if (QiWuService.getInstance().getCurrentUserId() != null) {
            QiWuService.getInstance().logout(callback(done));
            waitFor(done::get, "logout");
            done.set(false);
        }
        QiWuService.getInstance().clearSn();
        QiWuService.getInstance().guestLogin(callback(done));
        waitFor(done::get, "guest login");
        assertTrue(QiWuService.getInstance().isLogin());
    }

    /** Makes one of the app's own API calls and waits for its answer. */
    static <T> T await(java.util.function.Consumer<APICallback<T>> call) {
        AtomicBoolean done = new AtomicBoolean();
        Object[] result = new Object[2];
        call.accept(new APICallback<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
                done.set(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                result[1] = errorInfo;
                done.set(true);
            }
        });
        waitFor(done::get, "answer");
        assertTrue(String.valueOf(result[1]), result[1] == null);
        @SuppressWarnings("unchecked") T data = (T) result[0];
        return data;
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

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens the screen the app started last, which must be of this type. */
    static <T extends Activity> T next(Class<T> type) {
        Intent[] seen = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) seen[0] = intent;
            return seen[0] != null && type.getName().equals(seen[0].getComponent().getClassName());
        }, type);
        return Robolectric.buildActivity(type, seen[0]).setup().get();
    }

    static void waitFor(BooleanSupplier done, Object what) {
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

    /** The list row (a child of a RecyclerView) that shows this text. */
    static View row(View root, String text) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the last toast, whether set as its text or shown in its own view. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : toast.getView() == null ? null : String.join("", allTexts(toast.getView(), new ArrayList<>()));
    }

    private static List<String> allTexts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) allTexts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows a text containing this one. */
    static void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    static void waitForText(View root, String text) {
        waitFor(() -> texts(root).stream().anyMatch(t -> t.contains(text)), new Object() {
            @Override
            public String toString() {
                return text + " not in " + texts(root);
            }
        });
    }

    /** Waits for a dialog other than the given one to show, and returns it. */
    static Dialog dialogAfter(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing(), "no dialog");
        return ShadowDialog.getLatestDialog();
    }
}
