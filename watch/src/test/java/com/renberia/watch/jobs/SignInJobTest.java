package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.R;
import com.renberia.watch.activity.MyDailyTasksActivity;
import com.renberia.watch.activity.signIn.SignInActivity;
import com.renberia.watch.api.WatchAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Daily sign-in: the sign-in page (the explore page's sign-in entry) signs the day in, and the day's reward
 * is claimed into the reward dialog. Tasks: the explore page's tasks entry opens the task list, where a done task
 * is claimed and its row then says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest extends JobTest {

    @Test
    public void signingInClaimsTheDaysReward() {
        signInWithPhone();
        explore(1);
        SignInActivity signIn = next(SignInActivity.class);
        RecyclerView days = signIn.findViewById(R.id.rvDefault);
        waitFor(() -> days.findViewHolderForAdapterPosition(1) != null);

        tap(days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vNormal));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+1", ((TextView) reward.findViewById(R.id.tvReader)).getText().toString());
        assertEquals("已签到1天", ((TextView) reward.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void theExplorePageOpensTheTaskListWhereADoneTaskIsClaimed() {
        // The user shared a story before, so the Share task waits to be claimed.
        call(done -> QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryShareOnce(answered(done)));
        explore(2);
        MyDailyTasksActivity tasks = next(MyDailyTasksActivity.class);
        waitForText(tasks, "阅读");
        waitForText(tasks, "进度：0.0/600.0");

        RecyclerView list = tasks.findViewById(R.id.vRecycler);
        assertEquals(R.mipmap.bt_tasks_completed, status(row(list, "分享")));
        tap(row(list, "分享").findViewById(R.id.vContinue));
        waitFor(() -> status(row(list, "分享")) == R.mipmap.bt_tasks_claimed, "the claimed row still says 领取");
    }

    /** The status button's picture: 领取 (completed) or 已领取 (claimed). */
    private static int status(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ivTasksStatus)).getDrawable()).getCreatedFromResId();
    }
}
