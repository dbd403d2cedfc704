package com.renberia.watch.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.renberia.watch.activity.DialogueActivity;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.presenter.AsrPresenter;
import com.renberia.watch.service.AIChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.speech.SpeechInput;

/**
 * The older chat, opened as the older home opens a work (its name, mode false) before any older
 * login, on the token the app holds: the NPC's first line shows, the user speaks, and the NPC's
 * answer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderChatJobTest extends JobTest {

    @Test
    public void aWorkOpenedFromTheOlderHomePlaysByVoice() {
        newDevice();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The host creates the voice service the Application started.
        Robolectric.buildService(AIChatService.class).create();
        // A user past the older home's first-run guide; the home asks for the channel's recognizer, then opens the work.
        DataStore.firstLaunch(false);
        new AsrPresenter(() -> app).request(ParamsManager.changeAsr());
        Intent intent = new Intent(app, DialogueActivity.class).putExtra("mode", false).putExtra("workname", "Moon Forest");
        DialogueActivity chat = Robolectric.buildActivity(DialogueActivity.class, intent).setup().get();
        waitForText(chat, "You found the gate. Shall we go in?");

        SpeechInput.setRecognizedText("Yes, let us go in");
        waitForText(chat, "Yes, let us go in");
        waitForText(chat, "Only those who answer my riddle may pass.");
    }
}
