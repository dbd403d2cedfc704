/*
 * Robolectric tests of the menu screen, plus helpers the other screen tests call: imageServer
 * starts the shared servers, waitFor polls a condition while running the main looper, texts
 * gathers visible texts and clickAndGetStarted returns the intent a click starts. The server is
 * held in a static field, so tests that call imageServer reuse one instance.
 */
package com.renberia.moduletest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renberia.moduletest.ad.ADTestActivity;
import com.renberia.moduletest.voice.VoiceTestActivityTest;
import com.renberia.stubs.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The module test app's menu: it starts, and each button opens its test screen. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    /**
     * Started by the first imageServer call; later calls find it set and reuse it.
     */
    private static BackendServer images;

    /**
     * The backend stand-in serves the test images, the UVoice stand-in the speech test; qiwu.images
     * and qiwu.uvoice point the app at them.
     */
    @BeforeClass
    public static void imageServer() throws IOException {
        if (images == null) {
            images = new BackendServer();
            // The port returned by start becomes the base URL the app reads from qiwu.images.
            System.setProperty("qiwu.images", "http://127.0.0.1:" + images.start(0));
        }
        VoiceTestActivityTest.speechServer();
    }

    static void waitFor(BooleanSupplier done, String what) throws InterruptedException {
        // Up to 200 rounds, each advancing the main looper by 50 ms and sleeping 20 ms so
        // background work can progress; the assertion then fails with the given message if the
        // condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    static List<String> texts(View view, List<String> out) {
        // Depth-first; a view's own visibility is checked, not its parents', and subclasses of
        // TextView such as buttons are included.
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
        // Runs the posted work first, so a start triggered through the looper is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void adButtonOpensTheAdTests() {
        Activity menu = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The intent started by the ad button must name the ad test screen.
        assertEquals(ADTestActivity.class.getName(), clickAndGetStarted(menu, R.id.btADTest).getComponent().getClassName());
    }

    @Test
    public void imageButtonShowsTheServedImage() throws Exception {
        Activity menu = Robolectric.buildActivity(TestActivity.class).setup().get();
        ImageView image = menu.findViewById(R.id.ivImage);
        menu.findViewById(R.id.btImage).performClick();
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable, "image shown");
    }
}
