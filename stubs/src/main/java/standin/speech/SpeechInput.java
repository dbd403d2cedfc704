package standin.speech;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Shared by the speech-engine stand-ins (iFlytek, Baidu, Unisound, the watch vendor's b.* SDK, the
 * UVoice and gRPC speech services): what the user says, set through setRecognizedText, and the
 * microphone, read through android.media.AudioRecord.
 */
public final class SpeechInput {

    private static volatile String recognizedText = "";

    private SpeechInput() {
    }

    /**
     * The one setting of the speech stand-ins: what the user says next (empty: the user said
     * nothing). The recognizer utterance that hears it takes it, so it is recognised once; the
     * utterances after it hear silence until the next call.
     */
    public static synchronized void setRecognizedText(String text) {
        recognizedText = text == null ? "" : text;
    }

    public static String getRecognizedText() {
        return recognizedText;
    }

    /**
     * What the user said, for the recognizer utterance that hears it (the wake-up engine listens
     * along through getRecognizedText).
     */
    public static synchronized String takeRecognizedText() {
        String text = recognizedText;
        recognizedText = "";
        return text;
    }

    /**
     * One utterance: a second of 16-bit mono PCM.
     */
    public static int utteranceBytes(int sampleRate) {
        return sampleRate * 2;
    }

    /**
     * Loudness 0..100 of a chunk of 16-bit little-endian PCM.
     */
    public static int level(byte[] data, int offset, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((data[offset + 2 * i] & 0xFF) | (data[offset + 2 * i + 1] << 8));
            sum += (long) sample * sample;
        }
        if (samples == 0) {
            return 0;
        }
        return (int) Math.min(100, Math.sqrt(sum / (double) samples) * 100 / 32768);
    }

    public interface Sink {
        /**
         * @return false to stop recording
         */
        boolean onAudio(byte[] data, int offset, int length);
    }

    /**
     * Records one utterance from the microphone, or less when the sink stops it or the thread is
     * interrupted.
     *
     * @return bytes read, -1 when the microphone cannot be opened
     */
    public static int recordUtterance(int sampleRate, Sink sink) {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1280);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            return -1;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return -1;
        }
        int total = 0;
        byte[] buffer = new byte[1280];
        try {
            audioRecord.startRecording();
            while (total < utteranceBytes(sampleRate) && !Thread.currentThread().isInterrupted()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    break;
                }
                total += read;
                if (read > 0 && !sink.onAudio(buffer, 0, read)) {
                    break;
                }
            }
            audioRecord.stop();
        } catch (RuntimeException e) {
            total = total == 0 ? -1 : total;
        } finally {
            audioRecord.release();
        }
        return total;
    }
}
