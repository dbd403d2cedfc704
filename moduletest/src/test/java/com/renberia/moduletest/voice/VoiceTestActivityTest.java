package com.renberia.moduletest.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.renberia.moduletest.R;
import com.renberia.qiwuvoice.asr.uvoice.UVoiceASRImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.speech.SpeechInput;
import standin.speech.UVoiceServer;

/** The voice test screen: one recognition turn against the UVoice stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTestActivityTest {

    @Test
    public void startShowsTheRecognisedText() throws Exception {
        UVoiceServer server = new UVoiceServer();
        UVoiceASRImpl.Companion.getInstance().setServerUrl(server.getUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeechInput.setRecognizedText("你好");
        VoiceTestActivity activity = Robolectric.buildActivity(VoiceTestActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.tvContent);
        long end = System.currentTimeMillis() + 10000;
        while (UVoiceASRImpl.Companion.getInstance().getUVoiceASR() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        activity.findViewById(R.id.btStartAsr).performClick();
        while (content.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.close();
        assertEquals("最终文本：你好", content.getText().toString());
    }
}
