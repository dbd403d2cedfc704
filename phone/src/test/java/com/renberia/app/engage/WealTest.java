package com.renberia.app.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.engagement.weal.WealActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Welfare hub: the day's tasks with their rewards, each with a button that says where it leads
 * and goes there (the video task pays its 15 crystals once), the reading task with the most
 * diamonds it gives and its 10 minutes, claimable once they are read, and the treasure boxes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WealTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
        read(300);
    }

    @Test
    public void theWelfarePageListsTheDaysTasks() {
        WealActivity weal = Screens.open(WealActivity.class);
        Screens.waitForText(weal, "最高10钻石");
        Screens.waitForText(weal, "暂无宝箱");
        RecyclerView daily = weal.findViewById(R.id.rcDailyList);
        for (int i = 0; i < daily.getChildCount(); i++) {
            TextView button = daily.getChildAt(i).findViewById(R.id.btnGoToRead);
            if (button != null) assertNotEquals("", button.getText().toString());
        }

        View reading = Screens.row(daily, "最高10钻石");
        TextView minutes = (TextView) ((ViewGroup) reading.findViewById(R.id.llReadTime)).getChildAt(0);
        TextView award = (TextView) ((ViewGroup) reading.findViewById(R.id.llAward)).getChildAt(0);
        assertEquals("10分钟", minutes.getText().toString());
        assertEquals("10", award.getText().toString());

        read(300);
        Screens.tap(Screens.row(daily, "看完一个激励视频").findViewById(R.id.btnGoToRead));
        Screens.closeAd();
        Screens.waitFor(() -> Screens.toast().equals("恭喜获得 15水晶 ."), "no reward of 15");
        Screens.waitFor(() -> "已完成".contentEquals(((TextView) Screens.row(daily, "看完一个激励视频").findViewById(R.id.btnGoToRead)).getText()), "the video task is not done");
        TextView claim = (TextView) ((ViewGroup) Screens.row(daily, "最高10钻石").findViewById(R.id.llAward)).getChildAt(0);
        assertEquals("领取10", claim.getText().toString());
    }

    /** Reports this many seconds of reading, as the reading screens do. */
    private static void read(int seconds) {
        Screens.<Void>await(callback -> QiWuService.getInstance().getRequestAPI(EngagementApi.class).reportWorkUseTime(seconds, callback));
    }
}
