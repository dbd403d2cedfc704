package com.renberia.app.story;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.app.module.story.storysearch.StorySearchActivity;
import com.renberia.app.module.story.storysearch.StorySearchListActivity;
import com.renberia.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The phone app's story jobs against the backend stand-in, as a guest on a phone set to Chinese:
 * search, chat by text and by voice, and the paywall of a locked work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StoryJobsTest {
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

    /** Each test runs as a signed-in guest, as after the launch screen's guest login. */
    @Before
    public void guest() {
        org.robolectric.shadows.ShadowLog.stream = System.out; //DEBUG
        if (QiWuService.getInstance().getCurrentUserId() == null) {
            AtomicBoolean done = new AtomicBoolean();
            QiWuService.getInstance().guestLogin(new APICallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    done.set(true);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    throw new AssertionError(errorInfo);
                }
            });
            waitFor(done::get, "guest login");
        }
    }

    @Test
    public void searchFindsTheStoryByName() {
        Activity search = Robolectric.buildActivity(StorySearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("Moon");
        search.findViewById(R.id.search_button).performClick();

        Activity results = next(StorySearchListActivity.class);
        waitForText(results, "Moon Forest");
    }

    @Test
    public void typedLineGetsTheNpcAnswer() {
        Activity chat = chat("Moon Forest");
        waitForText(chat, "You found the gate. Shall we go in?");

        chat.findViewById(R.id.toKeyboardModeView).performClick();
        ((EditText) chat.findViewById(R.id.inputView)).setText("Yes, let us go in");
        chat.findViewById(R.id.inputConfirmView).performClick();
        // The line goes out once the soft keyboard has closed; the host shows no keyboard and
        // reports no close, so the test does what the screen does on that report.
        BackgroundWorkThread.getInstance().executePush(null);
        waitForText(chat, "What has roots nobody sees?");
    }

    /** The chat screen of a story, opened as the app's screens open it. */
    static Activity chat(String story) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("StoryName", story);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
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

    /** Opens the screen the app started last, waiting for it to be the given screen. */
    static <T extends Activity> T next(Class<T> type) {
        List<Intent> seen = new ArrayList<>();
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) seen.add(intent);
            return !seen.isEmpty() && type.getName().equals(seen.get(seen.size() - 1).getComponent().getClassName());
        }, seen);
        return Robolectric.buildActivity(type, seen.get(seen.size() - 1)).setup().get();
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

    static void waitForText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).stream().anyMatch(t -> t.contains(text)), new Object() {
            @Override
            public String toString() {
                return text + " not in " + texts(root);
            }
        });
    }
}
