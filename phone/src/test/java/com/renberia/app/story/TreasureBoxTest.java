package com.renberia.app.story;

import android.app.Dialog;

import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.engagement.weal.WealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Treasure boxes: a story read in the chat is reported read to its ending, the welfare page then
 * holds the first level's box, and opening it gives its book coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class TreasureBoxTest extends ScreenTest {

    @Test
    public void aStoryReadToItsEndingEarnsABoxThatOpensForBookCoins() {
        Screens.newGuest();
        Screens.waitForText(StoryJobsTest.chat("Moon Forest"), "You found the gate. Shall we go in?");
        Screens.idle();

        WealActivity weal = Screens.open(WealActivity.class);
        Screens.waitForText(weal, "打开1个宝箱");
        Screens.tap(weal.findViewById(R.id.btnOpenTreasureBox));
        Dialog reward = Screens.dialogAfter(null);
        Screens.waitForText(reward.getWindow().getDecorView(), "+5");
    }
}
