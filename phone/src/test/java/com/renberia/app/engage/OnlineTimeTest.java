package com.renberia.app.engage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.dravavio.vitalityapi.VitalityApi;
import com.renberia.app.Screens;
import com.renberia.app.manager.OnlineTimeManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** Online time: ten minutes of reading are reported, which completes the reading task. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OnlineTimeTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screens.backend();
    }

    @Before
    public void guest() {
        Screens.newGuest();
    }

    @Test
    public void tenMinutesOfReadingAreReported() {
        OnlineTimeManager.getInstance().init();
        Screens.idle();
        dbg("before");
        OnlineTimeManager.getInstance().onStartRead();
        for (int minute = 0; minute <= 10; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            Screens.idle();
        }
        OnlineTimeManager.getInstance().onStopRead();
        dbg("after");

        Screens.waitFor(() -> {
            List<RewardsTaskBean> tasks = Screens.await(callback -> QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryVitalityTaskList(callback));
            for (RewardsTaskBean task : tasks) if (task.getTask_id() == 3) return task.getStatus() == 1;
            return false;
        }, "reading task done");
    }

    static void dbg(String when) {
        try {
            java.lang.reflect.Field f = OnlineTimeManager.class.getDeclaredField("mOnlineTimeCount");
            f.setAccessible(true);
            Object c = f.get(OnlineTimeManager.getInstance());
            java.lang.reflect.Field t = OnlineTimeManager.class.getDeclaredField("toDayReadTime");
            t.setAccessible(true);
            System.out.println("DBG online " + when + " sec=" + ((OnlineTimeManager.OnlineTimeCount) c).getCurrentSecond() + " field=" + t.get(OnlineTimeManager.getInstance())
                    + " sp=" + com.blankj.utilcode.util.SPUtils.getInstance().getInt("toDayReadTime") + " last=" + com.blankj.utilcode.util.SPUtils.getInstance().getLong("lastOnlineTime") + " now=" + System.currentTimeMillis()
                    + " user=" + QiWuService.getInstance().getCurrentUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
