/*
 * Opens the voice test screen from the TestActivity menu and runs one recognition turn. The class
 * setup points qiwu.uvoice at a UVoiceServer, and the test sets the text the recognizer will
 * return. waitFor then polls the main looper until the recognizer exists and the final text is
 * shown.
 */
package com.renberia.moduletest.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renberia.moduletest.R;
import com.renberia.moduletest.TestActivity;
import com.renberia.qiwuvoice.asr.uvoice.UVoiceASRImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.speech.SpeechInput;
import standin.speech.Microphone;
import standin.speech.UVoiceServer;

/**
 * The voice test screen, opened from the menu: one recognition turn against the UVoice stand-in, which
 * qiwu.uvoice names.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTestActivityTest {

    /** Starts the UVoice stand-in once and points the app at it through qiwu.uvoice. */
    @BeforeClass
    public static void speechServer() throws IOException {
        // A value already set for the JVM is kept. App reads this property before the manifest
        // meta-data, so this URL reaches the recognizer.
        if (System.getProperty("qiwu.uvoice") == null) {
            System.setProperty("qiwu.uvoice", new UVoiceServer().getUrl());
        }
    }

    @Test
    public void startShowsTheRecognisedText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Microphone.install();
        // The line expected below is the 最终文本： prefix followed by this text.
        SpeechInput.setRecognizedText("你好");
        Activity menu = Robolectric.buildActivity(TestActivity.class).setup().get();
        tap(menu.findViewById(R.id.btVoice));
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(VoiceTestActivity.class.getName(), open.getComponent().getClassName());
        VoiceTestActivity activity = Robolectric.buildActivity(VoiceTestActivity.class, open).setup().get();
        TextView content = activity.findViewById(R.id.tvContent);
        // The start tap waits until the singleton's recognizer exists.
        waitFor(() -> UVoiceASRImpl.Companion.getInstance().getUVoiceASR() != null);
        tap(activity.findViewById(R.id.btStartAsr));
        waitFor(() -> content.getText().toString().startsWith("最终文本"));
        assertEquals("最终文本：你好", content.getText().toString());
    }

    /** Taps the view as a user can: it is shown and has a size on the screen. */
    private static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0);
        view.performClick();
    }

    /**
     * Polls up to 200 rounds, each advancing the looper clock by 50 ms and sleeping 20 ms of real
     * time for background threads. That gives at most 10 s of looper time and about 4 s of
     * waiting. A timeout returns quietly, and the assertion that follows fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
