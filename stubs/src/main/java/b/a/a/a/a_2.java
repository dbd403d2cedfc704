// Stand-in for the watch vendor's speech SDK (obfuscated b.*, not served): the speech engine facade.
// h registers the ready listener, M the state listener, a0 the wake words; j0 runs one interaction
// (listening on the microphone, then what the user said, standin.speech.SpeechInput.takeRecognizedText,
// as the recognised input), k0 stops it.
package b.a.a.a;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.speech.SpeechInput;

public class a_2 {
    private static final int SAMPLE_RATE = 16000;
    private static a_2 instance;
    private static b.a.b.e.b_2 readyListener;
    private static boolean serviceRunning;

    private b.a.a.a.d.c.b_2 stateListener = new b.a.a.a.d.c.b_2();
    private final List<Object> wakeWords = new ArrayList<>();
    private volatile Thread interaction;

    public static synchronized a_2 f() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public static void h(Application application, b.a.b.e.b_2 listener) {
        synchronized (a_2.class) {
            readyListener = listener;
        }
        if (serviceRunning) {
            ready();
        }
    }

    /**
     * Called by the service starter b.a.a.a.b.a_2.e.
     */
    public static void serviceStarted() {
        serviceRunning = true;
        ready();
    }

    private static void ready() {
        b.b.a.a_2.a().post(new Runnable() {
            @Override
            public void run() {
                b.a.b.e.b_2 listener;
                synchronized (a_2.class) {
                    listener = readyListener;
                }
                if (listener != null) {
                    listener.onSpeechReady();
                }
            }
        });
    }

    public void M(b.a.a.a.d.c.b_2 listener) {
        stateListener = listener == null ? new b.a.a.a.d.c.b_2() : listener;
    }

    /**
     * Sets the wake words (GeneralWakeUp entries); the stand-in keeps them and wakes only through j0.
     */
    public void a0(Object... words) {
        synchronized (wakeWords) {
            wakeWords.clear();
            wakeWords.addAll(Arrays.asList(words));
        }
    }

    public void j0() {
        if (interaction != null) {
            return;
        }
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Thread self = Thread.currentThread();
                post(new Runnable() {
                    @Override
                    public void run() {
                        stateListener.onListeningStart();
                    }
                });
                int read = SpeechInput.recordUtterance(SAMPLE_RATE, new SpeechInput.Sink() {
                    @Override
                    public boolean onAudio(byte[] data, int offset, int length) {
                        return interaction == self;
                    }
                });
                if (interaction != self) {
                    return;
                }
                interaction = null;
                final String text = read < 0 ? "" : SpeechInput.takeRecognizedText();
                post(new Runnable() {
                    @Override
                    public void run() {
                        stateListener.onListeningEnd();
                        if (!text.isEmpty()) {
                            stateListener.onRecognitionStart();
                            stateListener.onContextInput(text);
                            stateListener.onRecognitionEnd();
                        }
                    }
                });
            }
        }, "a_2");
        interaction = thread;
        thread.start();
    }

    public void k0(String reason) {
        Thread running = interaction;
        interaction = null;
        if (running != null) {
            running.interrupt();
            post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onListeningEnd();
                }
            });
        }
    }

    private void post(Runnable runnable) {
        b.b.a.a_2.a().post(runnable);
    }
}
