package com.lansalia.cloud.speech.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

/**
 * Messages of the streaming speech recognition service (protobuf lite), the companion of
 * {@link SpeechGrpc} and {@link ModelConfigProto}.
 */
public final class SpeechProto {
    private SpeechProto() {
    }


    public static final class ModelSelection extends GeneratedMessageLite<ModelSelection, ModelSelection.Builder> {
        public static final int MODEL_NAME_FIELD_NUMBER = 1;
        private String modelName_ = "";
        private static final ModelSelection DEFAULT_INSTANCE = new ModelSelection();
        private static volatile Parser<ModelSelection> PARSER;

        private ModelSelection() {
        }

        public String getModelName() {
            return modelName_;
        }

        private void setModelName(String value) {
            value.getClass();
            modelName_ = value;
        }

        public static ModelSelection parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ModelSelection();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"modelName_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ModelSelection> parser = PARSER;
                    if (parser == null) {
                        synchronized (ModelSelection.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ModelSelection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ModelSelection> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ModelSelection.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ModelSelection, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setModelName(String value) {
                copyOnWrite();
                instance.setModelName(value);
                return this;
            }
        }
    }

    public static final class RecognitionConfig extends GeneratedMessageLite<RecognitionConfig, RecognitionConfig.Builder> {
        public static final int LANGUAGE_CODE_FIELD_NUMBER = 1;
        public static final int SAMPLE_RATE_HERTZ_FIELD_NUMBER = 2;
        public static final int ENABLE_AUTOMATIC_PUNCTUATION_FIELD_NUMBER = 3;
        public static final int MODEL_SELECTION_FIELD_NUMBER = 4;
        public static final int VENDOR_PROPRIETARY_CONFIG_FIELD_NUMBER = 5;
        private String languageCode_ = "";
        private int sampleRateHertz_ = 0;
        private boolean enableAutomaticPunctuation_ = false;
        private ModelSelection modelSelection_;
        private String vendorProprietaryConfig_ = "";
        private static final RecognitionConfig DEFAULT_INSTANCE = new RecognitionConfig();
        private static volatile Parser<RecognitionConfig> PARSER;

        private RecognitionConfig() {
        }

        public String getLanguageCode() {
            return languageCode_;
        }

        private void setLanguageCode(String value) {
            value.getClass();
            languageCode_ = value;
        }

        public int getSampleRateHertz() {
            return sampleRateHertz_;
        }

        private void setSampleRateHertz(int value) {
            sampleRateHertz_ = value;
        }

        public boolean getEnableAutomaticPunctuation() {
            return enableAutomaticPunctuation_;
        }

        private void setEnableAutomaticPunctuation(boolean value) {
            enableAutomaticPunctuation_ = value;
        }

        public boolean hasModelSelection() {
            return modelSelection_ != null;
        }

        public ModelSelection getModelSelection() {
            return modelSelection_ == null ? ModelSelection.getDefaultInstance() : modelSelection_;
        }

        private void setModelSelection(ModelSelection value) {
            value.getClass();
            modelSelection_ = value;
        }

        public String getVendorProprietaryConfig() {
            return vendorProprietaryConfig_;
        }

        private void setVendorProprietaryConfig(String value) {
            value.getClass();
            vendorProprietaryConfig_ = value;
        }

        public static RecognitionConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RecognitionConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0007\u0004\u0009\u0005\u0208", new Object[]{"languageCode_", "sampleRateHertz_", "enableAutomaticPunctuation_", "modelSelection_", "vendorProprietaryConfig_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RecognitionConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (RecognitionConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static RecognitionConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RecognitionConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(RecognitionConfig.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RecognitionConfig, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setLanguageCode(String value) {
                copyOnWrite();
                instance.setLanguageCode(value);
                return this;
            }

            public Builder setSampleRateHertz(int value) {
                copyOnWrite();
                instance.setSampleRateHertz(value);
                return this;
            }

            public Builder setEnableAutomaticPunctuation(boolean value) {
                copyOnWrite();
                instance.setEnableAutomaticPunctuation(value);
                return this;
            }

            public Builder setModelSelection(ModelSelection value) {
                copyOnWrite();
                instance.setModelSelection(value);
                return this;
            }

            public Builder setVendorProprietaryConfig(String value) {
                copyOnWrite();
                instance.setVendorProprietaryConfig(value);
                return this;
            }
        }
    }

