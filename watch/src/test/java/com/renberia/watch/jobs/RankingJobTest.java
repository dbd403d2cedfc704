/*
 * Reaches two ranking pages by two routes and checks what they list. The first test opens the
 * ranking centre from the explore page, waits until its national-ranking image can be tapped, taps
 * it, and waits for two reader names. The second builds the older navigation activity directly and
 * taps its menu row at adapter position 1. It then waits for exactly four rows, checks each row's
 * number against its position plus one, and collects the names into a set.
 */
package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.activity.MainNavigationActivity;
import com.renberia.watch.activity.RankingActivity;
import com.renberia.watch.activity.ranking.NationalRankingActivity;
import com.renberia.watch.activity.ranking.RankingCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * Rankings: the ranking centre (the explore page's ranking entry) opens the national ranking, which lists the
 * readers by score; the older home's navigation menu opens the hot ranking, which lists the works, numbered in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingJobTest extends JobTest {

    @Test
    public void theNationalRankingListsTheReaders() {
        explore(0);
        RankingCenterActivity center = next(RankingCenterActivity.class);
        // The click listener appearing is used as the signal that the centre has finished loading.
        waitFor(() -> center.findViewById(R.id.ivNationalRankings).hasOnClickListeners());
        tap(center.findViewById(R.id.ivNationalRankings));

        NationalRankingActivity national = next(NationalRankingActivity.class);
        waitForText(national, "Xiaoyu");
        waitForText(national, "Dudu");
    }

    @Test
    public void theOlderHotRankingListsTheWorks() {
        RecyclerView menu = Robolectric.buildActivity(MainNavigationActivity.class).setup().get().findViewById(R.id.rvMenu);
        // The view holder is null until the row has been laid out, so the tap below waits for it.
        waitFor(() -> menu.findViewHolderForAdapterPosition(1) != null);
        tap(menu.findViewHolderForAdapterPosition(1).itemView);

        RecyclerView works = next(RankingActivity.class).findViewById(R.id.rvRanking);
        // The check is for exactly four rows; more or fewer keeps waiting until the timeout.
        waitFor(() -> works.getChildCount() == 4, "the four works");
        Set<String> names = new HashSet<>();
        // Row i must show the number i + 1, e.g. the first row "1" and the fourth "4".
        for (int i = 0; i < 4; i++) {
            assertEquals(String.valueOf(i + 1), ((TextView) works.getChildAt(i).findViewById(R.id.tvRankingNum)).getText().toString());
            names.add(((TextView) works.getChildAt(i).findViewById(R.id.tvUserName)).getText().toString());
        }
        // The names are compared as a set, so their order is not checked; only the numbering is
        // checked by position.
        assertEquals(Set.of("Moon Forest", "Star Station", "Dragon School", "爱上青丘狐"), names);
    }
}
