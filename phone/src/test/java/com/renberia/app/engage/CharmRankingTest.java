package com.renberia.app.engage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.engagement.charm.CharmRankingActivity;
import com.renberia.app.module.user.center.NewUserCenterActivity;
import com.renberia.lib.bean.card.CardDeck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Charm ranking, from the user center: the board lists the readers with the most points, the reader's own row
 * first with the charm the user center shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CharmRankingTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
    }

    @Test
    public void theBoardListsTheTopReaders() {
        // the reader drew a Robot card, whose charm in the data file is 10, after a Fox card, whose charm is 5
        EngagementApi api = QiWuService.getInstance().getRequestAPI(EngagementApi.class);
        Screens.<CardDeck>await(api::drawSingleCard);
        Screens.<CardDeck>await(api::drawSingleCard);
        NewUserCenterActivity userCenter = Screens.open(NewUserCenterActivity.class);
        TextView charm = userCenter.findViewById(R.id.tvCharmValue);
        Screens.waitFor(() -> "魅力15".contentEquals(charm.getText()), "the reader's charm");
        Screens.tap(userCenter.findViewById(R.id.ivLeaderboard));
        CharmRankingActivity ranking = Screens.next(CharmRankingActivity.class);
        Screens.waitForText(ranking, "Xiaoyu");
        Screens.waitForText(ranking, "320");
        RecyclerView rows = ranking.findViewById(R.id.recyclerView);
        assertEquals("15", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCharmValue)).getText().toString());
    }

    /** The experience board tapped, and the charm board again before its list came: the charm board keeps its own list. */
    @Test
    public void aListForABoardLeftIsNotShown() {
        EngagementApi api = QiWuService.getInstance().getRequestAPI(EngagementApi.class);
        Screens.<CardDeck>await(api::drawSingleCard);
        Screens.<CardDeck>await(api::drawSingleCard);
        CharmRankingActivity ranking = Screens.open(CharmRankingActivity.class);
        RecyclerView rows = ranking.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rows.getChildCount() > 0, "the charm board");
        Screens.tap(ranking.findViewById(R.id.expRankText));
        // at once, before the experience board's list has come
        ranking.findViewById(R.id.charmRankText).performClick();
        Screens.idle();
        assertEquals("15", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCharmValue)).getText().toString());
    }
}
