package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.R;
import com.renberia.watch.activity.guide.AgeSelectActivity;
import com.renberia.watch.activity.guide.GenderSelectActivity;
import com.renberia.watch.activity.guide.LabelSelectActivity;
import com.renberia.watch.activity.guide.StoryForegroundActivity;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.utils.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The new user's guide: sex, then age, or the story labels, or the comic-strip intro; the answers
 * become the user's profile and home opens with the guide's step 4 kept.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobTest extends JobTest {

    @Test
    public void theChosenSexAndAgeBecomeTheProfile() {
        GenderSelectActivity gender = Robolectric.buildActivity(GenderSelectActivity.class).setup().get();
        clickText(gender, "女孩");
        clickText(next(AgeSelectActivity.class), "9-12");

        homeOpens();
        waitFor(() -> "2".equals(UserUtils.getUserAgeType()), "age not in the profile");
        assertEquals("WOMAN", UserUtils.getUserGender());
        assertEquals(4, SPUtils.getInstance().getInt("guideSteps"));
    }

    @Test
    public void theChosenStoryLabelsBecomeTheProfile() {
        LabelSelectActivity labels = Robolectric.buildActivity(LabelSelectActivity.class).setup().get();
        clickText(labels, "童话");
        tap(labels.findViewById(R.id.vEnter));

        homeOpens();
        waitFor(() -> QiWuService.getInstance().getUserInfo() != null
                && "童话".equals(QiWuService.getInstance().getUserInfo().getUserStoryLabels()), "labels not in the profile");
    }

    @Test
    public void theIntroEndsAtHomeAfterItsLastPage() {
        StoryForegroundActivity intro = Robolectric.buildActivity(StoryForegroundActivity.class).setup().get();
        waitFor(() -> intro.findViewById(R.id.vBack).hasOnClickListeners());
        for (int i = 0; i < 10 && !intro.isFinishing(); i++) {
            tap(intro.findViewById(R.id.vBack));
            idle(10);
        }
        homeOpens();
        assertEquals(4, SPUtils.getInstance().getInt("guideSteps"));
    }

    /** The guide's last step starts home; home itself is not built, so its guide overlays stay out of the other tests. */
    private static void homeOpens() {
        AtomicBoolean started = new AtomicBoolean();
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && HomeActivity.class.getName().equals(intent.getComponent().getClassName())) started.set(true);
            return started.get();
        }, "home not started");
    }

    /** The guide's step is kept in preferences that outlast the test. */
    @After
    public void forgetTheGuideStep() {
        SPUtils.getInstance().remove("guideSteps");
    }
}
