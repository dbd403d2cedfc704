/*
 * Streams audio to a remote speech recognizer and reports partial and final transcripts through an
 * AsrListener. init stores the listener, opens the pull-mode AudioIo buffer and creates mApi if it
 * is not yet set. setAudioProvider supplies the source that the buffer pulls from. start runs a
 * PollingThread whose onInit opens the request stream and sends the recognition config, whose
 * onPolling sends audio in chunks of up to 1024 bytes, and whose onStop completes the stream.
 * Response callbacks forward partial text and report onFinish at most once per session, and one
 * shared instance is reached through getInstance.
 */
package com.renberia.watch.manager;

import c.a.o1.g;
import c.a.q0;
import c.a.r0;

import com.dravavio.comm.util.CommLog;
import com.google.protobuf.ByteString;
import com.renberia.watch.util.audio.AudioIo;
import com.renberia.watch.util.audio.PollingListener;
import com.renberia.watch.util.audio.PollingThread;
import com.lansalia.cloud.speech.v1.SpeechProto$ModelSelection;
import com.lansalia.cloud.speech.v1.SpeechProto$RecognitionConfig;
import com.lansalia.cloud.speech.v1.SpeechProto$SpeechRecognitionAlternative;
import com.lansalia.cloud.speech.v1.SpeechProto$StreamingRecognitionConfig;
import com.lansalia.cloud.speech.v1.SpeechProto$StreamingRecognitionResult;
import com.lansalia.cloud.speech.v1.SpeechProto$StreamingRecognizeRequest;
import com.lansalia.cloud.speech.v1.SpeechProto$StreamingRecognizeResponse;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StreamingTranscribe2 {


    private boolean isContinue = true;

    private static final Logger logger = Logger.getLogger(StreamingTranscribe2.class.getName());

    /**
     * Stays empty until setServerUrl gets a non-empty value. init reads it only while mApi is
     * null, so a later change has no effect until destroy clears mApi.
     */
    private String serverAddress = "";
    /**
     * Read when each session's config is built in onInit, so a change applies from the next start.
     */
    private String modelName = "";
    private int sampleRate = 16000;
    /**
     * addPunctuation and sampleRate go into typed config fields, while the next four options are
     * joined into one flag string in onInit.
     */
    private boolean addPunctuation = true;
    private boolean convertNumbers = true;
    private boolean oral2written = true;
    private boolean needTimeinfo = false;
    private int pauseTime = 80;
    com.lansalia.cloud.speech.v1.c_2.b_2 mApi;
    AsrListener mAsrListener;
    PollingThread polling;
    /**
     * True from the polling thread's onResume until its onStop; isRecognize returns it.
     */
    boolean isWorking = false;

    /**
     * The polling thread reads from this buffer, which in turn pulls bytes from the source given
     * to setAudioProvider.
     */
    AudioIo ioConverter = new AudioIo(AudioIo.MODE_PULL);

    public interface IAudioProvider {
        public int readBytes(byte[] dst, int offset, int size) throws InterruptedException;
    }

    public static abstract class AsrListener {

        public abstract void onReady();

        public abstract void onVolume(int vol);

        public abstract void onTalkStart();

        public abstract void onTalkEnd();

        public abstract void onFinish(int result, String message);

        public abstract void onPartial(String msg);
    }

    /**
     * The JVM initialises the holder class the first time getInstance runs, which creates the
     * shared instance lazily and thread-safely.
     */
    private static class InstanceHolder {
        private static StreamingTranscribe2 instance = new StreamingTranscribe2();
    }

    public static StreamingTranscribe2 getInstance() {
        return InstanceHolder.instance;
    }

    private void info(String msg, Object... params) {
        logger.log(Level.INFO, msg, params);
    }

    private void warning(String msg, Object... params) {
        logger.log(Level.WARNING, msg, params);
    }

    public StreamingTranscribe2() {
    }

    /**
     * Must run before start, because the polling thread's onInit calls mApi.
     */
    public void init(AsrListener asrListener) {
        mAsrListener = asrListener;
        ioConverter.configure(1024 * 512, 1024, true);
        ioConverter.open();
        // mApi is built only once. destroy sets it back to null, so the next init rebuilds it with
        // the current serverAddress.
        if (mApi==null){
            mApi = com.lansalia.cloud.speech.v1.c_2.b(r0.b(serverAddress).c().a());
        }
    }

    public void destroy() {
        if (polling != null) {
            try {
                polling.stop();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ioConverter.close();

        if (mApi != null) {
            q0 channel = (q0) mApi.b();
            channel.i();
            // Clearing mApi lets a later init create a new one.
            mApi = null;
        }
    }


    /**
     * Synchronized with stop so at most one session thread exists. While polling is set, start
     * does nothing; stop clears polling so a new session can start.
     */
    public synchronized void start() {
        if (polling != null) {
            return;
        }
        ioConverter.setActive(true);

        polling = new PollingThread(new PollingListener() {

            g<SpeechProto$StreamingRecognizeRequest> requestObserver;
            // A fresh listener object is created on each start, so this flag is reset for every
            // session.
            AtomicBoolean isCallback = new AtomicBoolean(false);

            @Override
            public void onInit() {

                // onPolling and onStop both use requestObserver, so they depend on onInit having
                // run first.
                requestObserver =
                        mApi.e(
                                new g<SpeechProto$StreamingRecognizeResponse>() {
                                    @Override
                                    public void onNext(SpeechProto$StreamingRecognizeResponse response) {
                                        // Only the first result and its first alternative are
                                        // read. Both branches store the text in curResult so that
                                        // onCompleted can report the last text seen.
                                        SpeechProto$StreamingRecognitionResult s = response.getResultsList().get(0);
                                        if(s.getIsFinal()){
                                            SpeechProto$SpeechRecognitionAlternative synHeaderInfo = s.getAlternativesList().get(0);
                                            String str = synHeaderInfo.getTranscript();
                                            info("final" + str);
                                            curResult = str;
                                            finalCallback(0, str);
                                        }else {
                                            SpeechProto$SpeechRecognitionAlternative synHeaderInfo = s.getAlternativesList().get(0);
                                            String str = synHeaderInfo.getTranscript();
                                            info("partial" + str);
                                            curResult = str;
                                            if(mAsrListener != null){
                                                mAsrListener.onPartial(str);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        warning("Error: when reading Response: ", t.getMessage());
                                        finalCallback(-1, t.getMessage());
                                    }
                                    @Override
                                    public void onCompleted() {
                                        // If the stream completes without a final result, the last
                                        // partial text is reported with code 0. If no response
                                        // arrived at all, curResult is still null.
                                        finalCallback(0,curResult);
                                    }
                                    // Reports the result only once per session
                                    private void finalCallback(int code, String msg){
                                        // Of a final result, an error and completion, only the
                                        // first to arrive reaches onFinish. Later ones in the same
                                        // session are dropped.
                                        if(isCallback.compareAndSet(false, true)){
                                            if(mAsrListener != null){
                                                mAsrListener.onFinish(code,msg);
                                            }
                                        }
                                    }
                                });


                SpeechProto$ModelSelection modelSelection = SpeechProto$ModelSelection.newBuilder().a(modelName).build();
                // With the default field values, the flag string reads "--convert-numbers=true
                // --oral2written=true --segmentation=false --need-timeinfo=false --pause-time=80".
                SpeechProto$RecognitionConfig galileoConfig =
                        SpeechProto$RecognitionConfig.newBuilder()
                                .b("zh-CN")//lang_code
                                .a(addPunctuation)//applypunc
                                .d(sampleRate)//audio_sample_rate
                                .e("--convert-numbers=" + convertNumbers + " --oral2written=" + oral2written +" --segmentation=" + false+" --need-timeinfo=" + needTimeinfo + " --pause-time="+pauseTime)
                                .c(modelSelection)
                                .build();

                SpeechProto$StreamingRecognizeRequest request =
                        SpeechProto$StreamingRecognizeRequest.newBuilder().b(SpeechProto$StreamingRecognitionConfig.newBuilder().a(galileoConfig).build()).build();
                // The config goes out as the first request, before any audio chunk that onPolling
                // sends.
                requestObserver.onNext(request); // send the config

            }

            @Override
            public void onResume() {
                isWorking = true;
                ioConverter.setRunning(true);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {
                // Stopping the buffer first and then completing the request stream ends the
                // session's audio side.
                isWorking = false;
                ioConverter.setRunning(false);
                requestObserver.onCompleted();
            }

            // This array is reused on every poll. That is sound because ByteString.copyFrom copies
            // only the first actual bytes into each request.
            byte[] data = new byte[1024];
            String curResult;

            @Override
            public void onPolling() throws InterruptedException {
                int actual = ioConverter.read(data, 0, data.length);
                // A read of zero or fewer bytes sends nothing on that poll.
                if (actual > 0) {
                    SpeechProto$StreamingRecognizeRequest request =
                            SpeechProto$StreamingRecognizeRequest.newBuilder()
                                    .a(ByteString.copyFrom(data, 0, actual))
                                    .build();
                    requestObserver.onNext(request); // send the content
                }
            }
        });

        polling.start();
    }

    /**
     * An InterruptedException from polling.stop is only printed, and polling is cleared anyway, so
     * start can run again.
     */
    public synchronized void stop() {
        ioConverter.setActive(false);
        if (polling != null) {
            try {
                polling.stop();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            polling = null;
        }
    }

    public boolean isRecognize() {
        return isWorking;
    }

    /**
     * Each pull by the buffer calls p.readBytes, and an InterruptedException from it propagates to
     * the reader.
     */
    public void setAudioProvider(IAudioProvider p) {
        ioConverter.setSource(new AudioIo.Source() {
            @Override
            public int onPut(byte[] dst, int offset, int size) throws InterruptedException {
                return p.readBytes(dst, offset, size);
            }
        });
    }

    /**
     * A null or empty url is ignored and the previous address is kept.
     */
    public void setServerUrl(String url) {
        CommLog.log("set url" + url);
        if (url==null){
            return;
        }
        if (!url.isEmpty()) {
            serverAddress = url;
        }
    }

    /**
     * A null or empty name is ignored and the previous model is kept.
     */
    public void setModelName(String name) {
        CommLog.log("setModelName" +name);
        if (name==null){
            return;
        }
        if (!name.isEmpty()) {
            modelName = name;
        }
    }

}
