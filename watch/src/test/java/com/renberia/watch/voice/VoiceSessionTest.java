/*
 * Runs whole voice sessions through SessionManager and checks each step through a listener that
 * records its callbacks. setUp initialises the voice stack only when no ASR ability is registered
 * yet. On its first run it also starts one BackendServer on a free port and writes its schema,
 * host and port into RegistryManager. The first test logs in as a guest, then checks the
 * recognised text, the first answer, the start and end of playback, and an idle speech queue. The
 * second feeds empty recognised text and expects a recognition error with no understanding step.
 * Both wait through a local waitFor that advances the main looper while it polls.
 */
package com.renberia.watch.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dravavio.action.ActionManager;
import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.AudioProvider;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.registry.RegistryManager;
import com.renberia.stubs.server.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.speech.SpeechInput;

/**
 * The voice stack as the apps start it (ActionManager and AudioProvider init): microphone audio from
 * AudioRecord, the speech stand-ins for recognition and synthesis, NLU on the backend stand-in.
 * A plain Application, so that only the voice stack's own start runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceSessionTest {
    /**
     * Static so that one server serves every test in the class; it is created in the first setUp
     * and stopped after the class.
     */
    private static BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // ShadowMediaPlayer needs media info before any source can be prepared; every source is
        // given 200 ms of length and no preparation delay, so synthesised speech finishes within a
        // few looper steps.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The ASR check keeps a second test from initialising the singletons again.
        if (!ActionManager.getInstance().containAbility("ASR")) {
            ActionManager.getInstance().init(RuntimeEnvironment.getApplication());
            AudioProvider.getInstance().init();
        }
        if (backend == null) {
            backend = new BackendServer();
            // Port 0 lets the system choose a free port; start returns the one actually used,
            // which is then registered below.
            int port = backend.start(0);
            RegistryManager.getInstance().put("/QiWu/Service/Schema", "http://");
            RegistryManager.getInstance().put("/QiWu/Service/Host", "127.0.0.1");
            RegistryManager.getInstance().put("/QiWu/Service/Port", String.valueOf(port));
        }
    }

    @AfterClass
    public static void stopBackend() {
        // Guards against setUp failing before the server was created.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void voiceTurnGoesFromRecordedAudioToTheSpokenAnswer() {
        AtomicReference<String> login = new AtomicReference<>();
        // Either callback sets the reference, so the wait ends on failure too and the assertion
        // shows the error text.
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                login.set("signed in");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                login.set(String.valueOf(errorInfo));
            }
        });
        waitFor(() -> login.get() != null);
        assertEquals("signed in", login.get());

        SpeechInput.setRecognizedText("我要玩Moon Forest");
        Recorder recorder = new Recorder();
        SessionManager.getInstance().beginSessionWithASR(recorder);
        // Waiting for either event lets a failed session end the wait early, so the assertions
        // below report what went wrong.
        waitFor(() -> recorder.events.contains("playComplete") || recorder.events.contains("error"));

        assertEquals("我要玩Moon Forest", recorder.recognized);
        assertEquals("You found the gate. Shall we go in?", recorder.answer.get(0).getText());
        assertTrue(recorder.events.toString(), recorder.events.contains("playBegin 0"));
        assertTrue(recorder.events.toString(), recorder.events.contains("playComplete"));
        // The speech queue must be idle once playback has reported complete.
        assertFalse(QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking());
    }

    @Test
    public void silenceEndsTheSessionWithARecognitionError() {
        // Empty recognised text plays the part of a user who says nothing.
        SpeechInput.setRecognizedText("");
        Recorder recorder = new Recorder();
        SessionManager.getInstance().beginSessionWithASR(recorder);
        waitFor(() -> recorder.error != null);

        assertEquals("IflytekASR", recorder.error.getSourceWay());
        assertEquals("10118", recorder.error.getSourceCode());
        // A failed recognition must not move on to the understanding step.
        assertFalse(recorder.events.toString(), recorder.events.contains("understandBegin"));
        assertFalse(QiWuVoice.getInstance().getASREngine().isWorking());
    }

    /**
     * Polls for up to 20 s of wall-clock time. Each round advances the main looper's clock by 50
     * ms, running anything due, then sleeps 10 ms so background threads can progress. The final
     * assertion checks once more, so a condition met on the last round still passes.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than ignored.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Records session callbacks for the assertions. events keeps their order as strings, while
     * recognized, answer and error hold the latest value each callback passed.
     */
    private static class Recorder extends SessionManager.SimpleSessionListener {
        final List<String> events = new ArrayList<>();
        String recognized;
        List<Dialogue> answer;
        ErrorInfo error;

        @Override
        public void onRecognizeResult(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> map, String text) {
            recognized = text;
        }

        @Override
        public void onRecognizeError(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> map, ErrorInfo errorInfo) {
            error = errorInfo;
            // Both error callbacks store the error and add "error", which ends the first test's
            // wait as well.
            events.add("error");
        }

        @Override
        public void onUnderstandBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> map) {
            events.add("understandBegin");
        }

        @Override
        public void onUnderstandResult(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> map, ChatMessage chatMessage) {
            // Only the message list is kept; the first test reads its first entry.
            answer = chatMessage.getMessages();
        }

        @Override
        public void onUnderstandError(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> map, ErrorInfo errorInfo) {
            error = errorInfo;
            events.add("error");
        }

        @Override
        public void onIndexDialoguePlayBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> map, List<Dialogue> dialogueList, int index) {
            // The index is appended, so "playBegin 0" marks the start of the first answer.
            events.add("playBegin " + index);
        }

        @Override
        public void onQueueDialoguePlayComplete(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> map, List<Dialogue> dialogueList) {
            events.add("playComplete");
        }
    }
}
