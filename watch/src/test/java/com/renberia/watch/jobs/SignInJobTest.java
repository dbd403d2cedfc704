package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.watch.R;
import com.renberia.watch.activity.MyDailyTasksActivity;
import com.renberia.watch.activity.signIn.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Daily sign-in: the sign-in page (the explore page's sign-in entry) signs the day in, and the day's reward
 * is claimed into the reward dialog. Tasks: the explore page's tasks entry opens the task list.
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
        assertEquals("signed in 1 days", ((TextView) reward.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void theExplorePageOpensTheTaskList() {
        explore(2);
        MyDailyTasksActivity tasks = next(MyDailyTasksActivity.class);
        waitForText(tasks, "Read");
        waitForText(tasks, "进度：0.0/1.0");
    }
}
