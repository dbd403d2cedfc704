package com.renberia.watch.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.widget.ImageView;

import com.renberia.watch.R;
import com.renberia.watch.activity.DialogueActivity;
import com.renberia.watch.activity.MainActivity;
import com.renberia.watch.activity.MainNavigationActivity;
import com.renberia.watch.activity.PopupActivity;
import com.renberia.watch.activity.SendFlowerActivity;
import com.renberia.watch.activity.pay.OldQrCodePayActivity;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.presenter.AsrPresenter;
import com.renberia.watch.service.AIChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioManager;

import standin.speech.SpeechInput;

/**
 * The older home, signed in as the device's guest, lists the works its recommendation line names; a
 * tap on one opens the older chat: the NPC's first line shows, the user speaks, and the NPC's answer
 * shows; the menu's setting, confirmed, signs the user out. A user signed in on the older phone login who asks for a flower gets the flower page of
 * the work and, on 送花, its WeChat pay code, which nobody pays.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderChatJobTest extends JobTest {

    @Test
    public void aWorkOpenedFromTheOlderHomePlaysByVoice() {
        newDevice();
        Application app = RuntimeEnvironment.getApplication();
        // The host creates the voice service the Application started.
        Robolectric.buildService(AIChatService.class).create();
        // A user past the older home's first-run guide; the home opens as the voice service opens it, and
        // the user allows what it asks for.
        DataStore.firstLaunch(false);
        MainActivity home = olderHome(app);
        // It signs in as the device's guest and lists the works its recommendation line names.
        clickText(home, "Moon Forest");
        DialogueActivity chat = next(DialogueActivity.class);
        waitForText(chat, "You found the gate. Shall we go in?");

        SpeechInput.setRecognizedText("Yes, let us go in");
        waitForText(chat, "Yes, let us go in");
        waitForText(chat, "Only those who answer my riddle may pass.");
    }

    /** Once the older chat's line has played, the app gives the audio focus back, so what the user was listening to goes on. */
    @Test
    public void theOlderChatGivesTheAudioFocusBackOnceItsLinePlayed() {
        ActivityController<DialogueActivity> chat = signedInOlderChat("13800000013");
        waitForText(chat.get(), "Welcome, new student.");
        Application app = RuntimeEnvironment.getApplication();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        waitFor(() -> audio.getLastAudioFocusRequest() != null
                && audio.getLastAudioFocusRequest().listener == audio.getLastAbandonedAudioFocusListener(), "focus given back");
        // The user leaves the chat.
        chat.pause().stop().destroy();
    }

    @Test
    public void aFlowerAskedForInTheOlderChatShowsItsPayCode() {
        // The older screens send a flower for a signed-in user only: the phone login, with its SMS code.
        DialogueActivity chat = signedInOlderChat("13800000009").get();
        // What the user says once the welcome has played.
        SpeechInput.setRecognizedText("我要送花");
        waitForText(chat, "Welcome, new student.");
        SendFlowerActivity flower = next(SendFlowerActivity.class);
        waitForText(flower, "Dragon School - Mei");
        waitForText(flower, "¥ 6.0元");
        tap(flower.findViewById(R.id.tvSendFlower));
        ImageView code = next(OldQrCodePayActivity.class).findViewById(R.id.ivQrCode);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable, "the pay code");
    }

    @Test
    public void theOlderMenusSettingSignsOut() {
        newDevice();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildService(AIChatService.class).create();
        DataStore.firstLaunch(false);
        olderPhoneLogin("13800000010", false);
        clickText(olderHome(app), "菜单");
        MainNavigationActivity menu = next(MainNavigationActivity.class);
        tap(menu.findViewById(R.id.ivSetting));
        // The popup's left button confirms signing out.
        PopupActivity popup = next(PopupActivity.class);
        tap(popup.findViewById(R.id.vLeft));
        shadowOf(menu).receiveResult(popup.getIntent(), shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        waitFor(() -> menu.findViewById(R.id.tvNotLogin).isShown(), "signed out");
    }

    /** The older chat of Dragon School, opened for a user signed in on the older phone login with this number. */
    private ActivityController<DialogueActivity> signedInOlderChat(String phone) {
        newDevice();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildService(AIChatService.class).create();
        DataStore.firstLaunch(false);
        new AsrPresenter(() -> app).request(ParamsManager.changeAsr());
        olderPhoneLogin(phone, false);
        Intent intent = new Intent(app, DialogueActivity.class).putExtra("mode", false).putExtra("workname", "Dragon School");
        return Robolectric.buildActivity(DialogueActivity.class, intent).setup();
    }

    /** The older home as the voice service opens it, the user allowing what it asks for. */
    private static MainActivity olderHome(Application app) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        return home;
    }
}
