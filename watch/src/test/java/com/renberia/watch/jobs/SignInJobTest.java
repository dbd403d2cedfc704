package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.watch.R;
import com.renberia.watch.activity.signIn.SignInActivity;
import com.renberia.watch.helper.ActivityTransferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Daily sign-in: the sign-in page (home's function key 5) signs the day in, and the day's reward
 * is claimed into the reward dialog.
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

        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vNormal).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+1", ((TextView) reward.findViewById(R.id.tvReader)).getText().toString());
        assertEquals("signed in 1 days", ((TextView) reward.findViewById(R.id.tvContent)).getText().toString());
    }
}
