package com.renberia.app.engage;

import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.engagement.charm.CharmRankingActivity;
import com.renberia.app.module.user.center.NewUserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Charm ranking, from the user center: the board lists the readers with the most points, first the top one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CharmRankingTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
    }

    @Test
    public void theBoardListsTheTopReaders() {
        NewUserCenterActivity userCenter = Screens.open(NewUserCenterActivity.class);
        Screens.tap(userCenter.findViewById(R.id.ivLeaderboard));
        CharmRankingActivity ranking = Screens.next(CharmRankingActivity.class);
        Screens.waitForText(ranking, "Xiaoyu");
        Screens.waitForText(ranking, "320");
    }
}
