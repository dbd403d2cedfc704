/*
 * Bridges an audio input pipeline to a gRPC streaming speech recognizer. Each start submits a
 * session task to a single-thread executor. The task opens a bidirectional stream, sends the
 * recognition config, then turns on audio writes and forwards chunks read from the shared
 * ByteTransition until it is interrupted. The input pipeline writes into that buffer only while
 * enableWriteAudio is set. futureMap holds each open session's future under its id; a final
 * result, an error or stop removes the entry, and callbacks whose id is gone dispatch nothing.
 */
package com.dravavio.streamingtranscribeasraction;

import com.dravavio.abstractaction.ASRAction;
import com.dravavio.action.ByteWrapper;
import com.dravavio.action.InputPipeline;
import com.dravavio.registry.RegistryManager;
import com.google.protobuf.ByteString;
import com.lansalia.cloud.speech.v1.SpeechGrpc;
import com.lansalia.cloud.speech.v1.SpeechProto;

import io.grpc.ManagedChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 该类主要用于{@link InputPipeline}与{@link ExecutorService}联系的桥梁,保证音频流与grpc识别服务同步
 */
public class StreamingTranscribeASRAction extends ASRAction {

    /**
     * Registry key whose value is used in init as the gRPC channel target.
     */
    public static final String STREAMING_TRANSCRIBE_SERVER_ADDRESS = "/StreamingTranscribe/ServerAddress";
    /**
     * Static counter, so ids increase across all instances; callbacks compare their captured id
     * against futureMap to tell current sessions from ended ones.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);//确定grpc合法的回调结果
    private SpeechGrpc.SpeechStub mApi;
    private AtomicBoolean enableWriteAudio = new AtomicBoolean(false);//控制是否向缓冲区写入音频
    /**
     * Shared between the pipeline writer and the session reader; each read asks for up to
     * buffer.length bytes.
     */
    private final ByteTransition byteTransition = new ByteTransition(2048);
    /**
     * Only one session loop runs at a time; a later start's task waits in the queue until the
     * running loop is interrupted.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();//在单线程中执行识别任务
    /**
     * TreeMap orders entries by id, so getFirstEntry returns the oldest open session.
     */
    private final Map<Integer, Future> futureMap = new TreeMap<>();//如果该流处于打开状态需要被cancel

    @Override
    public void init() {
        // Must run before start, because the session task uses mApi to open the stream; the
        // channel is built without TLS.
        mApi = SpeechGrpc.newStub(ManagedChannelBuilder.forTarget(RegistryManager.getInstance().get(STREAMING_TRANSCRIBE_SERVER_ADDRESS)).usePlaintext().build());
    }

