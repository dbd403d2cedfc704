package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.renberia.watch.R;
import com.renberia.watch.activity.FavoriteActivity;
import com.renberia.watch.activity.HistoryStoryActivity;
import com.renberia.watch.activity.LabelActivity;
import com.renberia.watch.activity.StoryCategoryActivity;
import com.renberia.watch.activity.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.speech.SpeechInput;

/**
 * Playing a story by voice: a work on home opens the chat page, the NPC's first line shows, then the user
 * holds the voice button, speaks and lets go, and the NPC's answer shows; twice. Said in the chat, 我的收藏 and
 * 我的存档 open the favourites (the story, favourited before) and the history (the story, played). A story is also found
 * through home's 全部分类: a category tile opens its label's page, whose story opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest extends JobTest {

    @Test
    public void voiceTurnsShowTheNpcAnswers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        work("Moon Forest");
        ChatActivity chat = next(ChatActivity.class);
        waitForText(chat, "You found the gate. Shall we go in?");

        say(chat, "Yes, let us go in", false);
        waitForText(chat, "Only those who answer my riddle may pass.");
        assertSaidOnce(chat, "Yes, let us go in");
        say(chat, "A mountain", true);
        waitForText(chat, "The path is open now.");
        assertSaidOnce(chat, "A mountain");

        call(done -> QiWuService.getInstance().getRequestAPI(StoryAPI.class).addFavouriteStory("Moon Forest", done));
        say(chat, "我的收藏", false);
        waitForText(next(FavoriteActivity.class), "Moon Forest");
        say(chat, "我的存档", false);
        waitForText(next(HistoryStoryActivity.class), "Moon Forest");
    }

    @Test
    public void aCategorysStoryOpensTheChat() {
        RecyclerView rows = home().findViewById(R.id.vHomeRecycler);
        tap(row(rows, R.id.ivLeft).findViewById(R.id.ivLeft));
        RecyclerView tiles = next(StoryCategoryActivity.class).findViewById(R.id.vRecycler);
        // the fourth tile, 校园 (its word is drawn on the tile)
        waitFor(() -> tiles.findViewHolderForAdapterPosition(3) != null, "category tiles");
        tap(tiles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivImage));

        LabelActivity label = next(LabelActivity.class);
        waitForText(label, "校园");
        tap(row(label.findViewById(R.id.vRecycler), "Dragon School").findViewById(R.id.vRoot));
        waitForText(next(ChatActivity.class), "Welcome, new student. Please take a seat by the window.");
    }

    /** A line that brings its scene picture shows over the story's cover, which the chat showed first. */
    @Test
    public void aLineWithAScenePictureShows() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        work("爱上青丘狐");
        ChatActivity chat = next(ChatActivity.class);
        waitForText(chat, "你好呀，你是来青丘找我玩的吗？");
        say(chat, "是呀", false);
        waitForText(chat, "跟我来，山顶的桃花开了。");
    }

    /** The chat shows the user's line once, as it was said: it went to the story once. */
    private static void assertSaidOnce(ChatActivity chat, String line) {
        List<String> shown = new ArrayList<>();
        collect(chat.findViewById(R.id.rvChat), shown);
        assertEquals(shown.toString(), 1, Collections.frequency(shown, line));
    }

    /**
     * Holds the voice button, says the line and lets go: soon, or once the recognizer has ended
     * the utterance while the button is still down (the button then holds the words).
     */
    static void say(ChatActivity chat, String line, boolean holdOn) throws InterruptedException {
        // The chat takes no press within 300 ms of the last one by the wall clock, which here runs
        // behind the app's time.
        Thread.sleep(300);
        SpeechInput.setRecognizedText(line);
        View talk = chat.findViewById(R.id.viewIdle);
        waitFor(() -> talk.isShown() && talk.getWidth() > 0, "the voice button is shown");
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // recording starts 200 ms after the press
        idle(6);
        if (holdOn) {
            waitForText(chat, line);
            idle(6);
        }
        talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
