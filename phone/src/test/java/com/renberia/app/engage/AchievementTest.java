package com.renberia.app.engage;

import android.app.Dialog;
import android.view.View;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.engagement.crystal.CrystalTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Achievements: the tab lists the achievements, not the day's tasks; one reached (a story read to its ending) is claimed for its crystals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AchievementTest extends ScreenTest {

    @Test
    public void aReachedAchievementIsClaimed() {
        Screens.newGuest();
        Screens.<Void>await(callback -> QiWuService.getInstance().getRequestAPI(EngagementApi.class).reportWorkEnding("Moon Forest", callback));

        CrystalTaskActivity tasks = Screens.open(CrystalTaskActivity.class);
        Screens.tap(tasks.findViewById(R.id.tvAchievementTask));
        Screens.waitForText(tasks, "First ending");
        View row = Screens.row(tasks.getWindow().getDecorView(), "First ending");
        Screens.tap(row.findViewById(R.id.ivTaskStatus));
        Dialog reward = Screens.dialogAfter(null);
        Screens.waitForText(reward.getWindow().getDecorView(), "20");
    }
}
