package com.renberia.moduletest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.moduletest.ad.ADTestActivity;
import com.renberia.moduletest.voice.VoiceTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The module test app's menu: it starts, and each button opens its test screen. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Starts the launcher screen and prints the texts it shows. */
    @Test
    public void startsOnTheMenu() {
        Activity menu = Robolectric.buildActivity(TestActivity.class).setup().get();
        List<String> shown = texts(menu.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("First screen: " + String.join(" | ", shown));
        assertTrue(shown.contains(menu.getString(R.string.test_ad)));
    }

    static Intent clickAndGetStarted(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void adButtonOpensTheAdTests() {
        Activity menu = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(ADTestActivity.class.getName(), clickAndGetStarted(menu, R.id.btADTest).getComponent().getClassName());
    }

    @Test
    public void voiceButtonOpensTheVoiceTest() {
        Activity menu = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(VoiceTestActivity.class.getName(), clickAndGetStarted(menu, R.id.btVoice).getComponent().getClassName());
    }

    @Test
    public void downloadButtonOpensTheDownloadTest() {
        Activity menu = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(DownloadTestActivity.class.getName(), clickAndGetStarted(menu, R.id.btDownload).getComponent().getClassName());
    }
}
