package standin.speech;

import android.media.AudioRecord;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The apps' tests' microphone: the host's AudioRecord gives its (silent) audio in the app's time, a
 * second of it a second, as a device's microphone does, where it would otherwise come all at once.
 */
public final class Microphone {

    private Microphone() {
    }

    public static void install() {
        Map<AudioRecord, long[]> due = Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                long[] at = due.computeIfAbsent(record, r -> new long[1]);
                at[0] = Math.max(at[0], SystemClock.uptimeMillis()) + size * 500L / record.getSampleRate();
                while (SystemClock.uptimeMillis() < at[0] && !Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return size;
            }
        });
    }
}
