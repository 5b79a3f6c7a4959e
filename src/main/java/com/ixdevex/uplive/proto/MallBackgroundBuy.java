package com.ixdevex.uplive.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class MallBackgroundBuy {
    private static final Descriptors.Descriptor internal_static_Mall_BackgroundBuy_Request_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Mall_BackgroundBuy_Request_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_Mall_BackgroundBuy_Response_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Mall_BackgroundBuy_Response_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0017MallBackgroundBuy.proto\u0012\u0012Mall.BackgroundBuy\u001a\u0012BaseUserInfo.proto\"[\n\u0007Request\u0012\u000f\n\u0007goodsId\u0018\u0001 \u0001(\u0005\u0012\u001f\n\u0017backgroundPriceConfigId\u0018\u0002 \u0001(\u0005\u0012\u000e\n\u0006status\u0018\u0003 \u0001(\u0005\u0012\u000e\n\u0006osType\u0018\u0004 \u0001(\u0005\"P\n\bResponse\u0012\u000f\n\u0007diamond\u0018\u0001 \u0001(\u0003\u0012\u000f\n\u0007goodsId\u0018\u0002 \u0001(\u0005\u0012\u0012\n\nexpireTime\u0018\u0003 \u0001(\u0003\u0012\u000e\n\u0006status\u0018\u0004 \u0001(\u0005B/\n\u0019com.asiainno.uplive.proto\u00a2\u0002\u0011MallBackgroundBuyb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                MallBackgroundBuy.descriptor = fileDescriptor;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{BaseUserInfoOuterClass.getDescriptor()}, assigner);
        internal_static_Mall_BackgroundBuy_Request_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        String[] requestFieldNames = {"GoodsId", "BackgroundPriceConfigId", "Status", "OsType"};
        internal_static_Mall_BackgroundBuy_Request_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Mall_BackgroundBuy_Request_descriptor, requestFieldNames);
        internal_static_Mall_BackgroundBuy_Response_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        String[] responseFieldNames = {"Diamond", "GoodsId", "ExpireTime", "Status"};
        internal_static_Mall_BackgroundBuy_Response_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Mall_BackgroundBuy_Response_descriptor, responseFieldNames);
        BaseUserInfoOuterClass.getDescriptor();
    }

    private MallBackgroundBuy() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public interface RequestOrBuilder extends MessageOrBuilder {
        int getBackgroundPriceConfigId();

        int getGoodsId();

        int getOsType();

        int getStatus();
    }

    public interface ResponseOrBuilder extends MessageOrBuilder {
        long getDiamond();

        long getExpireTime();

        int getGoodsId();

        int getStatus();
    }

    public static final class Request extends GeneratedMessageV3 implements RequestOrBuilder {
        public static final int BACKGROUNDPRICECONFIGID_FIELD_NUMBER = 2;
        public static final int GOODSID_FIELD_NUMBER = 1;
        public static final int OSTYPE_FIELD_NUMBER = 4;
        public static final int STATUS_FIELD_NUMBER = 3;
        private static final Request DEFAULT_INSTANCE = new Request();
        private static final Parser<Request> PARSER = new AbstractParser<Request>() {
            public Request parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Request(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int backgroundPriceConfigId_;
        private int goodsId_;
        private byte memoizedIsInitialized = -1;
        private int osType_;
        private int status_;

        private Request() {
            this.goodsId_ = 0;
            this.backgroundPriceConfigId_ = 0;
            this.status_ = 0;
            this.osType_ = 0;
        }

        private Request(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Request(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.goodsId_ = codedInputStream.readInt32();
                    } else if (tag == 16) {
                        this.backgroundPriceConfigId_ = codedInputStream.readInt32();
                    } else if (tag == 24) {
                        this.status_ = codedInputStream.readInt32();
                    } else if (tag == 32) {
                        this.osType_ = codedInputStream.readInt32();
                    } else if (!parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static Request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Request_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Request request) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(request);
        }

        public static Request parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Request parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Request parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Request parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Request parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Request parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Request parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Request parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static Request parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Request parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Request parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Parser<Request> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Request)) {
                return super.equals(obj);
            }
            Request request = (Request) obj;
            return ((1 != 0 && getGoodsId() == request.getGoodsId()) && getBackgroundPriceConfigId() == request.getBackgroundPriceConfigId()) && getStatus() == request.getStatus() && getOsType() == request.getOsType() && this.unknownFields.equals(request.unknownFields);
        }

        public int getBackgroundPriceConfigId() {
            return this.backgroundPriceConfigId_;
        }

        public Request getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public int getGoodsId() {
            return this.goodsId_;
        }

        public int getOsType() {
            return this.osType_;
        }

        public Parser<Request> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int computeInt32Size = this.goodsId_ != 0 ? 0 + CodedOutputStream.computeInt32Size(1, this.goodsId_) : 0;
            if (this.backgroundPriceConfigId_ != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(2, this.backgroundPriceConfigId_);
            }
            if (this.status_ != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(3, this.status_);
            }
            if (this.osType_ != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(4, this.osType_);
            }
            int serializedSize = computeInt32Size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public int getStatus() {
            return this.status_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getGoodsId()) * 37) + 2) * 53) + getBackgroundPriceConfigId()) * 37) + 3;
            int result = (((((((hashCode * 53) + getStatus()) * 37) + 4) * 53) + getOsType()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Request_fieldAccessorTable.ensureFieldAccessorsInitialized(Request.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.goodsId_ != 0) {
                codedOutputStream.writeInt32(1, this.goodsId_);
            }
            if (this.backgroundPriceConfigId_ != 0) {
                codedOutputStream.writeInt32(2, this.backgroundPriceConfigId_);
            }
            if (this.status_ != 0) {
                codedOutputStream.writeInt32(3, this.status_);
            }
            if (this.osType_ != 0) {
                codedOutputStream.writeInt32(4, this.osType_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RequestOrBuilder {
            private int backgroundPriceConfigId_;
            private int goodsId_;
            private int osType_;
            private int status_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Request_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public Request build() {
                Request buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            public Request buildPartial() {
                Request request = new Request(this);
                request.goodsId_ = this.goodsId_;
                request.backgroundPriceConfigId_ = this.backgroundPriceConfigId_;
                request.status_ = this.status_;
                request.osType_ = this.osType_;
                onBuilt();
                return request;
            }

            public Builder clear() {
                super.clear();
                this.goodsId_ = 0;
                this.backgroundPriceConfigId_ = 0;
                this.status_ = 0;
                this.osType_ = 0;
                return this;
            }

            public Builder clearBackgroundPriceConfigId() {
                this.backgroundPriceConfigId_ = 0;
                onChanged();
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearGoodsId() {
                this.goodsId_ = 0;
                onChanged();
                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder clearOsType() {
                this.osType_ = 0;
                onChanged();
                return this;
            }

            public Builder clearStatus() {
                this.status_ = 0;
                onChanged();
                return this;
            }

            public Builder clone() {
                return super.clone();
            }

            public int getBackgroundPriceConfigId() {
                return this.backgroundPriceConfigId_;
            }

            public Request getDefaultInstanceForType() {
                return Request.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Request_descriptor;
            }

            public int getGoodsId() {
                return this.goodsId_;
            }

            public int getOsType() {
                return this.osType_;
            }

            public int getStatus() {
                return this.status_;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Request_fieldAccessorTable.ensureFieldAccessorsInitialized(Request.class, Builder.class);
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Request request = null;
                try {
                    request = Request.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure
                    request = (Request) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (request != null) {
                        mergeFrom(request);
                    }
                }
                return this;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof Request) {
                    return mergeFrom((Request) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(Request request) {
                if (request == Request.getDefaultInstance()) {
                    return this;
                }
                if (request.getGoodsId() != 0) {
                    setGoodsId(request.getGoodsId());
                }
                if (request.getBackgroundPriceConfigId() != 0) {
                    setBackgroundPriceConfigId(request.getBackgroundPriceConfigId());
                }
                if (request.getStatus() != 0) {
                    setStatus(request.getStatus());
                }
                if (request.getOsType() != 0) {
                    setOsType(request.getOsType());
                }
                mergeUnknownFields(request.unknownFields);
                onChanged();
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setBackgroundPriceConfigId(int value) {
                this.backgroundPriceConfigId_ = value;
                onChanged();
                return this;
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder setGoodsId(int value) {
                this.goodsId_ = value;
                onChanged();
                return this;
            }

            public Builder setOsType(int value) {
                this.osType_ = value;
                onChanged();
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            public Builder setStatus(int value) {
                this.status_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFieldsProto3(unknownFieldSet);
            }
        }
    }

    public static final class Response extends GeneratedMessageV3 implements ResponseOrBuilder {
        public static final int DIAMOND_FIELD_NUMBER = 1;
        public static final int EXPIRETIME_FIELD_NUMBER = 3;
        public static final int GOODSID_FIELD_NUMBER = 2;
        public static final int STATUS_FIELD_NUMBER = 4;
        private static final Response DEFAULT_INSTANCE = new Response();
        private static final Parser<Response> PARSER = new AbstractParser<Response>() {
            public Response parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Response(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private long diamond_;
        private long expireTime_;
        private int goodsId_;
        private byte memoizedIsInitialized = -1;
        private int status_;

        private Response() {
            this.diamond_ = 0;
            this.goodsId_ = 0;
            this.expireTime_ = 0;
            this.status_ = 0;
        }

        private Response(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Response(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.diamond_ = codedInputStream.readInt64();
                    } else if (tag == 16) {
                        this.goodsId_ = codedInputStream.readInt32();
                    } else if (tag == 24) {
                        this.expireTime_ = codedInputStream.readInt64();
                    } else if (tag == 32) {
                        this.status_ = codedInputStream.readInt32();
                    } else if (!parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Response_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Response response) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(response);
        }

        public static Response parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Response parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Response parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Response parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Response parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Response parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Response parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Response parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static Response parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Response parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Parser<Response> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Response)) {
                return super.equals(obj);
            }
            Response response = (Response) obj;
            return ((1 != 0 && getDiamond() == response.getDiamond()) && getGoodsId() == response.getGoodsId()) && getExpireTime() == response.getExpireTime() && getStatus() == response.getStatus() && this.unknownFields.equals(response.unknownFields);
        }

        public long getDiamond() {
            return this.diamond_;
        }

        public Response getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public long getExpireTime() {
            return this.expireTime_;
        }

        public int getGoodsId() {
            return this.goodsId_;
        }

        public Parser<Response> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int computeInt64Size = this.diamond_ != 0 ? 0 + CodedOutputStream.computeInt64Size(1, this.diamond_) : 0;
            if (this.goodsId_ != 0) {
                computeInt64Size += CodedOutputStream.computeInt32Size(2, this.goodsId_);
            }
            if (this.expireTime_ != 0) {
                computeInt64Size += CodedOutputStream.computeInt64Size(3, this.expireTime_);
            }
            if (this.status_ != 0) {
                computeInt64Size += CodedOutputStream.computeInt32Size(4, this.status_);
            }
            int serializedSize = computeInt64Size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public int getStatus() {
            return this.status_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = ((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + Internal.hashLong(getDiamond())) * 37) + 2) * 53) + getGoodsId()) * 37) + 3) * 53) + Internal.hashLong(getExpireTime())) * 37) + 4;
            int result = (((hashCode * 53) + getStatus()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.diamond_ != 0) {
                codedOutputStream.writeInt64(1, this.diamond_);
            }
            if (this.goodsId_ != 0) {
                codedOutputStream.writeInt32(2, this.goodsId_);
            }
            if (this.expireTime_ != 0) {
                codedOutputStream.writeInt64(3, this.expireTime_);
            }
            if (this.status_ != 0) {
                codedOutputStream.writeInt32(4, this.status_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ResponseOrBuilder {
            private long diamond_;
            private long expireTime_;
            private int goodsId_;
            private int status_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Response_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public Response build() {
                Response buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            public Response buildPartial() {
                Response response = new Response(this);
                response.diamond_ = this.diamond_;
                response.goodsId_ = this.goodsId_;
                response.expireTime_ = this.expireTime_;
                response.status_ = this.status_;
                onBuilt();
                return response;
            }

            public Builder clear() {
                super.clear();
                this.diamond_ = 0;
                this.goodsId_ = 0;
                this.expireTime_ = 0;
                this.status_ = 0;
                return this;
            }

            public Builder clearDiamond() {
                this.diamond_ = 0;
                onChanged();
                return this;
            }

            public Builder clearExpireTime() {
                this.expireTime_ = 0;
                onChanged();
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearGoodsId() {
                this.goodsId_ = 0;
                onChanged();
                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder clearStatus() {
                this.status_ = 0;
                onChanged();
                return this;
            }

            public Builder clone() {
                return super.clone();
            }

            public long getDiamond() {
                return this.diamond_;
            }

            public Response getDefaultInstanceForType() {
                return Response.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Response_descriptor;
            }

            public long getExpireTime() {
                return this.expireTime_;
            }

            public int getGoodsId() {
                return this.goodsId_;
            }

            public int getStatus() {
                return this.status_;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MallBackgroundBuy.internal_static_Mall_BackgroundBuy_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, Builder.class);
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Response response = null;
                try {
                    response = Response.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure
                    response = (Response) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (response != null) {
                        mergeFrom(response);
                    }
                }
                return this;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof Response) {
                    return mergeFrom((Response) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(Response response) {
                if (response == Response.getDefaultInstance()) {
                    return this;
                }
                if (response.getDiamond() != 0) {
                    setDiamond(response.getDiamond());
                }
                if (response.getGoodsId() != 0) {
                    setGoodsId(response.getGoodsId());
                }
                if (response.getExpireTime() != 0) {
                    setExpireTime(response.getExpireTime());
                }
                if (response.getStatus() != 0) {
                    setStatus(response.getStatus());
                }
                mergeUnknownFields(response.unknownFields);
                onChanged();
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setDiamond(long value) {
                this.diamond_ = value;
                onChanged();
                return this;
            }

            public Builder setExpireTime(long value) {
                this.expireTime_ = value;
                onChanged();
                return this;
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder setGoodsId(int value) {
                this.goodsId_ = value;
                onChanged();
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            public Builder setStatus(int value) {
                this.status_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFieldsProto3(unknownFieldSet);
            }
        }
    }
}
