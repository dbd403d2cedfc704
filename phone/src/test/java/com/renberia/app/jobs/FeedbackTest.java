package com.renberia.app.jobs;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.renberia.app.R;
import com.renberia.app.module.other.feedback.UserFeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings → feedback: the form is not sent without a description of the problem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackTest {

    @Test
    public void emptyFeedbackIsNotSent() {
        Utils.init(RuntimeEnvironment.getApplication());
        UserFeedBackActivity activity = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.mSubmitFeedbackTv);
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请填写要反馈的问题描述", ShadowToast.getTextOfLatestToast());
    }
}
