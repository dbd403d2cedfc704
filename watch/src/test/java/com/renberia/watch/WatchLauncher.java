package com.renberia.watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.renberia.watch.jobs.JobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the watch app as a user would: the back-end and UVoice speech stand-ins on 127.0.0.1, a
 * device's storage, then the manifest's launcher activity with the app's Application;
 * prints the texts its first screen shows.
 * Run: mvn -q -pl watch -am test -Dtest=WatchLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLauncher {
    /**
     * The back-end and UVoice stand-ins are up before the app's Application starts, as the network
     * is on a device.
     */
    @BeforeClass
    public static void backend() throws Exception {
        JobTest.startBackend();
    }

    @Test
    public void start() throws Exception {
        JobTest.deviceStorage();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<String> texts = new ArrayList<>();
        StartAndHomeTest.collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println(cls.getSimpleName() + ":");
        for (String text : texts) System.out.println("  " + text);
    }
}
