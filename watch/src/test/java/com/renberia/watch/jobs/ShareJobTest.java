package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.activity.SchoolActivity;
import com.renberia.watch.activity.ranking.StudyRankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sharing: the study ranking (the campus page's 阅读时长) shares the reader's rank through the watch's
 * XTC share service, which shows the message with its scenes; the reader picks 微聊.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest extends JobTest {

    @Test
    public void theRankingIsSharedToChat() {
        newDevice();
        joinSchool("s2");
        task("Campus like");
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
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView scenes = dialog.getListView();
        waitFor(() -> scenes.getChildCount() == 2, "微聊 and 好友圈");
        assertEquals("小悟故事", shadowOf(dialog).getTitle().toString());
        TextView chat = (TextView) scenes.getChildAt(0);
        assertEquals("微聊", chat.getText().toString());
        assertTrue(chat.isShown() && chat.getWidth() > 0);
        scenes.performItemClick(chat, 0, 0);
        idle(2);
        assertFalse(dialog.isShowing());
    }
}