    public static final class StreamingRecognitionConfig extends GeneratedMessageLite<StreamingRecognitionConfig, StreamingRecognitionConfig.Builder> {
        public static final int CONFIG_FIELD_NUMBER = 1;
        private RecognitionConfig config_;
        private static final StreamingRecognitionConfig DEFAULT_INSTANCE = new StreamingRecognitionConfig();
        private static volatile Parser<StreamingRecognitionConfig> PARSER;

        private StreamingRecognitionConfig() {
        }

        public boolean hasConfig() {
            return config_ != null;
        }

        public RecognitionConfig getConfig() {
            return config_ == null ? RecognitionConfig.getDefaultInstance() : config_;
        }

        private void setConfig(RecognitionConfig value) {
            value.getClass();
            config_ = value;
        }

        public static StreamingRecognitionConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StreamingRecognitionConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009", new Object[]{"config_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StreamingRecognitionConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (StreamingRecognitionConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static StreamingRecognitionConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StreamingRecognitionConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(StreamingRecognitionConfig.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StreamingRecognitionConfig, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setConfig(RecognitionConfig value) {
                copyOnWrite();
                instance.setConfig(value);
                return this;
            }
        }
    }

    public static final class StreamingRecognizeRequest extends GeneratedMessageLite<StreamingRecognizeRequest, StreamingRecognizeRequest.Builder> {
        public static final int STREAMING_CONFIG_FIELD_NUMBER = 1;
        public static final int AUDIO_CONTENT_FIELD_NUMBER = 2;
        private StreamingRecognitionConfig streamingConfig_;
        private ByteString audioContent_ = ByteString.EMPTY;
        private static final StreamingRecognizeRequest DEFAULT_INSTANCE = new StreamingRecognizeRequest();
        private static volatile Parser<StreamingRecognizeRequest> PARSER;

        private StreamingRecognizeRequest() {
        }

        public boolean hasStreamingConfig() {
            return streamingConfig_ != null;
        }

        public StreamingRecognitionConfig getStreamingConfig() {
            return streamingConfig_ == null ? StreamingRecognitionConfig.getDefaultInstance() : streamingConfig_;
        }

        private void setStreamingConfig(StreamingRecognitionConfig value) {
            value.getClass();
            streamingConfig_ = value;
        }

        public ByteString getAudioContent() {
            return audioContent_;
        }

        private void setAudioContent(ByteString value) {
            value.getClass();
            audioContent_ = value;
        }

        public static StreamingRecognizeRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StreamingRecognizeRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\n", new Object[]{"streamingConfig_", "audioContent_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StreamingRecognizeRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (StreamingRecognizeRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static StreamingRecognizeRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StreamingRecognizeRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(StreamingRecognizeRequest.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StreamingRecognizeRequest, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStreamingConfig(StreamingRecognitionConfig value) {
                copyOnWrite();
                instance.setStreamingConfig(value);
                return this;
            }

            public Builder setAudioContent(ByteString value) {
                copyOnWrite();
                instance.setAudioContent(value);
                return this;
            }
        }
    }

    public static final class StreamingRecognizeResponse extends GeneratedMessageLite<StreamingRecognizeResponse, StreamingRecognizeResponse.Builder> {
        public static final int RESULTS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<StreamingRecognitionResult> results_ = emptyProtobufList();
        private static final StreamingRecognizeResponse DEFAULT_INSTANCE = new StreamingRecognizeResponse();
        private static volatile Parser<StreamingRecognizeResponse> PARSER;

        private StreamingRecognizeResponse() {
        }

        public List<StreamingRecognitionResult> getResultsList() {
            return results_;
        }

        public int getResultsCount() {
            return results_.size();
        }

        public StreamingRecognitionResult getResults(int index) {
            return results_.get(index);
        }

