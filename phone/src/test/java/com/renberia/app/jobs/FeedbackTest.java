package com.renberia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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
import org.robolectric.annotation.Config;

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
        FeedBackItemView qq = form.findViewById(R.id.mQQEt);
        ((EditText) qq.findViewById(R.id.feed_editView)).setText("12345");
        Screens.tap(form.findViewById(R.id.mSubmitFeedbackTv));
        Screens.waitFor(form::isFinishing, "form stays open");

        Screens.click(form.getWindow().getDecorView(), "我的建议");
        UserFeedBackListActivity list = Screens.next(UserFeedBackListActivity.class);
        Screens.waitForText(list.getWindow().getDecorView(), "读到第三章时没有声音");
        Screens.tap(list.findViewById(R.id.card_click));
        UserFeedBackDesActivity detail = Screens.next(UserFeedBackDesActivity.class);
        Screens.waitForText(detail.getWindow().getDecorView(), "读到第三章时没有声音");
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        UserFeedBackActivity form = openForm();
        Screens.tap(form.findViewById(R.id.mSubmitFeedbackTv));

        assertEquals("请填写要反馈的问题描述", Screens.toast());
        assertTrue(!form.isFinishing());
    }

    private static UserFeedBackActivity openForm() {
        NewUserCenterActivity center = Screens.open(NewUserCenterActivity.class);
        Screens.tap(center.findViewById(R.id.ivSettings));
        UserSettingActivity settings = Screens.next(UserSettingActivity.class);
        Screens.tap(settings.findViewById(R.id.comments_and_feedback));
        return Screens.next(UserFeedBackActivity.class);
    }
}
