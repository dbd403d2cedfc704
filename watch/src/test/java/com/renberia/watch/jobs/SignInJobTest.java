package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.watch.R;
import com.renberia.watch.activity.MyDailyTasksActivity;
import com.renberia.watch.activity.explore.ExploreActivity;
import com.renberia.watch.activity.signIn.SignInActivity;
import com.renberia.watch.helper.ActivityTransferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Daily sign-in: the sign-in page (home's function key 5) signs the day in, and the day's reward
 * is claimed into the reward dialog. Tasks: the explore page's tasks entry opens the task list.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest extends JobTest {

    @Test
    public void signingInClaimsTheDaysReward() {
        signInWithPhone();
        ActivityTransferHelper.toPage("5");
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
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        RecyclerView entries = explore.findViewById(R.id.vRecycler);
        waitFor(() -> entries.findViewHolderForAdapterPosition(3) != null);

        tap(entries.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivImage));
        MyDailyTasksActivity tasks = next(MyDailyTasksActivity.class);
        waitForText(tasks, "Read");
        waitForText(tasks, "进度：0.0/1.0");
    }
}
