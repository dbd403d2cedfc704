package com.renberia.app.engage;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.vitality.adoptvitality.AdoptVitalityActivity;
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Vitality tasks: a task done today (signing in) is claimed on the task page for its points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AdoptVitalityTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
        Screens.<SignInQueryFrontendResponseDTO>await(callback -> QiWuService.getInstance().getRequestAPI(EngagementApi.class).signInNormal(callback));
    }

    @Test
    public void claimTheSignInTasksPoints() {
        AdoptVitalityActivity tasks = Screens.open(AdoptVitalityActivity.class);
        Screens.waitForText(tasks, "今天签到一次");
        Screens.waitForText(tasks, "25");
        Screens.tap(Screens.row(tasks.getWindow().getDecorView(), "今天签到一次").findViewById(R.id.btDoTask));

        Screens.waitFor(() -> "领取元气成功".equals(Screens.toast()), "claimed");
        Screens.waitForText(tasks, "35");
    }
}
