package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renberia.watch.R;
import com.renberia.watch.activity.SchoolActivity;
import com.renberia.watch.activity.ranking.StudyRankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sharing: the study ranking (the campus page's 阅读时长) shares the reader's rank through the watch's
 * XTC share service, which shows the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest extends JobTest {

    @Test
    public void theRankingIsSharedWithTheAppsMessage() {
        newDevice();
        joinSchool("s2");
        task("校园点赞");
        SchoolActivity school = next(SchoolActivity.class);
        waitForText(school, "阅读时长");
        // the feed settles first: its rows may be bound again just after they first show
        idle(10);
        clickText(school, "阅读时长");
        StudyRankingActivity ranking = next(StudyRankingActivity.class);
        View share = ranking.findViewById(R.id.vShare);
        waitFor(share::hasOnClickListeners, "ranking loaded");
        tap(share);

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, "share shown");
        assertEquals("小悟故事", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
