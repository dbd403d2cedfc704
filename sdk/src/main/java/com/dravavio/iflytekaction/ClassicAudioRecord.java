/*
 * Records microphone PCM with Android's AudioRecord and exposes it to the driver as an
 * InputStream. init reads the sample rate, channel count and bit depth from the registry and sizes
 * a shared ByteTransition buffer. start opens a recorder and submits a loop to a single background
 * thread that copies each read into that buffer, and the stream from getAudioStream reads from the
 * same buffer. A recording counts as live only while its session id is in the map. stop, or a
 * failed read, removes it and stops and releases the recorder; stop also cancels the loop. start
 * opens a recorder only when the map is empty.
 */
package com.dravavio.iflytekaction;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Pair;

import com.dravavio.abstractactiondriver.AudioRecordActionDriver;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.qiwuentity.Error;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.threadknife.ioconverter.ByteTransition;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 使用android的AudioRecord录音，录音数据通过getAudioStream读取。
 */
public class ClassicAudioRecord extends AudioRecordActionDriver {
    /**
     * Minimum AudioRecord buffer size in bytes for the configured format; the shared buffer holds
     * four times this.
     */
    int minBufferSize;
    int sampleRate;
    int channelConfig;
    int audioFormat;
    /**
     * Keyed by audio session id; each value pairs the recorder with the Future of its read loop so
     * stop can cancel that loop.
     */
    final Map<Integer, Pair<AudioRecord, Future>> audioRecordPairMap = new LinkedHashMap<>();
    /**
     * One thread, so read loops run one after another: a newly submitted loop starts only after
     * the previous one has returned.
     */
    final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private ByteTransition byteTransition;

    @Override
    public void init() {
        // Registry defaults are 16000 Hz, 1 channel and 16 bits.
        sampleRate = RegistryManager.getInstance().getInt("/QiWu/AudioRecord/SampleRate", 16000);
        // Any channel value other than 1 selects stereo.
        channelConfig = RegistryManager.getInstance().getInt("/QiWu/AudioRecord/Channel", 1) == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // Only a value of 8 selects 8-bit PCM; anything else gives 16-bit.
        audioFormat = RegistryManager.getInstance().getInt("/QiWu/AudioRecord/Format", 16) == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // For example, a minimum of 1280 bytes gives a 5120-byte shared buffer.
        byteTransition = new ByteTransition(minBufferSize * 4);
        ActionManager.getInstance().initComplete(getName());
    }

    @Override
    protected InputStream getAudioStream() {
        // The same stream object is returned on every call, and it reads from the shared buffer,
        // so successive recordings flow through one stream.
        return inputStream;
    }

    // 开始录音，录音数据在后台线程中写入byteTransition
    @Override
    public void start() {
        if (audioRecordPairMap.isEmpty()) {
            // Begin is dispatched before the recorder is built, so a failed construction gives
            // begin followed by an error.
            dispatchOnRecordBegin();
            AudioRecord audioRecord = null;
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                        channelConfig, audioFormat, AudioRecord.getMinBufferSize(sampleRate,
                        channelConfig, audioFormat));
                // The session id becomes this recording's map key and is captured for the loop's
                // checks.
                final int id = audioRecord.getAudioSessionId();
                // Throws IllegalStateException if the recorder did not initialize; that is caught
                // below.
                audioRecord.startRecording();
                final AudioRecord audioRecord1 = audioRecord;
                Future future = executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                        byte[] localBytes = new byte[minBufferSize];
                        try {
                            // Thread.interrupted clears the flag as it reads it; the loop ends
                            // once stop cancels the Future with interruption.
                            while (!Thread.interrupted()) {
                                int readSize = audioRecord1.read(localBytes, 0, minBufferSize);
                                if (readSize > 0) {
                                    // Reads that arrive while the id is absent are discarded, both
                                    // before the put below and after stop has removed the entry.
                                    if (audioRecordPairMap.containsKey(id)) {
                                        byteTransition.write(localBytes, 0, readSize);
                                    }
                                } else {
                                    // A read of zero or a negative AudioRecord error code ends the
                                    // recording only while the entry still exists, e.g. a read of
                                    // -3 is reported as "ErrorCode : -3".
                                    if (audioRecordPairMap.containsKey(id)) {
                                        synchronized (audioRecordPairMap) {
                                            if (audioRecordPairMap.containsKey(id)) {
                                                audioRecordPairMap.remove(id);
                                            }
                                        }
                                        try {
                                            audioRecord1.stop();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                        }
                                        audioRecord1.release();
                                        dispatchOnError(new Error("ErrorCode : " + readSize, null, getName(), String.valueOf(readSize)));
                                        // Thrown only to leave the loop; it is caught below.
                                        throw new InterruptedException();
                                    }
                                }
                            }
                            throw new InterruptedException();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    });
                // Registered only after the loop is submitted; until then the loop's reads are
                // dropped because the id is not in the map.
                audioRecordPairMap.put(id, new Pair(audioRecord, future));
            } catch (IllegalStateException e) {
                // The recorder is null if its constructor threw.
                if (audioRecord != null) {
                    audioRecord.release();
                }
                dispatchOnError(new Error(e.getMessage(), null, getName(), String.valueOf(-1)));
            }
        }
    }


    @Override
    public String getName() {
        return "ClassicAudioRecord";
    }

    @Override
    public void stop() {
        if (audioRecordPairMap.isEmpty()) {
            return;
        }
        Pair<AudioRecord, Future> recordPair = null;
        // Rechecked under the lock because a failing read loop may have removed the entry
        // meanwhile.
        synchronized (audioRecordPairMap) {
            if (!audioRecordPairMap.isEmpty()) {
                Map.Entry<Integer, Pair<AudioRecord, Future>> entry = getFirstValue(audioRecordPairMap);
                recordPair = audioRecordPairMap.remove(entry.getKey());
            }
        }
        if (recordPair != null) {
            AudioRecord audioRecord = recordPair.first;
            Future future = recordPair.second;
            try {
                // stop throws IllegalStateException on an uninitialized recorder; catching it lets
                // release and cancel still run.
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            audioRecord.release();
            // cancel(true) interrupts the read thread, which ends the loop at its next interrupted
            // check.
            future.cancel(true);
        }
    }

    /**
     * Returns the oldest entry by copying the entries into a list; returns null for a null or
     * empty map.
     */
    private <K, V> Map.Entry<K, V> getFirstValue(Map<K, V> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        List<Map.Entry<K, V>> entryList = new ArrayList<>(map.entrySet());
        return entryList.get(0);
    }

    /**
     * Adapts the shared ByteTransition to InputStream for the driver's readers.
     */
    InputStream inputStream = new InputStream() {
        @Override
        public int read() throws IOException {
            byte[] buffer = new byte[1];
            // Delegates to the array read; a count of 0 or less is returned as -1.
            int count = read(buffer);
            // 返回读到的字节值(0-255)，未读到时返回-1
            return count > 0 ? buffer[0] & 0xFF : -1;
        }

        // If the read is interrupted, this returns 0 instead of -1, so callers get no data but no
        // end-of-stream either.
        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            try {
                return byteTransition.read(b, off, len);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return 0;
        }
    };
}
