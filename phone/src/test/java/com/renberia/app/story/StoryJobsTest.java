package com.renberia.app.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.app.R;
import com.renberia.app.Screens;
import com.renberia.app.manager.ThirdModuleManger;
import com.renberia.app.manager.UserInfoManager;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.main.recommend.StoryListMoreActivity;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.app.module.story.detail.NewStoryDetailActivity;
import com.renberia.app.module.story.favourite.NewStoryFavouriteActivity;
import com.renberia.app.module.story.history.NewStoryHistoryActivity;
import com.renberia.app.module.story.rank.StoryRankActivity;
import com.renberia.app.module.story.storysearch.StorySearchActivity;
import com.renberia.app.module.story.storysearch.StorySearchListActivity;
import com.renberia.app.module.user.center.UserCenterActivity;
import com.renberia.app.module.user.center.UserVipCenterActivity;
import com.renberia.qiwuvoice.asr.ASRConfigBean;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;
import com.renberia.qiwuvoice.asr.uvoice.UVoiceASRImpl;

import standin.speech.Microphone;
import standin.speech.SpeechInput;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/**
 * The phone app's story jobs against the backend stand-in and the speech stand-in, on a phone set
 * to Chinese: search, chat by text and by voice, the pages and the story a line in the chat asks for, a
 * story's details and the story rank, and the paywall of a locked work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StoryJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.backend();
    }

    /**
     * Each test runs as a new signed-in guest, as after the launch screen's guest login, so each
     * chat test opens a story of its own.
     */
    @Before
    public void guest() {
        // The microphone allowed, the start-up work after the sign-in starts speech recognition too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Microphone.install();
        boolean started = ThirdModuleManger.Companion.getInstance().isInit();
        Screens.newGuest();
        // Start-up runs once a process; where an earlier test ran it without the microphone, speech
        // recognition starts as start-up would have started it.
        if (started) QiWuAsrManager.Companion.getInstance().init(new ASRConfigBean());
        Screens.waitFor(() -> UVoiceASRImpl.Companion.getInstance().getUVoiceASR() != null, "speech recognition");
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void searchFindsTheStoryByName() {
        Screens.tap(home().findViewById(R.id.search_buttonch));
        Activity search = Screens.next(StorySearchActivity.class);
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("Moon");
        Screens.tap(search.findViewById(R.id.search_button));

        Activity results = Screens.next(StorySearchListActivity.class);
        Screens.waitForText(results, "Moon Forest");

        // A recommended tag searches too, and joins the history the search screen shows.
        Screens.behind(search);
        Screens.tap(results.findViewById(R.id.back));
        Screens.back(results, search);
        View recommended = search.findViewById(R.id.search_recommend_group);
        Screens.waitForText(recommended, "Star Station");
        Screens.tap((View) Screens.find(recommended, "Star Station").getParent());
        Activity tagResults = Screens.next(StorySearchListActivity.class);
        Screens.behind(search);
        Screens.tap(tagResults.findViewById(R.id.back));
        Screens.back(tagResults, search);
        View history = search.findViewById(R.id.search_history_group);
        Screens.waitForText(history, "Star Station");
        assertEquals(List.of("Star Station", "Moon"), Screens.texts(history));
    }

    @Test
    public void moreListsAllHotWorks() {
        Screens.tap((View) scrollTo(home(), "更多").getParent());
        Activity more = Screens.next(StoryListMoreActivity.class);
        Screens.waitForText(more, "Star Station");
        Screens.waitForText(more, "Dragon School");
    }

    @Test
    public void typedLineGetsTheNpcAnswer() {
        Activity chat = chat("Moon Forest");
        Screens.waitForText(chat, "You found the gate. Shall we go in?");

        type(chat, "Yes, let us go in");
        Screens.waitForText(chat, "What has roots nobody sees?");
    }

    @Test
    public void spokenLinesGetTheNpcAnswers() {
        Activity chat = chat("Dragon School");
        Screens.waitForText(chat, "Please take a seat by the window.");

        say(chat, "Thank you, teacher", false);
        Screens.waitForText(chat, "do you know how to light a candle without fire?");
        assertSaidOnce(chat, "Thank you, teacher");
        // Held on after the words: recognition ends the utterance while the button is down.
        say(chat, "With a magnifying glass", true);
        Screens.waitForText(chat, "Class is over. You did well today.");
        assertSaidOnce(chat, "With a magnifying glass");
    }

    /** The chat shows the user's line once, as it was said: it went to the story once. */
    static void assertSaidOnce(Activity chat, String line) {
        List<String> shown = Screens.texts(chat.getWindow().getDecorView());
        assertEquals(shown.toString(), 1, Collections.frequency(shown, line));
    }

    /**
     * Holds the talk button till the talk dialog opens, slides onto the send zone and says the line;
     * lets go once the words show in the dialog (and, when holding on, once the recognition has
     * ended the utterance and the app listens again).
     */
    static void say(Activity chat, String line, boolean holdOn) {
        SpeechInput.setRecognizedText(line);
        int recognitions = Screens.speech().recognitions();
        View talk = chat.findViewById(R.id.voiceModeLayout);
        View button = chat.findViewById(R.id.ivTouchVoice);
        Screens.waitFor(() -> button.isShown() && button.getWidth() > 0, "the talk button is shown");
        int[] at = new int[2];
        int[] base = new int[2];
        button.getLocationInWindow(at);
        talk.getLocationInWindow(base);
        float x = at[0] - base[0] + button.getWidth() / 2f;
        float y = at[1] - base[1] + button.getHeight() / 2f;
        Dialog before = ShadowDialog.getLatestDialog();
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // held long enough, the press is a long press: the talk dialog opens and listens
        TextView words = Screens.dialog(R.id.tvSpeak, before).findViewById(R.id.tvSpeak);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, y, 0));
        Screens.waitFor(() -> words.getText().length() > 0, "the words in the talk dialog");
        // the recognition that heard the line ends it while the button is down; the app starts the next
        if (holdOn) Screens.waitFor(() -> Screens.speech().recognitions() >= recognitions + 2, "listening again");
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The chat's title opens the story's details; 继续体验 goes back to the chat, which goes on with the story. */
    @Test
    public void theTitleOpensTheDetailsAndContinueGoesBack() {
        ChatActivity chat = chat("Moon Forest");
        Screens.waitForText(chat, "You found the gate. Shall we go in?");
        Screens.tap(chat.findViewById(R.id.ivWorkName));
        Intent toDetail = shadowOf(chat).getNextStartedActivityForResult().intent;
        NewStoryDetailActivity detail = Screens.open(NewStoryDetailActivity.class, toDetail);
        Screens.waitForText(detail, "A fox guides you through a forest that only opens at night.");

        Screens.click(detail.getWindow().getDecorView(), "继续体验");
        assertTrue(detail.isFinishing());
        shadowOf(chat).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Screens.waitForText(chat, "Only those who answer my riddle may pass.");
    }

    /** Lines asking for the favourites, the history and the rank open them: the story marked and played, the ranked stories. */
    @Test
    public void linesAskingForTheFavouritesHistoryAndRankOpenThem() {
        ChatActivity chat = chat("Moon Forest");
        Screens.waitForText(chat, "You found the gate. Shall we go in?");
        Screens.tap(chat.findViewById(R.id.ivFavorite));
        type(chat, "打开我的收藏");
        Screens.waitForText(Screens.next(NewStoryFavouriteActivity.class), "Moon Forest");
        type(chat, "打开我的存档");
        Screens.waitForText(Screens.next(NewStoryHistoryActivity.class), "Moon Forest");
        type(chat, "打开排行榜");
        Screens.waitForText(Screens.next(StoryRankActivity.class), "Dragon School");
    }

    /** A line naming another story switches the chat to that story, from its first line. */
    @Test
    public void aLineNamingAnotherStorySwitchesToIt() {
        ChatActivity chat = chat("Moon Forest");
        Screens.waitForText(chat, "You found the gate. Shall we go in?");
        type(chat, "我想玩Dragon School");
        Screens.waitForText(chat, "Please take a seat by the window.");
        TextView title = chat.findViewById(R.id.ivWorkName);
        Screens.waitFor(() -> "Dragon School".contentEquals(title.getText()), title.getText());
        List<String> shown = Screens.texts(chat.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("You found the gate. Shall we go in?"));
    }

    /** The older user centre's 排行榜 lists the ranked stories; a row opens the story's chat. */
    @Test
    public void theRankListsTheStoriesAndARowOpensTheChat() {
        Screens.tap(Screens.open(UserCenterActivity.class).findViewById(R.id.llRank));
        StoryRankActivity rank = Screens.next(StoryRankActivity.class);
        Screens.waitForText(rank, "Dragon School");
        Screens.tap(Screens.row(rank.getWindow().getDecorView(), "Dragon School"));
        Screens.waitForText(Screens.next(ChatActivity.class), "Please take a seat by the window.");
    }

    @Test
    public void lockedWorkStaysLockedAfterAnUnpaidPayment() {
        // The VIP page sends a guest to bind a phone number first; this user signed in with one.
        Screens.phoneUser("13800000001");
        ChatActivity chat = chat("Star Station");
        Screens.waitForText(chat, "Good morning. You slept for three hundred days.");
        type(chat, "Where did the crew go?");

        // The story's pay node opens the paywall, which offers VIP first; the VIP page pays by
        // WeChat, which answers unpaid.
        Dialog paywall = Screens.dialog(R.id.rvUnlockWordList, null);
        RecyclerView options = paywall.findViewById(R.id.rvUnlockWordList);
        Screens.waitFor(() -> options.getChildCount() > 0, "paywall options");
        Screens.tap(options.getChildAt(0));
        Intent toVip = shadowOf(chat).getNextStartedActivityForResult().intent;
        UserVipCenterActivity vip = Screens.open(UserVipCenterActivity.class, toVip);
        RecyclerView cards = vip.findViewById(R.id.rvVip);
        Screens.waitFor(() -> cards.getChildCount() > 0, "VIP cards");
        Screens.tap(vip.findViewById(R.id.btPayForVip));
        Dialog pay = Screens.dialog(R.id.btnConfirmPay, null);
        Screens.tap(pay.findViewById(R.id.ivWechatSelected));
        Screens.tap(pay.findViewById(R.id.btnConfirmPay));
        Screens.waitFor(() -> !pay.isShowing(), "payment answer");
        assertFalse(UserInfoManager.getInstance().isVIP());
        vip.finish();
        shadowOf(chat).receiveResult(toVip, Activity.RESULT_CANCELED, null);

        type(chat, "Where did the crew go?");
        Screens.dialog(R.id.rvUnlockWordList, paywall);
        assertFalse(Screens.texts(chat.getWindow().getDecorView()).toString(), Screens.texts(chat.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("The crew left a message")));
    }

    /** Sends a line from the chat's keyboard. */
    static void type(Activity chat, String line) {
        // The keyboard bar stays up after a line, since the host reports no keyboard close.
        if (!chat.findViewById(R.id.keyboardModeLayout).isShown()) Screens.tap(chat.findViewById(R.id.toKeyboardModeView));
        ((EditText) chat.findViewById(R.id.inputView)).setText(line);
        Screens.tap(chat.findViewById(R.id.inputConfirmView));
        // The line goes out once the soft keyboard has closed; the host shows no keyboard and
        // reports no close, so the test does what the screen does on that report.
        BackgroundWorkThread.getInstance().executePush(null);
    }

    /** The home screen, whose first tab is the recommend feed. */
    static Activity home() {
        Activity home = Screens.open(NewMainActivity.class);
        // the feed's tab is made once the labels have come
        Screens.waitFor(() -> {
            RecyclerView feed = home.findViewById(R.id.storyRecyclerView);
            return feed != null && feed.getChildCount() > 0;
        }, "the recommend feed");
        return home;
    }

    /** Scrolls the recommend feed, as a user swipes it, until a row that shows this text is in view. */
    static View scrollTo(Activity home, String text) {
        RecyclerView feed = home.findViewById(R.id.storyRecyclerView);
        for (int i = 0; i < 20 && Screens.find(feed, text) == null; i++) {
            feed.scrollBy(0, feed.getHeight() / 2);
            Screens.idle();
        }
        View found = Screens.find(feed, text);
        assertTrue(text + " not in the feed", found != null);
        feed.scrollBy(0, feed.findContainingItemView(found).getTop());
        Screens.idle();
        return found;
    }

    /** The chat screen of a story, opened by a tap on the story in the recommend feed. */
    static ChatActivity chat(String story) {
        View row = scrollTo(home(), story);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        Screens.tap(row);
        return Screens.next(ChatActivity.class);
    }
}
