package com.renberia.watch.jobs;

import com.renberia.watch.R;
import com.renberia.watch.activity.AboutActivity;
import com.renberia.watch.activity.ContactingUsActivity;
import com.renberia.watch.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * About (from the menu): the version, "contact us", and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest extends JobTest {

    @Test
    public void aboutShowsTheVersionContactAndLogsOut() {
        signInWithPhone();
        menuEntry(3);
        AboutActivity about = next(AboutActivity.class);
        waitForText(about, "当前版本：1.2.15");

        clickText(about, "联系我们");
        next(ContactingUsActivity.class);

        clickText(about, "退出登录");
        waitFor(() -> !UserUtils.isLogin());
        waitFor(() -> about.findViewById(R.id.tvExit).getVisibility() != android.view.View.VISIBLE);
    }
}
