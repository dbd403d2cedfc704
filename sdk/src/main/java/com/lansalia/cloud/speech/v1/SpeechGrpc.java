/*
 * Describes the single bidirectional streaming call of a speech service for gRPC and provides an
 * async stub that opens it over a Channel. The method descriptor is built lazily once and then
 * shared by every stub. Each streamingRecognize call starts a new call on the channel with the
 * stub's options. It returns the observer that requests are written into, while responses arrive
 * on the observer passed in.
 */
package com.lansalia.cloud.speech.v1;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

/**
 * Client of the streaming speech recognition service: one bidirectional call, StreamingRecognize,
 * that takes a config request, then audio requests, and answers with transcripts.
 */
public final class SpeechGrpc {

    /**
     * Joined with the method name by generateFullMethodName to form the full name the channel
     * routes the call by.
     */
    public static final String SERVICE_NAME = "lansalia.cloud.speech.v1.Speech";

    /**
     * Volatile so that double-checked locking publishes only a fully built descriptor to other
     * threads.
     */
    private static volatile MethodDescriptor<SpeechProto.StreamingRecognizeRequest, SpeechProto.StreamingRecognizeResponse> getStreamingRecognizeMethod;

    private SpeechGrpc() {
    }

    public static MethodDescriptor<SpeechProto.StreamingRecognizeRequest, SpeechProto.StreamingRecognizeResponse> getStreamingRecognizeMethod() {
        MethodDescriptor<SpeechProto.StreamingRecognizeRequest, SpeechProto.StreamingRecognizeResponse> method = getStreamingRecognizeMethod;
        if (method == null) {
            synchronized (SpeechGrpc.class) {
                // Read again under the lock, because another thread may have built the descriptor
                // between the first check and taking the lock. This way all callers share one
                // instance.
                method = getStreamingRecognizeMethod;
                if (method == null) {
                    // The marshallers use the default instances of the lite messages to serialise
                    // outgoing requests and parse incoming responses.
                    method = MethodDescriptor.<SpeechProto.StreamingRecognizeRequest, SpeechProto.StreamingRecognizeResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "StreamingRecognize"))
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(SpeechProto.StreamingRecognizeRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(SpeechProto.StreamingRecognizeResponse.getDefaultInstance()))
                            .build();
                    getStreamingRecognizeMethod = method;
                }
            }
        }
        return method;
    }

    public static SpeechStub newStub(Channel channel) {
        return new SpeechStub(channel, CallOptions.DEFAULT);
    }

    public static final class SpeechStub extends AbstractAsyncStub<SpeechStub> {
        private SpeechStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected SpeechStub build(Channel channel, CallOptions callOptions) {
            // AbstractStub's with… methods call this to copy the stub with changed call options on
            // the same channel.
            return new SpeechStub(channel, callOptions);
        }

        public StreamObserver<SpeechProto.StreamingRecognizeRequest> streamingRecognize(StreamObserver<SpeechProto.StreamingRecognizeResponse> responseObserver) {
            // Each call opens a fresh call on the channel. Ending the request side, with
            // onCompleted or onError on the returned observer, is left to the caller.
            return ClientCalls.asyncBidiStreamingCall(getChannel().newCall(getStreamingRecognizeMethod(), getCallOptions()), responseObserver);
        }
    }
}
