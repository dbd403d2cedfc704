package com.renberia.app.engage;

import android.app.Dialog;
import android.view.View;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.engagement.crystal.CrystalTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Crystal tasks: a task done today (signing in) is claimed from its row for its crystals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CrystalTaskTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
        Screens.<SignInQueryFrontendResponseDTO>await(callback -> QiWuService.getInstance().getRequestAPI(EngagementApi.class).signInNormal(callback));
    }

    @Test
    public void claimTheSignInTasksCrystals() {
        CrystalTaskActivity tasks = Screens.open(CrystalTaskActivity.class);
        Screens.waitForText(tasks, "Sign in today");
        View row = Screens.row(tasks.getWindow().getDecorView(), "Sign in today");
        Screens.tap(row.findViewById(R.id.ivTaskStatus));
        Dialog reward = Screens.dialogAfter(null);
        Screens.waitForText(reward.getWindow().getDecorView(), "10");
    }
}
