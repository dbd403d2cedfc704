/*
 * Runs the about page as a signed-in user and checks the version text, the contact page and
 * logging out. It also opens the version page on its own with a required update and checks where
 * its button leads.
 */
package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renberia.watch.R;
import com.renberia.watch.activity.AboutActivity;
import com.renberia.watch.activity.ContactingUsActivity;
import com.renberia.watch.activity.VersionActivity;
import com.renberia.watch.entity.VersionUpdateEntity;
import com.renberia.watch.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About (from the menu): the version, "contact us", and logging out; the older screens' version
 * page with a required update.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest extends JobTest {

    @Test
    public void aboutShowsTheVersionContactAndLogsOut() {
        signInWithPhone();
        menuEntry(3);
        AboutActivity about = next(AboutActivity.class);
        waitForText(about, "当前版本：1.2.15");

        // The about activity is still the one driven here: next only returns the started activity,
        // so clicks on about keep working afterward.
        clickText(about, "联系我们");
        next(ContactingUsActivity.class);

        clickText(about, "退出登录");
        // Logging out can finish after the click returns, so the sign-in state and then the exit
        // entry's visibility are polled.
        waitFor(() -> !UserUtils.isLogin());
        waitFor(() -> about.findViewById(R.id.tvExit).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void aRequiredUpdateOpensTheUpdatesAddress() {
        VersionUpdateEntity update = new VersionUpdateEntity();
        update.setVersion("2.0.0");
        update.setVersion_allowed("2.0.0");
        // The address is never fetched; the test only checks that the started VIEW intent carries
        // it.
        update.setUrl("http://127.0.0.1/watch.apk");
        // As the older main screens open it when the server names a newer version.
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class,
                new Intent().putExtra("data", update).putExtra("type", true)).setup().get();
        tap(version.findViewById(R.id.btUpdate));
        // The shadow of the activity itself holds the intents it started.
        Intent opened = shadowOf(version).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(update.getUrl(), opened.getDataString());
    }
}
