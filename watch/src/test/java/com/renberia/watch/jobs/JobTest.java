package com.renberia.watch.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.registry.RegistryManager;
import com.renberia.stubs.server.BackendServer;
import com.renberia.watch.R;
import com.renberia.watch.activity.LauncherActivity;
import com.renberia.watch.activity.LoginActivity;
import com.renberia.watch.activity.MyDailyTasksActivity;
import com.renberia.watch.activity.explore.ExploreActivity;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.speech.Microphone;
import standin.speech.UVoiceServer;

/**
 * What the job tests share: one backend stand-in for the test run, which the watch App points
 * QiWuService at through its qiwu.* settings, and the UVoice speech stand-in (qiwu.uvoice), a
 * signed-in device with a microphone and storage, and following the app's own navigation from one
 * screen to the next.
 */
public abstract class JobTest {
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("qiwu.schema", "http://");
            System.setProperty("qiwu.host", "127.0.0.1");
            System.setProperty("qiwu.port", String.valueOf(backend.start(0)));
            System.setProperty("qiwu.uvoice", new UVoiceServer().getUrl());
        }
    }

    /**
     * Lets a story answer still on its way reach the app before the test ends: Robolectric drops
     * what the main thread has not run by then, and the story engine, which the tests share, would
     * keep waiting for it and take no new story.
     */
    @After
    public void storyAnswered() {
        waitFor(() -> !QiWuVoice.getInstance().getQiWuNLUEngine().isWorking(), "the story's answer");
    }

    /**
     * A device's microphone for the app's AudioRecord: its (silent) audio comes in the app's time, a
     * second of it a second, where the host's comes all at once.
     */
    @Before
    public void microphone() {
        Microphone.install();
    }

    @Before
    public void storage() {
        deviceStorage();
    }

    /**
     * A device's external storage for the app, where the host has none (home would tell the user
     * 储存空间不足): mounted, 32 GB with 8 GB free, in 4 KB blocks.
     */
    public static void deviceStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8_388_608, 2_097_152, 2_097_152);
    }

    @Before
    public void signInAsGuest() {
        // The speech stand-in's short answers play for 200 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        if (!QiWuService.getInstance().isLogin()) {
            call(done -> QiWuService.getInstance().guestLogin(done));
        }
    }

    /** A user who signed in with a phone number, as the phone app does before binding the watch. */
    static void signInWithPhone() {
        if (UserUtils.isLogin()) return;
        String phone = "13800000001";
        call(done -> QiWuService.getInstance().smsCaptcha(phone, done));
        call(done -> QiWuService.getInstance().loginByPhone(phone, backend.smsCode(phone), done));
        call(done -> QiWuService.getInstance().queryUserInfo(answered(done)));
    }

    /**
     * The older phone login, or with bind its binding of the number to the user signed in there, with
     * the SMS code the stand-in sent; the page closes once answered.
     */
    static void olderPhoneLogin(String phone, boolean bind) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("BindPhone", bind)).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        tap(login.findViewById(R.id.tvSmsCode));
        waitFor(() -> backend.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.etCaptcha)).setText(backend.smsCode(phone));
        tap(login.findViewById(R.id.tvLogin));
        waitFor(login::isFinishing, "answered");
    }

    /** Back to a guest that has not signed in. */
    static void signOut() {
        if (!UserUtils.isLogin()) return;
        call(done -> QiWuService.getInstance().logout(done));
        call(done -> QiWuService.getInstance().guestLogin(done));
    }

    /** A device not used before: a new serial, signed in as its own guest. */
    static void newDevice() {
        call(done -> QiWuService.getInstance().logout(done));
        QiWuService.getInstance().clearSn();
        call(done -> QiWuService.getInstance().guestLogin(done));
    }

    /** The reader joins the school of this id (the school page's job, done before). */
    static void joinSchool(String id) {
        call(done -> QiWuService.getInstance().getRequestAPI(WatchAPI.class).addSchool(id, answered(done)));
    }

    /** A callback for a call whose answer the test does not read: it tells done that the answer came. */
    static <T> APICallback<T> answered(APICallback<Void> done) {
        return new APICallback<T>() {
            @Override
            public void onSuccess(T data) {
                done.onSuccess(null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                done.onError(errorInfo);
            }
        };
    }

    /** Runs one back-end call and waits for its answer; an error answer fails the test at once. */
    static void call(java.util.function.Consumer<APICallback<Void>> request) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<ErrorInfo> failed = new AtomicReference<>();
        request.accept(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                done.set(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                failed.set(errorInfo);
                done.set(true);
            }
        });
        waitFor(done::get);
        if (failed.get() != null) throw new AssertionError("setup call failed: " + failed.get());
    }

    static void waitFor(BooleanSupplier done) {
        waitFor(done, "timed out");
    }

    public static void waitFor(BooleanSupplier done, Object what) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(String.valueOf(what), done.getAsBoolean());
    }

    /** Lets the app run for a while (its main thread and its network calls). */
    static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The app from its start, for a user who accepted the agreement and went through the guide on
     * an earlier run: the launcher opens home.
     */
    static HomeActivity home() {
        RegistryManager.getInstance().put("AgreementCompliance", true);
        SPUtils.getInstance().put("guideSteps", 6);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return next(HomeActivity.class);
    }

    /** From home, the work of this name in home's sections. */
    static void work(String name) {
        RecyclerView rows = home().findViewById(R.id.vHomeRecycler);
        tap(row(rows, name, row -> row.findViewById(R.id.tvWorksName) != null
                && name.contentEquals(((TextView) row.findViewById(R.id.tvWorksName)).getText())));
    }

    /** From home, a swipe to its second page, the menu. */
    static HomeActivity menu() {
        HomeActivity home = home();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        return home;
    }

    /** The menu page's entry at this place: invite, favourites, history, about, agreement. */
    static void menuEntry(int entry) {
        RecyclerView grid = row(menu().findViewById(R.id.vMenuRecycler), R.id.vRecyclerTable).findViewById(R.id.vRecyclerTable);
        waitFor(() -> grid.findViewHolderForAdapterPosition(entry) != null);
        tap(grid.findViewHolderForAdapterPosition(entry).itemView.findViewById(R.id.vIcon));
    }

    /** From home, the explore page (home's explore tile) and its entry at this place: ranking, sign-in, tasks, invite. */
    static void explore(int entry) {
        RecyclerView rows = home().findViewById(R.id.vHomeRecycler);
        tap(row(rows, R.id.ivRight).findViewById(R.id.ivRight));
        RecyclerView entries = next(ExploreActivity.class).findViewById(R.id.vRecycler);
        waitFor(() -> entries.findViewHolderForAdapterPosition(entry) != null);
        tap(entries.findViewHolderForAdapterPosition(entry).itemView.findViewById(R.id.ivImage));
    }

    /** From home, the explore page's task list and the named task's button, which opens the page the task is done on. */
    static void task(String name) {
        explore(2);
        RecyclerView tasks = next(MyDailyTasksActivity.class).findViewById(R.id.vRecycler);
        tap(row(tasks, name).findViewById(R.id.vContinue));
    }

    /** The list's row that shows this text, scrolled into sight as a user swipes to it. */
    static View row(RecyclerView list, String text) {
        return row(list, text, row -> {
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            return texts.contains(text);
        });
    }

    /** The list's row that holds a view of this id, scrolled into sight as a user swipes to it. */
    static View row(RecyclerView list, int id) {
        return row(list, id, row -> row.findViewById(id) != null);
    }

    static View row(RecyclerView list, Object what, Predicate<View> match) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle(1);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && match.test(holder.itemView)) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        }, what);
        return found[0];
    }

    /** Opens the screen the app started last, waiting for it to be started. */
    static <T extends Activity> T next(Class<T> type) {
        List<Intent> seen = new ArrayList<>();
        waitFor(() -> {
            if (!seen.isEmpty() && type.getName().equals(seen.get(seen.size() - 1).getComponent().getClassName())) return true;
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) seen.add(intent);
            return false;
        }, seen);
        return Robolectric.buildActivity(type, seen.get(seen.size() - 1)).setup().get();
    }

    /** The texts the screen shows, in view order. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the text the screen shows: the nearest view around it that listens for taps. */
    public static void clickText(Activity activity, String text) {
        waitForText(activity, text);
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text shown in this view (a dialog's, say): the nearest view around it that listens for taps. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue(text + " not shown", view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        tap(view);
    }

    /** Taps the view as a user can: it is shown and has a size on the screen. */
    public static void tap(View view) {
        idle(5);
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Holds the view down for a while and lets go, as a user does: it is shown and has a size. */
    static void press(View view, long millis) {
        idle(5);
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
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

    static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains(text)), new Object() {
            @Override
            public String toString() {
                return text + " not in " + texts(activity);
            }
        });
    }
}