    protected void start(final String receiveId) {
        // Taken before submit so the callbacks can capture it.
        final int id = nextID();
        // The future is stored while the lock is held, so a callback's synchronized check cannot
        // run before the entry exists.
        synchronized (futureMap) {//与取消操作同步
            futureMap.put(id, executorService.submit(new Runnable() {
                @Override
                public void run() {
                    final int length = byteTransition.buffer.length;
                    final byte[] data = new byte[length];
                    StreamObserver<SpeechProto.StreamingRecognizeRequest> requestStreamObserver = mApi.streamingRecognize(
                            new StreamObserver<SpeechProto.StreamingRecognizeResponse>() {//grpc服务器返回数据
                                @Override
                                public void onNext(SpeechProto.StreamingRecognizeResponse value) {
                                    // Uses only the first result and its first alternative; an
                                    // empty list would throw here.
                                    final SpeechProto.StreamingRecognitionResult result = value.getResultsList().get(0);
                                    final String text = result.getAlternativesList().get(0).getTranscript();
                                    // A final result ends the session: the entry is removed and
                                    // the task cancelled, so later responses for this id are
                                    // dropped.
                                    if (result.getIsFinal()) {
                                        if (containWithRemoveIdAndCancel()) {
                                            dispatchOnRecognizeResult(receiveId, text);
                                        }
                                    } else {
                                        // Partial results leave the entry in place; this check is
                                        // not made under the lock.
                                        if (futureMap.containsKey(id)) {
                                            dispatchOnRecognizePartial(receiveId, text);
                                        }
                                    }
                                }

                                @Override
                                public void onError(final Throwable t) {
                                    // An error also ends the session; the message text selects the
                                    // reported reason, with -1 as the code for the too-short case.
                                    if (containWithRemoveIdAndCancel()) {
                                        if (t.getMessage() != null && t.getMessage().contains("Failed to read message")) {
                                            dispatchOnRecognizeError(receiveId, "说话时间太短", null, getName(), String.valueOf(-1));
                                        } else if (t.getMessage() != null && (t.getMessage().contains("Unable to resolve host"))) {
                                            dispatchOnRecognizeError(receiveId, "网络异常,请检查网络", null, getName(), t.getMessage());
                                        } else {
                                            dispatchOnRecognizeError(receiveId, "未知异常", null, getName(), t.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                }

                                // Removal and cancel happen together under the lock, so only the
                                // first of a final result or an error for this id returns true and
                                // dispatches.
                                private boolean containWithRemoveIdAndCancel() {
                                    synchronized (futureMap) {
                                        if (futureMap.containsKey(id)) {
                                            //状态还原
                                            futureMap.remove(id).cancel(true);
                                            return true;
                                        }
                                        return false;
                                    }
                                }
                            });
                    //grpc initialization
                    SpeechProto.RecognitionConfig recognitionConfig = SpeechProto.RecognitionConfig.newBuilder()
                            .setLanguageCode("zh-CN")
                            .setEnableAutomaticPunctuation(RegistryManager.getInstance().getBoolean("/QiWu/ASR/EnablePTT", false))
                            .setSampleRateHertz(16000)
                            .setVendorProprietaryConfig("--convert-numbers=true --oral2written=false --segmentation=false --need-timeinfo=false --pause-time=" + RegistryManager.getInstance().getInt("/QiWu/ASR/VadBackTimeOut", 1800) / 10)
                            .setModelSelection(SpeechProto.ModelSelection.newBuilder().setModelName("susie-power-asr-16k").build())
                            .build();
                    //发送识别配置
                    requestStreamObserver.onNext(SpeechProto.StreamingRecognizeRequest.newBuilder()
                            .setStreamingConfig(SpeechProto.StreamingRecognitionConfig.newBuilder()
                                    .setConfig(recognitionConfig
                                    ).build()
                            ).build());
                    // Set only after the config request is sent, so no audio is queued before it;
                    // the config's pause-time is VadBackTimeOut divided by 10, e.g. 1800 gives
                    // 180.
                    enableWriteAudio.set(true);
                    int bytesRead;
                    try {
                        // The loop has no normal exit; it ends only when an InterruptedException
                        // is thrown, as after cancel(true) on this task.
                        while (true) {
                            //read may notify a waiting writer so that it can write
                            bytesRead = byteTransition.read(data, 0, length);
                            //只发送实际读取到的字节
                            if (bytesRead > 0) {
                                // data is reused across reads, so only the first bytesRead bytes
                                // are copied into the request.
                                requestStreamObserver.onNext(SpeechProto.StreamingRecognizeRequest.newBuilder().setAudioContent(ByteString.copyFrom(data, 0, bytesRead)).build());
                            }
                        }
                    } catch (InterruptedException e) {
                        // Execution continues after the catch, so writes are disabled, the buffer
                        // reset and the request stream completed.
                        e.printStackTrace();
                    }
                    //停止写入音频
                    enableWriteAudio.set(false);
                    //reset to invalidate in read and out write
                    //防止stop和下一次start之间的内存操作结果
                    byteTransition.reset();
                    //结束请求流
                    requestStreamObserver.onCompleted();
                }
            }));
        }

    }

    @Override
    protected void stop() {
        // The unsynchronized check skips locking when nothing is open; the check is repeated under
        // the lock before removing.
        if (!futureMap.isEmpty()) {
            synchronized (futureMap) {
                if (!futureMap.isEmpty()) {
                    // Removing the entry first means any later callback for this session
                    // dispatches nothing; the cancel interrupts the loop, which then completes the
                    // stream.
                    futureMap.remove(getFirstEntry(futureMap).getKey()).cancel(true);
                }
            }
        }
    }

    @Override
    protected void sub() {
        // Cancels without removing the entry, so a later final result or error for that id still
        // dispatches.
        if (!futureMap.isEmpty()) {
            //TODO 判定是否属于asr的取消流程
            futureMap.get(getFirstEntry(futureMap).getKey()).cancel(true);
        }
    }

    /**
     * No-op; lexicon updates have no effect here.
     */
    @Override
    protected void updateLexicon(Map<String, List<String>> labelledLexicon, String remoteConfig) {

    }

    /**
     * extra is ignored.
     */
    protected void start(String receiveId, Object extra) {
        start(receiveId);
    }


    @Override
    public InputPipeline createInputPipeline() {
        return new InputPipeline() {
            @Override
            public void onInput(ByteWrapper byteWrapper) throws InterruptedException {
                // Audio that arrives before the config is sent or after the loop ends is dropped.
                if (enableWriteAudio.get()) {
                    byteTransition.write(byteWrapper.bytes, byteWrapper.offset, byteWrapper.length);
                }
            }
        };
    }

    /**
     * Copies the entry set into a list to take its first element; returns null on a null or empty
     * map, which callers avoid by checking isEmpty first.
     */
    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        if (map != null && !map.isEmpty()) {
            return new ArrayList<>(map.entrySet()).get(0);
        }
        return null;
    }

    /**
     * The first id handed out is 1.
     */
    private static int nextID() {
        return ID.incrementAndGet();
    }

    @Override
    public String getName() {
        // Also passed as the source name in every error dispatch.
        return "StreamingTranscribeASR";
    }
}
