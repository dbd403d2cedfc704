package com.renberia.watch.jobs;

import com.renberia.watch.R;
import com.renberia.watch.activity.ranking.NationalRankingActivity;
import com.renberia.watch.activity.ranking.RankingCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rankings: the ranking centre (the explore page's ranking entry) opens the national ranking, which lists the
 * readers by score.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingJobTest extends JobTest {

    @Test
    public void theNationalRankingListsTheReaders() {
        explore(0);
        RankingCenterActivity center = next(RankingCenterActivity.class);
        waitFor(() -> center.findViewById(R.id.ivNationalRankings).hasOnClickListeners());
        tap(center.findViewById(R.id.ivNationalRankings));

        NationalRankingActivity national = next(NationalRankingActivity.class);
        waitForText(national, "Xiaoyu");
        waitForText(national, "Dudu");
    }
}
