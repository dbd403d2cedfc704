package com.renberia.app.engage;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.vitality.adoptvitality.AdoptVitalityActivity;
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Vitality tasks: a task done today (signing in) is claimed on the task page for its points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AdoptVitalityTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screens.backend();
    }

    @Before
    public void guest() {
        Screens.newGuest();
        Screens.<SignInQueryFrontendResponseDTO>await(callback -> QiWuService.getInstance().getRequestAPI(EngagementApi.class).signInNormal(callback));
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void claimTheSignInTasksPoints() {
        AdoptVitalityActivity tasks = Screens.open(AdoptVitalityActivity.class);
        Screens.waitForText(tasks, "+10元气/次");
        Screens.waitForText(tasks, "25");
        Screens.row(tasks.getWindow().getDecorView(), "+10元气/次").findViewById(R.id.btDoTask).performClick();

        Screens.waitFor(() -> "领取元气成功".equals(Screens.toast()), "claimed");
        Screens.waitForText(tasks, "35");
    }
}
