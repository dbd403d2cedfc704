package com.renberia.watch.jobs;

import com.renberia.watch.R;
import com.renberia.watch.activity.ranking.NationalRankingActivity;
import com.renberia.watch.activity.ranking.RankingCenterActivity;
import com.renberia.watch.helper.ActivityTransferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rankings: the ranking centre (home's function key 10) opens the national ranking, which lists the
 * readers by score.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingJobTest extends JobTest {

    @Test
    public void theNationalRankingListsTheReaders() {
        ActivityTransferHelper.toPage("10");
        RankingCenterActivity center = next(RankingCenterActivity.class);
        waitFor(() -> center.findViewById(R.id.ivNationalRankings).hasOnClickListeners());
        tap(center.findViewById(R.id.ivNationalRankings));

        NationalRankingActivity national = next(NationalRankingActivity.class);
        waitForText(national, "Xiaoyu");
        waitForText(national, "Dudu");
    }
}
