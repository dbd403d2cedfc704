/*
 * Follows feedback from the user center through settings to the form, which openForm reaches. One
 * test submits a description and a contact number, then finds the text in the list and on the
 * detail page. Another stores 21 feedbacks through the API, opens the list and loads more,
 * expecting all 21 rows. A third picks an image through the picker, feeding it a result, and
 * checks that the stored feedback carries one photo. The last checks that an empty form is refused
 * with a toast and stays open.
 */
package com.renberia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.feedback.FeedbackAPI;
import com.dravavio.storyapi.feedback.FeedbackInfo;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.other.feedback.FeedBackItemView;
import com.renberia.app.module.other.feedback.UserFeedBackActivity;
import com.renberia.app.module.other.feedback.UserFeedBackDesActivity;
import com.renberia.app.module.other.feedback.UserFeedBackListActivity;
import com.renberia.app.module.other.setting.UserSettingActivity;
import com.renberia.app.module.user.center.NewUserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * User center → settings → feedback: the form, then the list of one's feedback and its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FeedbackTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
    }

    @Test
    public void feedbackIsSentThenListedWithItsDetail() {
        UserFeedBackActivity form = openForm();
        ((EditText) form.findViewById(R.id.mFeedbackQuestionEt)).setText("读到第三章时没有声音");
        // The contact number goes into the EditText inside the custom item view, not into the item
        // view itself.
        FeedBackItemView qq = form.findViewById(R.id.mQQEt);
        ((EditText) qq.findViewById(R.id.feed_editView)).setText("12345");
        Screens.tap(form.findViewById(R.id.mSubmitFeedbackTv));
        // A successful submit finishes the form; the message names what is wrong when the wait
        // fails.
        Screens.waitFor(form::isFinishing, "form stays open");

        // The list link is clicked through the form's view tree, which is still reachable after
        // finishing starts.
        Screens.click(form.getWindow().getDecorView(), "我的建议");
        UserFeedBackListActivity list = Screens.next(UserFeedBackListActivity.class);
        Screens.waitForText(list.getWindow().getDecorView(), "读到第三章时没有声音");
        Screens.tap(list.findViewById(R.id.card_click));
        UserFeedBackDesActivity detail = Screens.next(UserFeedBackDesActivity.class);
        Screens.waitForText(detail.getWindow().getDecorView(), "读到第三章时没有声音");
    }

    @Test
    public void loadingMoreAddsTheNextPage() {
        // 21 is one more than the 20 rows the list first shows, so a second page exists.
        for (int i = 1; i <= 21; i++) {
            // A new local for each pass gives the lambda an effectively final value.
            String words = "反馈" + i;
            Screens.<Void>await(callback -> QiWuService.getInstance().getRequestAPI(FeedbackAPI.class)
                    .submitFeedback(words, "互动小说", null, null, null, "12345", new ArrayList<>(), callback));
        }
        Screens.click(openForm().getWindow().getDecorView(), "我的建议");
        UserFeedBackListActivity list = Screens.next(UserFeedBackListActivity.class);
        Screens.waitForText(list.getWindow().getDecorView(), "反馈1");
        // The adapter is held so the row count can be read after loading more.
        RecyclerView.Adapter<?> rows = ((RecyclerView) list.findViewById(R.id.feedbackRecyclerView)).getAdapter();
        ((RefreshLoadView) list.findViewById(R.id.refreshLoadView)).beginLoadmore();
        // The wait ends once the count moves from 20; the assert then requires exactly 20 + 1 =
        // 21.
        Screens.waitFor(() -> rows.getItemCount() != 20, "the list stays at one page");

        assertEquals(21, rows.getItemCount());
    }

    @Test
    public void aPickedImageIsSentWithTheFeedback() throws Exception {
        // Storage permissions are granted up front so the picker does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserFeedBackActivity form = openForm();
        Screens.tap(form.findViewById(R.id.up_down_image));
        // The picker screen launches an activity for its result; that launch is answered by hand
        // below.
        UtilsTransActivity picker = Screens.next(UtilsTransActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Any content will do; the file only has to exist for its URI.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // RESULT_OK with the file's URI as data answers the intent the picker started, as a chosen
        // image would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The picker finishes once it has taken the result.
        Screens.waitFor(picker::isFinishing, "the picked image is not taken");
        ((EditText) form.findViewById(R.id.mFeedbackQuestionEt)).setText("封面显示不全");
        FeedBackItemView qq = form.findViewById(R.id.mQQEt);
        ((EditText) qq.findViewById(R.id.feed_editView)).setText("12345");
        Screens.tap(form.findViewById(R.id.mSubmitFeedbackTv));
        Screens.waitFor(form::isFinishing, "form stays open");

        // The stored feedback is read back through the API rather than the screen, so the photo
        // count comes from what was saved.
        FeedbackInfo sent = Screens.await(callback -> QiWuService.getInstance().getRequestAPI(FeedbackAPI.class)
                .queryFeedbackInfo("1", callback));
        assertEquals(1, sent.getPhoto().size());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        UserFeedBackActivity form = openForm();
        // Nothing is typed, so the description is empty when submit is tapped.
        Screens.tap(form.findViewById(R.id.mSubmitFeedbackTv));

        assertEquals("请填写要反馈的问题描述", Screens.toast());
        // The form stays open, since the empty description stopped the submit.
        assertTrue(!form.isFinishing());
    }

    /**
     * Settings opens from the user center's settings icon, and the form from its feedback entry;
     * each step waits for the next screen.
     */
    private static UserFeedBackActivity openForm() {
        NewUserCenterActivity center = Screens.open(NewUserCenterActivity.class);
        Screens.tap(center.findViewById(R.id.ivSettings));
        UserSettingActivity settings = Screens.next(UserSettingActivity.class);
        Screens.tap(settings.findViewById(R.id.comments_and_feedback));
        return Screens.next(UserFeedBackActivity.class);
    }
}
