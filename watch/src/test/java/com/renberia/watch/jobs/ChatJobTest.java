package com.renberia.watch.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renberia.watch.R;
import com.renberia.watch.activity.chat.ChatActivity;
import com.renberia.watch.helper.ActivityTransferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.speech.SpeechInput;

/**
 * Playing a story by voice: a work opens the chat page, the NPC's first line shows, then the user
 * holds the voice button, speaks and lets go, and the NPC's answer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest extends JobTest {

    @Test
    public void aVoiceTurnShowsTheNpcAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        ActivityTransferHelper.toWork("Moon Forest");
        ChatActivity chat = next(ChatActivity.class);
        waitForText(chat, "You found the gate. Shall we go in?");

        SpeechInput.setRecognizedText("Yes, let us go in");
        View talk = chat.findViewById(R.id.viewIdle);
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 0, 0, 0));

        waitForText(chat, "Yes, let us go in");
        waitForText(chat, "Only those who answer my riddle may pass.");
    }
}
