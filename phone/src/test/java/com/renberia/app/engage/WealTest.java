package com.renberia.app.engage;

import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.engagement.weal.WealActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Welfare hub: the day's tasks with their rewards, each with a button that says where it leads
 * and goes there, the reading task with the most diamonds it gives, and the treasure boxes.
 */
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
        Screens.waitForText(weal, "最高10钻石");
        Screens.waitForText(weal, "暂无宝箱");
        RecyclerView daily = weal.findViewById(R.id.rcDailyList);
        for (int i = 0; i < daily.getChildCount(); i++) {
            TextView button = daily.getChildAt(i).findViewById(R.id.btnGoToRead);
            if (button != null) assertNotEquals("", button.getText().toString());
        }

        Screens.tap(Screens.row(daily, "看完一个激励视频").findViewById(R.id.btnGoToRead));
        Screens.closeAd();
        Screens.waitFor(() -> Screens.toast().startsWith("恭喜获得"), "no reward");
    }
}
