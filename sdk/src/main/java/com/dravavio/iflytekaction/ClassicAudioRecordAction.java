/*
 * Records microphone audio on a background thread and passes the buffers to the next pipeline
 * stage through a bounded queue. init reads the sample rate, channel count and sample width from
 * the registry, start opens the AudioRecord and starts the reader thread, and stop interrupts that
 * thread and empties the queue. The output pipeline's onOutput blocks on the same queue, so the
 * reader produces the buffers and the next stage consumes them.
 */
package com.dravavio.iflytekaction;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dravavio.abstractaction.AudioRecordAction;
import com.dravavio.action.ByteWrapper;
import com.dravavio.action.OutputPipeline;
import com.dravavio.registry.RegistryManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 使用android的AudioRecord录音，录音数据从输出管道读取(AudioProvider的第一级)。
 */
public class ClassicAudioRecordAction extends AudioRecordAction {
    private int sampleRate;
    private int channelConfig;
    private int audioFormat;
    /**
     * Holds at most 64 buffers; when it is full, the reader blocks in put until the consumer takes
     * a buffer or the thread is interrupted.
     */
    private final BlockingQueue<ByteWrapper> queue = new LinkedBlockingQueue<>(64);
    private Thread recordThread;

    @Override
    public void init() {
        sampleRate = RegistryManager.getInstance().getInt(QIWU_AUDIO_RECORD_SAMPLE_RATE, 16000);
        // Registry value 1 selects mono, and any other value selects stereo; likewise, only 8
        // selects 8-bit PCM for the format, and anything else gives 16-bit.
        channelConfig = RegistryManager.getInstance().getInt(QIWU_AUDIO_RECORD_CHANNEL, 1) == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        audioFormat = RegistryManager.getInstance().getInt(QIWU_AUDIO_RECORD_FORMAT, 16) == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
    }

    @Override
    protected synchronized void start() {
        // A second start while a reader thread exists does nothing, so two recorders are never
        // opened by this action at once.
        if (recordThread != null) {
            return;
        }
        final int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            // If the constructor or startRecording fails, the error is reported with code -1 and
            // no thread is made, so recordThread stays null and a later start can try again.
            dispatchOnError(e.getMessage(), null, getName(), String.valueOf(-1));
            return;
        }
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        // A fresh array for each read, so a buffer already put in the queue is
                        // never written again by this loop.
                        byte[] bytes = new byte[bufferSize];
                        int readSize = audioRecord.read(bytes, 0, bytes.length);
                        // A negative read result is an AudioRecord error code; it is reported with
                        // that code, and the loop ends. A zero-length read is skipped rather than
                        // queued.
                        if (readSize < 0) {
                            dispatchOnError("ErrorCode : " + readSize, null, getName(), String.valueOf(readSize));
                            break;
                        }
                        if (readSize > 0) {
                            queue.put(new ByteWrapper(bytes, 0, readSize));
                        }
                    }
                } catch (InterruptedException e) {
                    // stop() interrupts the reader
                } finally {
                    try {
                        // stop can throw IllegalStateException if the recorder is no longer
                        // recording, which is ignored so that release still runs.
                        audioRecord.stop();
                    } catch (IllegalStateException ignore) {
                    }
                    audioRecord.release();
                }
            }
        }, getName());
        recordThread.start();
    }

    @Override
    protected synchronized void stop() {
        if (recordThread != null) {
            recordThread.interrupt();
            // Clearing the reference lets the next start open a new recorder; clearing the queue
            // drops audio recorded before the stop.
            recordThread = null;
        }
        queue.clear();
    }

    @Override
    public String getName() {
        return "ClassicAudioRecord";
    }

    @Override
    public OutputPipeline createOutputPipeline() {
        return new OutputPipeline() {
            @Override
            public ByteWrapper onOutput() throws InterruptedException {
                // Blocks until the reader queues a buffer, and passes an interrupt of the
                // consuming thread up as InterruptedException.
                return queue.take();
            }
        };
    }
}
