/*
 * Captures 16 kHz mono 16-bit PCM from the microphone through one shared AudioRecord and passes
 * each buffer to the registered stream listeners on a pooled background thread. The volatile
 * status is shared between callers and the read loop: start sets STATUS_START and submits the
 * loop, and the loop runs until stop or release changes status, then calls finishRecord.
 * AudioSource instances count their opens: the first open starts capture and the last close stops
 * it. Each source copies incoming audio into its own queue, and readData drains that queue. start
 * calls init itself when no recorder exists yet, so capture begins only if the recording
 * permission is granted.
 */
package com.renberia.lib.module.recorder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.Global;
import com.renberia.lib.utils.queue.ByteArrayQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioRecordManager2 implements IAudioRecord {

    public interface RecordStreamListener {

        void onRecording(byte[] bytes, int offset, int length);

        void finishRecord();

    }

    private static final String TAG = AudioRecordManager2.class.getSimpleName();

    /**
     * At these settings one second of audio is 16000 samples × 2 bytes × 1 channel = 32000 bytes.
     */
    private final static int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;   //输入源
    private final static int AUDIO_SAMPLE_RATE = 16000;   //采样率16k
    private final static int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO; //单声道
    private final static int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT; //量化位数

    /**
     * 录音对象
     */
    private AudioRecord audioRecord;

    public static class AudioRecordManagerHolder {
        private static AudioRecordManager2 sInstance = new AudioRecordManager2();
    }

    /**
     * init replaces this with AudioRecord.getMinBufferSize for the format above. It also sets the
     * chunk size that readAudio reads and delivers.
     */
    private int bufferSizeInBytes = 1024;

    /**
     * 录音文件
     */
    private List<String> filesName = new ArrayList<>();

    /**
     * 录音状态
     */
    private volatile Status status = Status.STATUS_NO_READY;
    /**
     * 录音线程池
     */
    private ExecutorService mExecutorService = Executors.newCachedThreadPool();//引入线程池

    private List<RecordStreamListener> listener = new ArrayList<>();

    /**
     * 录音对象状态
     */
    public enum Status {
        //未开始
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //录音
        STATUS_START,
        //暂停
        STATUS_PAUSE,
        //停止
        STATUS_STOP,
    }

    /**
     * getInstance returns the holder's single instance, created when the holder class is first
     * loaded.
     */
    private AudioRecordManager2() {
    }

    public static AudioRecordManager2 getInstance() {
        return AudioRecordManagerHolder.sInstance;
    }

    @Override
    public boolean init() {
        // 初始化录音
        if (ActivityCompat.checkSelfPermission(Global.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.i(TAG, "没有录音权限");
            return false;
        }
        try {
            LogUtils.i(TAG, "初始化录音");
            bufferSizeInBytes = AudioRecord
                    .getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING);
            audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING, bufferSizeInBytes);
            // If construction throws, the exception is printed, status is not set to STATUS_READY,
            // and the method still returns true.
            status = Status.STATUS_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public void addListener(RecordStreamListener listener) {
        if (!this.listener.contains(listener)) this.listener.add(listener);
    }

    public void removeListener(RecordStreamListener listener) {
        this.listener.remove(listener);
    }

    /**
     * 开始录音
     */
    @Override
    public void start() {
        try {
            checkInit();
            // checkInit can leave audioRecord null when permission is missing, so both conditions
            // are checked before use.
            if (status == Status.STATUS_NO_READY || audioRecord == null) {
                LogUtils.e("录音尚未初始化,请检查是否禁止了录音权限~");
                return;
            }
            // Guards against a second startRecording call and a second read loop on the same
            // recorder.
            if (status == Status.STATUS_START) {
                LogUtils.e("正在录音~");
                return;
            }
            Log.d("AudioRecorder", "===startRecord===" + audioRecord.getState());
            audioRecord.startRecording();
            // Status is set before the loop is submitted, so the loop's first check sees
            // STATUS_START.
            status = Status.STATUS_START;
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    readAudio();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkInit() {
        if (audioRecord == null) {
            init();
        }
    }

    /**
     * 读取音频源
     */
    private void readAudio() {
        byte[] bytes = new byte[bufferSizeInBytes];
        // The loop reads through the reference captured here. It ends only when status leaves
        // STATUS_START.
        AudioRecord record = audioRecord;
        while (status == Status.STATUS_START && record != null) {
            // Reads returning ERROR_INVALID_OPERATION are skipped. Every other result hands
            // listeners the full buffer with length bufferSizeInBytes, whatever count the read
            // returned.
            if (AudioRecord.ERROR_INVALID_OPERATION != record.read(bytes, 0, bufferSizeInBytes)) {
                try {
                    if (listener != null) {
                        for (int i = 0; i < listener.size(); i++) {
                            listener.get(i).onRecording(bytes, 0, bufferSizeInBytes);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AudioRecorder", e.getMessage());
                }
            }
        }

        // Runs once per recording session, after stop or release ends the loop.
        if (listener != null) {
            for (int i = 0; i < listener.size(); i++) {
                listener.get(i).finishRecord();
            }
        }
    }

    /**
     * 暂停录音
     */
    @Override
    public void stop() {
        Log.d("AudioRecorder", "===pauseRecord===");
        if (status != Status.STATUS_START) {
            LogUtils.e("没有在录音");
        } else {
            // Sets STATUS_PAUSE rather than STATUS_NO_READY, so a later start reuses the same
            // AudioRecord without calling init again.
            status = Status.STATUS_PAUSE;
            audioRecord.stop();
        }

    }


    @Override
    public void release() {
        // STATUS_NO_READY ends any running read loop. The next start rebuilds the recorder through
        // checkInit.
        status = Status.STATUS_NO_READY;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    @Override
    public boolean isRecording() {
        return status == Status.STATUS_START;
    }

    @Override
    public void setOnRecordListener(OnRecordListener listener) {

    }

    /**
     * Open count summed over every AudioSource; capture should run while it is above zero.
     */
    private int audioOpenCount;

    public AudioSource createAudioSource() {
        return new AudioSource();
    }

    /**
     * 从麦克风获取音频
     */
    public class AudioSource implements IAudioSource, RecordStreamListener {

        /**
         * Per-source buffer filled by onRecording and drained by readData. The initializer caps
         * its cache at 10240 bytes.
         */
        private final ByteArrayQueue mByteArrayQueue = new ByteArrayQueue();
        /**
         * When true, closeAudioIn leaves this source subscribed, so its queue keeps receiving
         * audio whenever capture runs.
         */
        boolean isKeepRecord;
        /**
         * This source's own opens, which lets stopKeepRecord tell whether it still holds one.
         */
        private int mOpenCount;

        {
            mByteArrayQueue.setMaxCacheSize(1024 * 10);
        }

        public void startKeepRecord() {
            isKeepRecord = true;
        }

        /**
         * Clearing the flag first means the closeAudioIn call below also unsubscribes this source.
         */
        public void stopKeepRecord() {
            isKeepRecord = false;
            if (mOpenCount > 0) {
                closeAudioIn();
            } else {
                removeListener(this);
            }
        }

        @Override
        public int openAudioIn() {
            LogUtils.i(TAG, "openAudioIn：" + audioOpenCount + " isRecording: " + isRecording());
            // Only an open that finds no opens and no capture starts recording. For example, two
            // sources opening give a count of 2 with one start call.
            if (audioOpenCount == 0 && !isRecording()) {
                AudioRecordManager2.this.start();
                LogUtils.i(TAG, "real openAudioIn");
            }

            audioOpenCount++;
            mOpenCount++;
            // addListener ignores duplicates, so repeated opens by one source subscribe it only
            // once.
            addListener(this);
            return 0;
        }

        @Override
        public int readData(byte[] buffer, int length) {

            try {
                return mByteArrayQueue.read(buffer, length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns 0 when the queue read throws.
            return 0;
        }

        @Override
        public int closeAudioIn() {
            LogUtils.i(TAG, "closeAudioIn");
            if (mOpenCount > 0) {
                mOpenCount--;
            }
            // Only the last close across all sources stops capture: 2→1 keeps recording, 1→0 calls
            // stop. Neither counter drops below zero.
            if (audioOpenCount > 0) {
                audioOpenCount--;
                if (audioOpenCount == 0) {
                    AudioRecordManager2.this.stop();
                    LogUtils.i(TAG, "real closeAudioIn");
                }
            } else {
                audioOpenCount = 0;
            }
            if (!isKeepRecord) {
                removeListener(this);
            }
            return 0;
        }


        @Override
        public void onRecording(byte[] bytes, int offset, int length) {
            try {
                // Offset is not used; readAudio always delivers chunks from offset 0.
                mByteArrayQueue.write(bytes, length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void finishRecord() {
        }
    }


}
