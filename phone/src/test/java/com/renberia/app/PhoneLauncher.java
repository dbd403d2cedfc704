package com.renberia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Starts the phone app as a user would: the back-end stand-in on 127.0.0.1, then the manifest's
 * launcher activity with the app's Application; prints the texts its first screen shows (the
 * screen and the dialog over it).
 * Run: mvn -q -pl phone -am test -Dtest=PhoneLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PhoneLauncher {

    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.backend();
    }

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Screens.open(cls, main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<String> texts = Screens.texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.addAll(Screens.texts(dialog.getWindow().getDecorView()));
        }
        System.out.println(cls.getSimpleName() + ":");
        for (String text : texts) System.out.println("  " + text);
    }
}
