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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.Screens;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.guide.NewGuideChooseActivity;
import com.renberia.app.module.guide.NewGuideComicStripActivity;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.app.module.user.login.LoginActivity;
import com.renberia.app.test.LoadingTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The phone app from its launcher, against the backend stand-in that the App's qiwu.* settings
 * point at, on a phone set to Chinese: the agreement dialog, the login page, the first-run guide and
 * the home screen; the loading dialog of launch and login in its error states.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LaunchTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.backend();
    }

    /** Each test starts signed out and with no agreement remembered, as a new install does. */
    @Before
    public void signOut() {
        Screens.signOut();
        LoginManager.Companion.getInstance().setAgreementMemory(false);
        assertNull(QiWuService.getInstance().getCurrentUserId());
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void agreeThenGuestLoginShowsTheStories() {
        // A new guest goes through the first-run guide: the choice page (a boy, the age pages
        // refilled for him), then the comic strip when the guide config turns it on.
        NewGuideChooseActivity choose = guestToTheGuide();
        Screens.tap(choose.findViewById(R.id.viewChooseBoy));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.tap(choose.findViewById(R.id.ibSaveSetting));
        Activity after = Screens.next(NewGuideComicStripActivity.class, NewMainActivity.class);
        if (after instanceof NewGuideComicStripActivity) {
            // 下一页 until the last page, whose button is 开启.
            while (!after.findViewById(R.id.ivOpenWord).isShown()) Screens.tap(after.findViewById(R.id.ivNext));
            Screens.tap(after.findViewById(R.id.ivOpenWord));
            after = Screens.next(NewMainActivity.class);
        }
        Screens.waitForText(after, "Moon Forest");
        // The guide lights the new users' stories one after another, its bubble beside each: a touch on
        // the lit story opens it, and leaving it (the back arrow, then 离开) lights the next.
        Activity home = after;
        View screen = home.getWindow().getDecorView();
        int[] bubbles = {R.string.guide_tap_story, R.string.guide_tap_next_story, R.string.guide_pick_story};
        String[] stories = {"Moon Forest", "Dragon School", "爱上青丘狐"};
        for (int i = 0; i < stories.length; i++) {
            String words = home.getString(bubbles[i]), story = stories[i];
            Screens.waitFor(() -> { View bubble = Screens.find(screen, words); return bubble != null && bubble.getHeight() > 0; }, words);
            Screens.touch(home, Screens.row(screen, story));
            ChatActivity chat = Screens.next(ChatActivity.class);
            Screens.behind(home);
            TextView title = chat.findViewById(R.id.ivWorkName);
            Screens.waitFor(() -> story.contentEquals(title.getText()), title.getText());
            Screens.tap(chat.findViewById(R.id.back));
            Screens.tap(Screens.dialog(R.id.negativeView).findViewById(R.id.negativeView));
            Screens.back(chat, home);
        }
        // the guide is over: no bubble is left, and a touch on a story gets through to it
        Screens.idle();
        for (int bubble : bubbles) assertNull(Screens.find(screen, home.getString(bubble)));
        Screens.touch(home, Screens.row(screen, "Dragon School"));
        Screens.waitForText(Screens.next(ChatActivity.class), "Please take a seat by the window.");
    }

    @Test
    public void theAgePagesWorkAfterTheChoiceScreenIsRotated() {
        // a boy chosen, then the phone turned: the screen is made again and its pager brings back
        // its pages; chosen again, the middle page shows his picture and a tap on it shows its age
        NewGuideChooseActivity choose = guestToTheGuide();
        Screens.tap(choose.findViewById(R.id.viewChooseBoy));
        Screens.idle();
        choose = Screens.recreate(choose);
        Screens.tap(choose.findViewById(R.id.viewChooseBoy));
        ViewPager2 pager = choose.findViewById(R.id.viewPager);
        Screens.idle();
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        Screens.tap(page.findViewById(R.id.ivImage));
        Screens.waitForText(choose, "9-12");
    }

    @Test
    public void disagreeClosesTheApp() {
        LaunchActivity launch = launch();
        Screens.tap(agreement().findViewById(R.id.negativeView));

        assertTrue(launch.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsCodeIsNotSentForAnEmptyPhoneNumber() {
        LoginActivity login = Screens.open(LoginActivity.class);
        TextView sendCode = login.findViewById(R.id.sendCodeView);
        Screens.tap(sendCode);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(login.getString(R.string.qiwu_input_phone), Screens.toast());
        assertTrue(sendCode.isEnabled());
        assertEquals(login.getString(R.string.qiwu_send_verification_code), sendCode.getText().toString());
    }

    @Test
    public void theLoadingErrorShowsItsWordsAndReloads() {
        // the 加载测试 screen puts the loading dialog in each of its error states
        LoadingTestActivity screen = Screens.open(LoadingTestActivity.class);
        for (int button : new int[] {R.id.btSetLoadError, R.id.btSetLoadErrorInChat}) {
            Screens.tap(screen.findViewById(button));
            Screens.idle();
            View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            View words = Screens.find(window, screen.getString(R.string.load_error_hint));
            View reload = Screens.find(window, screen.getString(R.string.qiwu_reload));
            int[] at = new int[2];
            words.getLocationInWindow(at);
            int[] reloadAt = new int[2];
            reload.getLocationInWindow(reloadAt);
            assertTrue("words above 重新加载 in the dialog", words.getWidth() > 0 && words.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + words.getWidth() <= window.getWidth() && at[1] + words.getHeight() <= reloadAt[1]);
            Screens.tap(reload);
            Screens.waitFor(() -> window.findViewById(R.id.loading).isShown() && Screens.find(window, screen.getString(R.string.load_error_hint)) == null, "loading again");
        }
    }

    private static LaunchActivity launch() {
        return Screens.open(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** From the launcher, agreed, on to the guide's choice page as a guest. */
    private static NewGuideChooseActivity guestToTheGuide() {
        // A phone without a SIM card gets no one-key login and goes to the login page.
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        launch();
        Screens.tap(agreement().findViewById(R.id.positiveView));

        LoginActivity login = Screens.next(LoginActivity.class);
        Screens.tap(login.findViewById(R.id.agreementView));
        Screens.tap(login.findViewById(R.id.tvGuestLogin));
        return Screens.next(NewGuideChooseActivity.class);
    }

    private static Dialog agreement() {
        return Screens.dialogAfter(null);
    }
}
