package com.renberia.watch.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.renberia.watch.jobs.JobTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.renberia.watch.R;
import com.renberia.watch.activity.StoryActivity;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.WorkStoryInfosEntity;
import com.renberia.watch.jobs.JobTest;
import com.renberia.watch.manager.StoryPlayManager;
import com.renberia.watch.manager.VoiceDiscernManager;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.service.StoryService;
import com.renberia.watch.view.VoiceButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import standin.speech.SpeechInput;

/**
 * The older screens' audio story player: the play button starts the story, then pauses and resumes it;
 * the wake word pauses it to listen.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryPlayerTest {
    private static String port;

    /** The test run's one backend: the client keeps its token from class to class, and another server would refuse it. */
    @BeforeClass
    public static void startServer() throws Exception {
        JobTest.startBackend();
        port = System.getProperty("qiwu.port");
    }

    @Test
    public void playButtonPlaysPausesAndResumes() throws InterruptedException {
        StoryActivity player = playing();

        // Taps closer than 300 ms apart (wall clock) are ignored.
        Thread.sleep(400);
        tap(player.findViewById(R.id.btn_play));
        assertTrue(StoryPlayManager.getInstance().isPaused());

        Thread.sleep(400);
        tap(player.findViewById(R.id.btn_play));
        assertTrue(StoryPlayManager.getInstance().isPlaying());
    }

    /**
     * The wake word said while the story plays: the app's voice service (AIChatService) hears it
     * through its wake-up engine, and the player pauses the story and listens.
     */
    @Test
    public void theWakeWordPausesTheStoryToListen() {
        StoryActivity player = playing();
        SpeechInput.setRecognizedText("你好小悟");
        // The older screens arm the wake word when idle (VoiceButton), once the service has set it up.
        JobTest.waitFor(() -> {
            VoiceDiscernManager.getInstance().wakeup();
            return StoryPlayManager.getInstance().isPaused();
        }, "woken");
        assertEquals(VoiceButton.State.LISTENING, player.getViewBind().voiceButton.getState());
    }

    /** The story played to its end gives back the audio focus it took, so what it paused elsewhere plays on. */
    @Test
    public void theStoryEndingGivesBackTheAudioFocus() throws InterruptedException {
        playing();
        // The player holds the context of the App that first asked for it.
        Context context = ReflectionHelpers.getField(StoryPlayManager.getInstance(), "mContext");
        ShadowAudioManager audio = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        AudioManager.OnAudioFocusChangeListener taken = audio.getLastAudioFocusRequest().listener;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(StoryPlayManager.getInstance().isPlaying());
        assertSame(taken, audio.getLastAbandonedAudioFocusListener());
        // Taps closer than 300 ms apart (wall clock) are ignored: the next test's play tap is not one.
        Thread.sleep(400);
    }

    /** The older screens' audio story, as their chat hands it to the player; its play button started. */
    private static StoryActivity playing() {
        // The host creates the services the Application started.
        Robolectric.buildService(AIChatService.class).create();
        Robolectric.buildService(StoryService.class).create();

        String audio = "http://127.0.0.1:" + port + "/res/audio/story-1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        WorkStoryInfosEntity story = new WorkStoryInfosEntity();
        story.setAudioUrl(audio);
        story.setAudioName("story-1");
        story.setText("《story-1》");
        story.setImgUrl("");
        MsgEntity work = new MsgEntity();
        work.setShowedWorkName("story");
        work.setWorkStoryInfos(Collections.singletonList(story));
        EventBus.getDefault().post(new EventBusEntity("进入故事作品", work));

        StoryActivity player = Robolectric.buildActivity(StoryActivity.class).setup().get();
        tap(player.findViewById(R.id.btn_play));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StoryPlayManager.getInstance().isPlaying());
        return player;
    }
}
