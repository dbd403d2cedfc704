package com.renberia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.manager.ThirdModuleManger;
import com.renberia.lib.Global;
import com.renberia.stubs.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.speech.UVoiceServer;

/**
 * The phone tests' shared steps: the one backend stand-in of the test run, signing in, the screens
 * a test opens (and closes), and waiting for what a screen shows.
 */
public final class Screens {
    private static BackendServer backend;
    private static UVoiceServer speech;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    /**
     * Starts the backend stand-in and the UVoice speech stand-in once for all test classes, before
     * the app's Application reads where they are: QiWuService keeps its signed-in user from class to
     * class, and a token of another server would be refused.
     */
    public static void backend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("qiwu.schema", "http://");
            System.setProperty("qiwu.host", "127.0.0.1");
            System.setProperty("qiwu.port", String.valueOf(backend.start(0)));
            speech = new UVoiceServer();
            System.setProperty("qiwu.uvoice", speech.getUrl());
        }
    }

    /** The speech service stand-in of the test run. */
    public static UVoiceServer speech() {
        return speech;
    }

    /** The last verification code the backend stand-in sent to this phone. */
    public static String smsCode(String phone) {
        return backend.smsCode(phone);
    }

    /** Logs out the user an earlier test left signed in. */
    public static void signOut() {
        if (QiWuService.getInstance().getCurrentUserId() != null) {
            AtomicBoolean done = new AtomicBoolean();
            QiWuService.getInstance().logout(callback(done, new String[1]));
            waitFor(done::get, "logout");
        }
    }

    /**
     * Signs a new guest in, then does what the login screen does after a sign-in: the app's start-up
     * work (once a process: the ad records' database, push, config, online time; later only the
     * VIP state), and waits for the part of it that runs on the background thread.
     */
    public static void newGuest() {
        signOut();
        QiWuService.getInstance().clearSn();
        AtomicBoolean done = new AtomicBoolean();
        String[] error = new String[1];
        QiWuService.getInstance().guestLogin(callback(done, error));
        waitFor(done::get, "guest login");
        assertTrue(error[0], QiWuService.getInstance().isLogin());
        ThirdModuleManger.Companion.getInstance().init(Global.getContext());
        // the start-up's background work, then what that work posted there in turn
        for (int i = 0; i < 2; i++) {
            AtomicBoolean ran = new AtomicBoolean();
            Global.getBackgroundHandler().post(() -> ran.set(true));
            waitFor(ran::get, "start-up work");
        }
    }

    /** Signs in by phone with the code the backend stand-in sent, as the login screen does. */
    public static void phoneUser(String phone) {
        newGuest();
        AtomicBoolean done = new AtomicBoolean();
        String[] error = new String[1];
        QiWuService.getInstance().sendSmsCaptcha(phone, null, callback(done, error));
        waitFor(done::get, "sms code");
        done.set(false);
        QiWuService.getInstance().loginByPhone(phone, smsCode(phone), callback(done, error));
        waitFor(done::get, "phone login");
        assertTrue(error[0], phone.equals(QiWuService.getInstance().getUserInfo().getUserPhone()));
    }

    private static APICallback<Void> callback(AtomicBoolean done, String[] error) {
        return new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                done.set(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                error[0] = String.valueOf(errorInfo);
                done.set(true);
            }
        };
    }

    /** Makes one of the app's own API calls and waits for its answer. */
    public static <T> T await(Consumer<APICallback<T>> call) {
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

    /** Opens a screen as its intent starts it; close() ends it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        opened.add(screen);
        return screen.setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen the app started last, waiting for it to be one of the given screens. */
    @SafeVarargs
    public static <T extends Activity> T next(Class<? extends T>... types) {
        Intent[] seen = new Intent[1];
        List<Class<? extends T>> found = new ArrayList<>();
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) seen[0] = intent;
            for (Class<? extends T> type : types) {
                if (seen[0] != null && type.getName().equals(seen[0].getComponent().getClassName())) found.add(type);
            }
            return !found.isEmpty();
        }, new Object() {
            @Override
            public String toString() {
                return "started " + (seen[0] == null ? null : seen[0].getComponent().getClassName());
            }
        });
        return open(found.get(0), seen[0]);
    }

    /**
     * Ends the screens opened since the last call, so they neither stay in the foreground nor
     * listen to the app's services in the next test.
     */
    public static void close() {
        for (ActivityController<?> screen : opened) screen.close();
        opened.clear();
        idle();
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

    /** Lets the app's work go on for a second of its time. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts the view shows. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, true);
        return out;
    }

    private static List<String> collect(View view, List<String> out, boolean shown) {
        if (view instanceof TextView && (!shown || view.isShown()) && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, shown);
            }
        }
        return out;
    }

    /** Waits until the screen shows a text containing this one. */
    public static void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    public static void waitForText(View root, String text) {
        waitFor(() -> texts(root).stream().anyMatch(t -> t.contains(text)), new Object() {
            @Override
            public String toString() {
                return text + " not in " + texts(root);
            }
        });
    }

    /** The view that shows this text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view that shows this text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue(text + " not in " + texts(root), view != null);
        tap(view);
    }

    /** Taps the view as a user can: it is shown and has a size on the screen. */
    public static void tap(View view) {
        idle();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Touches the middle of the part of the view that shows, as a finger does: whatever is on top there gets the tap. */
    public static void touch(Activity activity, View view) {
        idle();
        Rect shown = new Rect();
        assertTrue(view + " is not shown", view.isShown() && view.getGlobalVisibleRect(shown));
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A screen that opened another goes behind it: Android pauses and stops it. */
    public static void behind(Activity screen) {
        controller(screen).pause().stop();
    }

    /** The screen on top has finished: it pauses, the screen behind it comes back, and it ends. */
    public static void back(Activity finished, Activity behind) {
        waitFor(finished::isFinishing, finished + " did not finish");
        controller(finished).pause();
        controller(behind).restart().resume();
        controller(finished).stop().destroy();
    }

    /** The screen is made again, as Android does on a rotation, from the state it saved. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) {
        return (T) controller(screen).recreate().get();
    }

    private static ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> c : opened) if (c.get() == screen) return c;
        throw new AssertionError(screen + " was not opened");
    }

    /** The list row (a child of a RecyclerView) that shows this text. */
    public static View row(View root, String text) {
        View found = findRow(root, text);
        assertTrue(text + " not in " + texts(root), found != null);
        return found;
    }

    private static View findRow(View root, String text) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findRow(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the last toast, whether set as its text or shown in its own view; waits for one. */
    public static String toast() {
        waitFor(() -> ShadowToast.getLatestToast() != null, "no toast");
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : String.join("", collect(ShadowToast.getLatestToast().getView(), new ArrayList<>(), false));
    }

    /** Watches the reward ad that shows over the screen to its end, and closes it as a user does: a tap on 关闭. */
    public static void closeAd() {
        View[] close = new View[1];
        waitFor(() -> {
            Dialog ad = ShadowDialog.getLatestDialog();
            close[0] = ad != null && ad.isShowing() ? find(ad.getWindow().getDecorView(), "关闭") : null;
            return close[0] != null;
        }, "no reward ad");
        tap(close[0]);
    }

    /** Waits for a showing dialog other than the given one that holds this view, and returns it. */
    public static Dialog dialog(int viewId, Dialog not) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != not && d.isShowing() && (viewId == View.NO_ID || d.findViewById(viewId) != null);
        }, "no dialog with " + (viewId == View.NO_ID ? "any view" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId)));
        return ShadowDialog.getLatestDialog();
    }

    public static Dialog dialog(int viewId) {
        return dialog(viewId, null);
    }

    /** Waits for a dialog other than the given one to show, and returns it. */
    public static Dialog dialogAfter(Dialog before) {
        return dialog(View.NO_ID, before);
    }
}