        private void addResults(StreamingRecognitionResult value) {
            value.getClass();
            if (!results_.isModifiable()) {
                results_ = mutableCopy(results_);
            }
            results_.add(value);
        }

        public static StreamingRecognizeResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StreamingRecognizeResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"results_", StreamingRecognitionResult.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StreamingRecognizeResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (StreamingRecognizeResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static StreamingRecognizeResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StreamingRecognizeResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(StreamingRecognizeResponse.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StreamingRecognizeResponse, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public List<StreamingRecognitionResult> getResultsList() {
                return Collections.unmodifiableList(instance.getResultsList());
            }

            public Builder addResults(StreamingRecognitionResult value) {
                copyOnWrite();
                instance.addResults(value);
                return this;
            }
        }
    }

    public static final class StreamingRecognitionResult extends GeneratedMessageLite<StreamingRecognitionResult, StreamingRecognitionResult.Builder> {
        public static final int ALTERNATIVES_FIELD_NUMBER = 1;
        public static final int IS_FINAL_FIELD_NUMBER = 2;
        private Internal.ProtobufList<SpeechRecognitionAlternative> alternatives_ = emptyProtobufList();
        private boolean isFinal_ = false;
        private static final StreamingRecognitionResult DEFAULT_INSTANCE = new StreamingRecognitionResult();
        private static volatile Parser<StreamingRecognitionResult> PARSER;

        private StreamingRecognitionResult() {
        }

        public List<SpeechRecognitionAlternative> getAlternativesList() {
            return alternatives_;
        }

        public int getAlternativesCount() {
            return alternatives_.size();
        }

        public SpeechRecognitionAlternative getAlternatives(int index) {
            return alternatives_.get(index);
        }

        private void addAlternatives(SpeechRecognitionAlternative value) {
            value.getClass();
            if (!alternatives_.isModifiable()) {
                alternatives_ = mutableCopy(alternatives_);
            }
            alternatives_.add(value);
        }

        public boolean getIsFinal() {
            return isFinal_;
        }

        private void setIsFinal(boolean value) {
            isFinal_ = value;
        }

        public static StreamingRecognitionResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StreamingRecognitionResult();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0007", new Object[]{"alternatives_", SpeechRecognitionAlternative.class, "isFinal_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StreamingRecognitionResult> parser = PARSER;
                    if (parser == null) {
                        synchronized (StreamingRecognitionResult.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static StreamingRecognitionResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StreamingRecognitionResult> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(StreamingRecognitionResult.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StreamingRecognitionResult, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public List<SpeechRecognitionAlternative> getAlternativesList() {
                return Collections.unmodifiableList(instance.getAlternativesList());
            }

            public Builder addAlternatives(SpeechRecognitionAlternative value) {
                copyOnWrite();
                instance.addAlternatives(value);
                return this;
            }

            public Builder setIsFinal(boolean value) {
                copyOnWrite();
                instance.setIsFinal(value);
                return this;
            }
        }
    }

    public static final class SpeechRecognitionAlternative extends GeneratedMessageLite<SpeechRecognitionAlternative, SpeechRecognitionAlternative.Builder> {
        public static final int TRANSCRIPT_FIELD_NUMBER = 1;
        private String transcript_ = "";
        private static final SpeechRecognitionAlternative DEFAULT_INSTANCE = new SpeechRecognitionAlternative();
        private static volatile Parser<SpeechRecognitionAlternative> PARSER;

        private SpeechRecognitionAlternative() {
        }

        public String getTranscript() {
            return transcript_;
        }

        private void setTranscript(String value) {
            value.getClass();
            transcript_ = value;
        }

        public static SpeechRecognitionAlternative parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SpeechRecognitionAlternative();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"transcript_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SpeechRecognitionAlternative> parser = PARSER;
                    if (parser == null) {
                        synchronized (SpeechRecognitionAlternative.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static SpeechRecognitionAlternative getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SpeechRecognitionAlternative> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SpeechRecognitionAlternative.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SpeechRecognitionAlternative, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setTranscript(String value) {
                copyOnWrite();
                instance.setTranscript(value);
                return this;
            }
        }
    }
}
