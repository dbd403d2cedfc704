package com.renberia.app.engage;

import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.engagement.weal.WealActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Welfare hub: the day's tasks with their rewards, the reading task and the treasure boxes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WealTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
    }

    @Test
    public void theWelfarePageListsTheDaysTasks() {
        WealActivity weal = Screens.open(WealActivity.class);
        Screens.waitForText(weal, "今天签到一次");
        Screens.waitForText(weal, "分享一个故事");
        Screens.waitForText(weal, "暂无宝箱");
    }
}
