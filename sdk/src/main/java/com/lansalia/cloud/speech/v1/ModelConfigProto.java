package com.lansalia.cloud.speech.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ModelConfigProto {
    private ModelConfigProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface ModelConfigOrBuilder extends MessageLiteOrBuilder {
        String getBasePath();

        ByteString getBasePathBytes();

        List<String> getModelNameList();

        int getModelNameCount();

        String getModelName(int index);

        ByteString getModelNameBytes(int index);
    }

    public static final class ModelConfig extends GeneratedMessageLite<ModelConfig, ModelConfig.Builder> implements ModelConfigOrBuilder {
        public static final int BASE_PATH_FIELD_NUMBER = 1;
        private String basePath_ = "";
        public static final int MODEL_NAME_FIELD_NUMBER = 2;
        private Internal.ProtobufList<String> modelName_;
        private static final ModelConfig DEFAULT_INSTANCE = new ModelConfig();
        private static volatile Parser<ModelConfig> PARSER;

        private ModelConfig() {
            this.modelName_ = GeneratedMessageLite.emptyProtobufList();
        }

        public String getBasePath() {
            return this.basePath_;
        }

        public ByteString getBasePathBytes() {
            return ByteString.copyFromUtf8(this.basePath_);
        }

        private void setBasePath(String value) {
            value.getClass();
            this.basePath_ = value;
        }

        private void clearBasePath() {
            this.basePath_ = getDefaultInstance().getBasePath();
        }

        private void setBasePathBytes(ByteString value) {
            com.google.protobuf.GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.basePath_ = value.toStringUtf8();
        }

        public List<String> getModelNameList() {
            return this.modelName_;
        }

        public int getModelNameCount() {
            return this.modelName_.size();
        }

        public String getModelName(int index) {
            return this.modelName_.get(index);
        }

        public ByteString getModelNameBytes(int index) {
            return ByteString.copyFromUtf8(this.modelName_.get(index));
        }

        private void ensureModelNameIsMutable() {
            Internal.ProtobufList<String> tmp = this.modelName_;
            if (!tmp.isModifiable()) {
                this.modelName_ = GeneratedMessageLite.mutableCopy(tmp);
            }

        }

        private void setModelName(int index, String value) {
            value.getClass();
            this.ensureModelNameIsMutable();
            this.modelName_.set(index, value);
        }

        private void addModelName(String value) {
            value.getClass();
            this.ensureModelNameIsMutable();
            this.modelName_.add(value);
        }

        private void addAllModelName(Iterable<String> values) {
            this.ensureModelNameIsMutable();
            AbstractMessageLite.addAll(values, this.modelName_);
        }

        private void clearModelName() {
            this.modelName_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addModelNameBytes(ByteString value) {
            com.google.protobuf.GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.ensureModelNameIsMutable();
            this.modelName_.add(value.toStringUtf8());
        }

        public static ModelConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ModelConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModelConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ModelConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModelConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ModelConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModelConfig parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ModelConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModelConfig parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ModelConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModelConfig parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ModelConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ModelConfig prototype) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ModelConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"basePath_", "modelName_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u021a", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ModelConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized(ModelConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ModelConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ModelConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ModelConfig.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ModelConfig, Builder> implements ModelConfigOrBuilder {
            private Builder() {
                super(ModelConfig.DEFAULT_INSTANCE);
            }

            public String getBasePath() {
                return this.instance.getBasePath();
            }

            public ByteString getBasePathBytes() {
                return this.instance.getBasePathBytes();
            }

            public Builder setBasePath(String value) {
                this.copyOnWrite();
                ((ModelConfig)this.instance).setBasePath(value);
                return this;
            }

            public Builder clearBasePath() {
                this.copyOnWrite();
                ((ModelConfig)this.instance).clearBasePath();
                return this;
            }

            public Builder setBasePathBytes(ByteString value) {
                this.copyOnWrite();
                ((ModelConfig)this.instance).setBasePathBytes(value);
                return this;
            }

            public List<String> getModelNameList() {
                return Collections.unmodifiableList(((ModelConfig)this.instance).getModelNameList());
            }

            public int getModelNameCount() {
                return this.instance.getModelNameCount();
            }

            public String getModelName(int index) {
                return this.instance.getModelName(index);
            }

            public ByteString getModelNameBytes(int index) {
                return this.instance.getModelNameBytes(index);
            }

            public Builder setModelName(int index, String value) {
                this.copyOnWrite();
                ((ModelConfig)this.instance).setModelName(index, value);
                return this;
            }

            public Builder addModelName(String value) {
                this.copyOnWrite();
                ((ModelConfig)this.instance).addModelName(value);
                return this;
            }

            public Builder addAllModelName(Iterable<String> values) {
                this.copyOnWrite();
                ((ModelConfig)this.instance).addAllModelName(values);
                return this;
            }

            public Builder clearModelName() {
                this.copyOnWrite();
                ((ModelConfig)this.instance).clearModelName();
                return this;
            }

            public Builder addModelNameBytes(ByteString value) {
                this.copyOnWrite();
                ((ModelConfig)this.instance).addModelNameBytes(value);
                return this;
            }
        }
    }

    public interface ModelConfigListOrBuilder extends MessageLiteOrBuilder {
        List<ModelConfig> getModelConfigList();

        ModelConfig getModelConfig(int index);

        int getModelConfigCount();
    }

    public static final class ModelConfigList extends GeneratedMessageLite<ModelConfigList, ModelConfigList.Builder> implements ModelConfigListOrBuilder {
        public static final int MODEL_CONFIG_FIELD_NUMBER = 1;
        private Internal.ProtobufList<ModelConfig> modelConfig_;
        private static final ModelConfigList DEFAULT_INSTANCE = new ModelConfigList();
        private static volatile Parser<ModelConfigList> PARSER;

        private ModelConfigList() {
            this.modelConfig_ = emptyProtobufList();
        }

        public List<ModelConfig> getModelConfigList() {
            return this.modelConfig_;
        }

        public List<? extends ModelConfigOrBuilder> getModelConfigOrBuilderList() {
            return this.modelConfig_;
        }

        public int getModelConfigCount() {
            return this.modelConfig_.size();
        }

        public ModelConfig getModelConfig(int index) {
            return this.modelConfig_.get(index);
        }

        public ModelConfigOrBuilder getModelConfigOrBuilder(int index) {
            return this.modelConfig_.get(index);
        }

        private void ensureModelConfigIsMutable() {
            if (!this.modelConfig_.isModifiable()) {
                this.modelConfig_ = GeneratedMessageLite.mutableCopy(this.modelConfig_);
            }

        }

        private void setModelConfig(int index, ModelConfig value) {
            value.getClass();
            this.ensureModelConfigIsMutable();
            this.modelConfig_.set(index, value);
        }

        private void addModelConfig(ModelConfig value) {
            value.getClass();
            this.ensureModelConfigIsMutable();
            this.modelConfig_.add(value);
        }

        private void addModelConfig(int index, ModelConfig value) {
            value.getClass();
            this.ensureModelConfigIsMutable();
            this.modelConfig_.add(index, value);
        }

        private void addAllModelConfig(Iterable<? extends ModelConfig> values) {
            this.ensureModelConfigIsMutable();
            AbstractMessageLite.addAll(values, this.modelConfig_);
        }

        private void clearModelConfig() {
            this.modelConfig_ = emptyProtobufList();
        }

        private void removeModelConfig(int index) {
            this.ensureModelConfigIsMutable();
            this.modelConfig_.remove(index);
        }

        public static ModelConfigList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ModelConfigList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModelConfigList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ModelConfigList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModelConfigList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ModelConfigList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModelConfigList parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ModelConfigList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModelConfigList parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ModelConfigList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModelConfigList parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ModelConfigList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ModelConfigList prototype) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ModelConfigList();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"modelConfig_", ModelConfig.class};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ModelConfigList> parser = PARSER;
                    if (parser == null) {
                        synchronized(ModelConfigList.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ModelConfigList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ModelConfigList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ModelConfigList.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ModelConfigList, Builder> implements ModelConfigListOrBuilder {
            private Builder() {
                super(ModelConfigList.DEFAULT_INSTANCE);
            }

            public List<ModelConfig> getModelConfigList() {
                return Collections.unmodifiableList(((ModelConfigList)this.instance).getModelConfigList());
            }

            public int getModelConfigCount() {
                return this.instance.getModelConfigCount();
            }

            public ModelConfig getModelConfig(int index) {
                return this.instance.getModelConfig(index);
            }

            public Builder setModelConfig(int index, ModelConfig value) {
                this.copyOnWrite();
                ((ModelConfigList)this.instance).setModelConfig(index, value);
                return this;
            }

            public Builder setModelConfig(int index, com.lansalia.cloud.speech.v1.ModelConfigProto.ModelConfig.Builder builderForValue) {
                this.copyOnWrite();
                ((ModelConfigList)this.instance).setModelConfig(index, builderForValue.build());
                return this;
            }

            public Builder addModelConfig(ModelConfig value) {
                this.copyOnWrite();
                ((ModelConfigList)this.instance).addModelConfig(value);
                return this;
            }

            public Builder addModelConfig(int index, ModelConfig value) {
                this.copyOnWrite();
                ((ModelConfigList)this.instance).addModelConfig(index, value);
                return this;
            }

            public Builder addModelConfig(com.lansalia.cloud.speech.v1.ModelConfigProto.ModelConfig.Builder builderForValue) {
                this.copyOnWrite();
                ((ModelConfigList)this.instance).addModelConfig(builderForValue.build());
                return this;
            }

            public Builder addModelConfig(int index, com.lansalia.cloud.speech.v1.ModelConfigProto.ModelConfig.Builder builderForValue) {
                this.copyOnWrite();
                ((ModelConfigList)this.instance).addModelConfig(index, builderForValue.build());
                return this;
            }

            public Builder addAllModelConfig(Iterable<? extends ModelConfig> values) {
                this.copyOnWrite();
                ((ModelConfigList)this.instance).addAllModelConfig(values);
                return this;
            }

            public Builder clearModelConfig() {
                this.copyOnWrite();
                ((ModelConfigList)this.instance).clearModelConfig();
                return this;
            }

            public Builder removeModelConfig(int index) {
                this.copyOnWrite();
                ((ModelConfigList)this.instance).removeModelConfig(index);
                return this;
            }
        }
    }

    public interface ModelServerConfigOrBuilder extends MessageLiteOrBuilder {
        boolean hasModelConfigList();

        ModelConfigList getModelConfigList();

        boolean hasCustomModelConfig();

        Any getCustomModelConfig();

        ModelServerConfig.ConfigCase getConfigCase();
    }

    public static final class ModelServerConfig extends GeneratedMessageLite<ModelServerConfig, ModelServerConfig.Builder> implements ModelServerConfigOrBuilder {
        private int configCase_ = 0;
        private Object config_;
        public static final int MODEL_CONFIG_LIST_FIELD_NUMBER = 1;
        public static final int CUSTOM_MODEL_CONFIG_FIELD_NUMBER = 2;
        private static final ModelServerConfig DEFAULT_INSTANCE = new ModelServerConfig();
        private static volatile Parser<ModelServerConfig> PARSER;

        private ModelServerConfig() {
        }

        public ConfigCase getConfigCase() {
            return ConfigCase.forNumber(this.configCase_);
        }

        private void clearConfig() {
            this.configCase_ = 0;
            this.config_ = null;
        }

        public boolean hasModelConfigList() {
            return this.configCase_ == 1;
        }

        public ModelConfigList getModelConfigList() {
            return this.configCase_ == 1 ? (ModelConfigList)this.config_ : ModelConfigList.getDefaultInstance();
        }

        private void setModelConfigList(ModelConfigList value) {
            value.getClass();
            this.config_ = value;
            this.configCase_ = 1;
        }

        private void mergeModelConfigList(ModelConfigList value) {
            value.getClass();
            if (this.configCase_ == 1 && this.config_ != ModelConfigList.getDefaultInstance()) {
                this.config_ = ((com.lansalia.cloud.speech.v1.ModelConfigProto.ModelConfigList.Builder)ModelConfigList.newBuilder((ModelConfigList)this.config_).mergeFrom(value)).buildPartial();
            } else {
                this.config_ = value;
            }

            this.configCase_ = 1;
        }

        private void clearModelConfigList() {
            if (this.configCase_ == 1) {
                this.configCase_ = 0;
                this.config_ = null;
            }

        }

        public boolean hasCustomModelConfig() {
            return this.configCase_ == 2;
        }

        public Any getCustomModelConfig() {
            return this.configCase_ == 2 ? (Any)this.config_ : Any.getDefaultInstance();
        }

        private void setCustomModelConfig(Any value) {
            value.getClass();
            this.config_ = value;
            this.configCase_ = 2;
        }

        private void mergeCustomModelConfig(Any value) {
            value.getClass();
            if (this.configCase_ == 2 && this.config_ != Any.getDefaultInstance()) {
                this.config_ = ((com.google.protobuf.Any.Builder)Any.newBuilder((Any)this.config_).mergeFrom(value)).buildPartial();
            } else {
                this.config_ = value;
            }

            this.configCase_ = 2;
        }

        private void clearCustomModelConfig() {
            if (this.configCase_ == 2) {
                this.configCase_ = 0;
                this.config_ = null;
            }

        }

        public static ModelServerConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ModelServerConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModelServerConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ModelServerConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModelServerConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ModelServerConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModelServerConfig parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ModelServerConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModelServerConfig parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ModelServerConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModelServerConfig parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ModelServerConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ModelServerConfig prototype) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ModelServerConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"config_", "configCase_", ModelConfigList.class, Any.class};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ModelServerConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized(ModelServerConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ModelServerConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ModelServerConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ModelServerConfig.class, DEFAULT_INSTANCE);
        }

        public static enum ConfigCase {
            MODEL_CONFIG_LIST(1),
            CUSTOM_MODEL_CONFIG(2),
            CONFIG_NOT_SET(0);

            private final int value;

            private ConfigCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static ConfigCase valueOf(int value) {
                return forNumber(value);
            }

            public static ConfigCase forNumber(int value) {
                switch (value) {
                    case 0:
                        return CONFIG_NOT_SET;
                    case 1:
                        return MODEL_CONFIG_LIST;
                    case 2:
                        return CUSTOM_MODEL_CONFIG;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ModelServerConfig, Builder> implements ModelServerConfigOrBuilder {
            private Builder() {
                super(ModelServerConfig.DEFAULT_INSTANCE);
            }

            public ConfigCase getConfigCase() {
                return this.instance.getConfigCase();
            }

            public Builder clearConfig() {
                this.copyOnWrite();
                ((ModelServerConfig)this.instance).clearConfig();
                return this;
            }

            public boolean hasModelConfigList() {
                return this.instance.hasModelConfigList();
            }

            public ModelConfigList getModelConfigList() {
                return this.instance.getModelConfigList();
            }

            public Builder setModelConfigList(ModelConfigList value) {
                this.copyOnWrite();
                ((ModelServerConfig)this.instance).setModelConfigList(value);
                return this;
            }

            public Builder setModelConfigList(com.lansalia.cloud.speech.v1.ModelConfigProto.ModelConfigList.Builder builderForValue) {
                this.copyOnWrite();
                ((ModelServerConfig)this.instance).setModelConfigList(builderForValue.build());
                return this;
            }

            public Builder mergeModelConfigList(ModelConfigList value) {
                this.copyOnWrite();
                ((ModelServerConfig)this.instance).mergeModelConfigList(value);
                return this;
            }

            public Builder clearModelConfigList() {
                this.copyOnWrite();
                ((ModelServerConfig)this.instance).clearModelConfigList();
                return this;
            }

            public boolean hasCustomModelConfig() {
                return this.instance.hasCustomModelConfig();
            }

            public Any getCustomModelConfig() {
                return this.instance.getCustomModelConfig();
            }

            public Builder setCustomModelConfig(Any value) {
                this.copyOnWrite();
                ((ModelServerConfig)this.instance).setCustomModelConfig(value);
                return this;
            }

            public Builder setCustomModelConfig(com.google.protobuf.Any.Builder builderForValue) {
                this.copyOnWrite();
                ((ModelServerConfig)this.instance).setCustomModelConfig(builderForValue.build());
                return this;
            }

            public Builder mergeCustomModelConfig(Any value) {
                this.copyOnWrite();
                ((ModelServerConfig)this.instance).mergeCustomModelConfig(value);
                return this;
            }

            public Builder clearCustomModelConfig() {
                this.copyOnWrite();
                ((ModelServerConfig)this.instance).clearCustomModelConfig();
                return this;
            }
        }
    }
}
