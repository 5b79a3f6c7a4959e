package com.ixdevex.uplive.proto;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityBeanLevelConfig {

    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_Activity_BeanLevelConfig_Request_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Activity_BeanLevelConfig_Request_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_Activity_BeanLevelConfig_Response_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Activity_BeanLevelConfig_Response_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_Activity_BeanLevelConfig_PrivilegeConfig_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Activity_BeanLevelConfig_PrivilegeConfig_fieldAccessorTable;

    static {
        String[] data = {"\n\u001dActivityBeanLevelConfig.proto\u0012\u0018Activity.BeanLevelConfig\"\t\n\u0007Request\"\u00cd\u0001\n\bResponse\u0012\r\n\u0005level\u0018\u0001 \u0001(\u0005\u0012\u000b\n\u0003exp\u0018\u0002 \u0001(\u0005\u0012\u0010\n\btotalExp\u0018\u0003 \u0001(\u0005\u0012\u0011\n\tlimitTime\u0018\u0004 \u0001(\u0005\u0012\u0013\n\u000bcurrentBean\u0018\u0005 \u0001(\u0003\u0012;\n\u0004list\u0018\u0006 \u0003(\u000b2-.Activity.BeanLevelConfig.TaskLevelConfigList\u0012\u0018\n\u0010receivePrivilege\u0018\u0007 \u0003(\u0005\u0012\u0014\n\freceiveGoods\u0018\b \u0003(\u0005\"\u0089\u0002\n\u0013TaskLevelConfigList\u0012\r\n\u0005level\u0018\u0001 \u0001(\u0005\u0012\u000b\n\u0003exp\u0018\u0002 \u0001(\u0005\u0012\u0010\n\bdiscount\u0018\u0003 \u0001(\u0005\u0012\u0011\n\tgoodsName\u0018\u0004 \u0001(\t\u0012\u0010\n\bgoodsUrl\u0018\u0005 \u0001(\t\u0012B\n\u000fprivilegeConfig\u0018\u0006 \u0003(\u000b2).Activity.BeanLevelConfig.PrivilegeConfig\u0012 \n\u0018privilegeGoodsOriDiamond\u0018\u0007 \u0001(\u0003\u0012\u001d\n\u0015privilegeGoodsDiamond\u0018\b \u0001(\u0003\u0012\u001a\n\u0012privilegeGoodsBean\u0018\t \u0001(\u0003\"{\n\u000fPrivilegeConfig\u0012\u0011\n\tgoodsName\u0018\u0001 \u0001(\t\u0012\u0010\n\bgoodsUrl\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bgoodsAmount\u0018\u0003 \u0001(\u0005\u0012\u0012\n\ngoodsPrice\u0018\u0004 \u0001(\u0005\u0012\f\n\u0004type\u0018\n \u0001(\u0005\u0012\f\n\u0004time\u0018\u000b \u0001(\u0005B5\n\u0019com.asiainno.uplive.proto\u00a2\u0002\u0017ActivityBeanLevelConfigb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                ActivityBeanLevelConfig.descriptor = root;

                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(data, new Descriptors.FileDescriptor[0], assigner);
        internal_static_Activity_BeanLevelConfig_Request_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        String[] fieldNames = new String[0];
        internal_static_Activity_BeanLevelConfig_Request_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Activity_BeanLevelConfig_Request_descriptor, fieldNames);
        internal_static_Activity_BeanLevelConfig_Response_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        fieldNames = new String[]{"Level", "Exp", "TotalExp", "LimitTime", "CurrentBean", "List", "ReceivePrivilege", "ReceiveGoods"};
        internal_static_Activity_BeanLevelConfig_Response_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Activity_BeanLevelConfig_Response_descriptor, fieldNames);
        internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
        fieldNames = new String[]{"Level", "Exp", "Discount", "GoodsName", "GoodsUrl", "PrivilegeConfig", "PrivilegeGoodsOriDiamond", "PrivilegeGoodsDiamond", "PrivilegeGoodsBean"};
        internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_descriptor, fieldNames);
        internal_static_Activity_BeanLevelConfig_PrivilegeConfig_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
        fieldNames = new String[]{"GoodsName", "GoodsUrl", "GoodsAmount", "GoodsPrice", "Type", "Time"};
        internal_static_Activity_BeanLevelConfig_PrivilegeConfig_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Activity_BeanLevelConfig_PrivilegeConfig_descriptor, fieldNames);
    }

    private ActivityBeanLevelConfig() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class Response extends GeneratedMessageV3 implements ResponseOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int LEVEL_FIELD_NUMBER = 1;
        private int level_;
        public static final int EXP_FIELD_NUMBER = 2;
        private int exp_;
        public static final int TOTALEXP_FIELD_NUMBER = 3;
        private int totalExp_;
        public static final int LIMITTIME_FIELD_NUMBER = 4;
        private int limitTime_;
        public static final int CURRENTBEAN_FIELD_NUMBER = 5;
        private long currentBean_;
        public static final int LIST_FIELD_NUMBER = 6;
        private List<TaskLevelConfigList> list_;
        public static final int RECEIVEPRIVILEGE_FIELD_NUMBER = 7;
        private List<Integer> receivePrivilege_;
        private int receivePrivilegeMemoizedSerializedSize;
        public static final int RECEIVEGOODS_FIELD_NUMBER = 8;
        private List<Integer> receiveGoods_;
        private int receiveGoodsMemoizedSerializedSize;
        private byte memoizedIsInitialized;
        private static final Response DEFAULT_INSTANCE = new Response();
        private static final Parser<Response> PARSER = new AbstractParser<Response>() {
            public Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Response(input, extensionRegistry);
            }
        };

        private Response(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.receivePrivilegeMemoizedSerializedSize = -1;
            this.receiveGoodsMemoizedSerializedSize = -1;
            this.memoizedIsInitialized = -1;
        }

        private Response() {
            this.receivePrivilegeMemoizedSerializedSize = -1;
            this.receiveGoodsMemoizedSerializedSize = -1;
            this.memoizedIsInitialized = -1;
            this.level_ = 0;
            this.exp_ = 0;
            this.totalExp_ = 0;
            this.limitTime_ = 0;
            this.currentBean_ = 0L;
            this.list_ = Collections.emptyList();
            this.receivePrivilege_ = Collections.emptyList();
            this.receiveGoods_ = Collections.emptyList();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            } else {
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.level_ = input.readInt32();
                                break;
                            case 16:
                                this.exp_ = input.readInt32();
                                break;
                            case 24:
                                this.totalExp_ = input.readInt32();
                                break;
                            case 32:
                                this.limitTime_ = input.readInt32();
                                break;
                            case 40:
                                this.currentBean_ = input.readInt64();
                                break;
                            case 50:
                                if ((mutable_bitField0_ & 32) != 32) {
                                    this.list_ = new ArrayList();
                                    mutable_bitField0_ |= 32;
                                }

                                this.list_.add(input.readMessage(TaskLevelConfigList.parser(), extensionRegistry));
                                break;
                            case 56:
                                if ((mutable_bitField0_ & 64) != 64) {
                                    this.receivePrivilege_ = new ArrayList();
                                    mutable_bitField0_ |= 64;
                                }

                                this.receivePrivilege_.add(input.readInt32());
                                break;
                            case 58:
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if ((mutable_bitField0_ & 64) != 64 && input.getBytesUntilLimit() > 0) {
                                    this.receivePrivilege_ = new ArrayList();
                                    mutable_bitField0_ |= 64;
                                }

                                while(input.getBytesUntilLimit() > 0) {
                                    this.receivePrivilege_.add(input.readInt32());
                                }

                                input.popLimit(limit);
                                break;
                            case 64:
                                if ((mutable_bitField0_ & 128) != 128) {
                                    this.receiveGoods_ = new ArrayList();
                                    mutable_bitField0_ |= 128;
                                }

                                this.receiveGoods_.add(input.readInt32());
                                break;
                            case 66:
                                length = input.readRawVarint32();
                                limit = input.pushLimit(length);
                                if ((mutable_bitField0_ & 128) != 128 && input.getBytesUntilLimit() > 0) {
                                    this.receiveGoods_ = new ArrayList();
                                    mutable_bitField0_ |= 128;
                                }

                                while(input.getBytesUntilLimit() > 0) {
                                    this.receiveGoods_.add(input.readInt32());
                                }

                                input.popLimit(limit);
                                break;
                            default:
                                if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    if ((mutable_bitField0_ & 32) == 32) {
                        this.list_ = Collections.unmodifiableList(this.list_);
                    }

                    if ((mutable_bitField0_ & 64) == 64) {
                        this.receivePrivilege_ = Collections.unmodifiableList(this.receivePrivilege_);
                    }

                    if ((mutable_bitField0_ & 128) == 128) {
                        this.receiveGoods_ = Collections.unmodifiableList(this.receiveGoods_);
                    }

                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Response_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, Builder.class);
        }

        public int getLevel() {
            return this.level_;
        }

        public int getExp() {
            return this.exp_;
        }

        public int getTotalExp() {
            return this.totalExp_;
        }

        public int getLimitTime() {
            return this.limitTime_;
        }

        public long getCurrentBean() {
            return this.currentBean_;
        }

        public List<TaskLevelConfigList> getListList() {
            return this.list_;
        }

        public List<? extends TaskLevelConfigListOrBuilder> getListOrBuilderList() {
            return this.list_;
        }

        public int getListCount() {
            return this.list_.size();
        }

        public TaskLevelConfigList getList(int index) {
            return this.list_.get(index);
        }

        public TaskLevelConfigListOrBuilder getListOrBuilder(int index) {
            return this.list_.get(index);
        }

        public List<Integer> getReceivePrivilegeList() {
            return this.receivePrivilege_;
        }

        public int getReceivePrivilegeCount() {
            return this.receivePrivilege_.size();
        }

        public int getReceivePrivilege(int index) {
            return this.receivePrivilege_.get(index);
        }

        public List<Integer> getReceiveGoodsList() {
            return this.receiveGoods_;
        }

        public int getReceiveGoodsCount() {
            return this.receiveGoods_.size();
        }

        public int getReceiveGoods(int index) {
            return this.receiveGoods_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if (this.level_ != 0) {
                output.writeInt32(1, this.level_);
            }

            if (this.exp_ != 0) {
                output.writeInt32(2, this.exp_);
            }

            if (this.totalExp_ != 0) {
                output.writeInt32(3, this.totalExp_);
            }

            if (this.limitTime_ != 0) {
                output.writeInt32(4, this.limitTime_);
            }

            if (this.currentBean_ != 0L) {
                output.writeInt64(5, this.currentBean_);
            }

            for(int i = 0; i < this.list_.size(); ++i) {
                output.writeMessage(6, this.list_.get(i));
            }

            if (this.getReceivePrivilegeList().size() > 0) {
                output.writeUInt32NoTag(58);
                output.writeUInt32NoTag(this.receivePrivilegeMemoizedSerializedSize);
            }

            for(int i = 0; i < this.receivePrivilege_.size(); ++i) {
                output.writeInt32NoTag(this.receivePrivilege_.get(i));
            }

            if (this.getReceiveGoodsList().size() > 0) {
                output.writeUInt32NoTag(66);
                output.writeUInt32NoTag(this.receiveGoodsMemoizedSerializedSize);
            }

            for(int i = 0; i < this.receiveGoods_.size(); ++i) {
                output.writeInt32NoTag(this.receiveGoods_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.level_ != 0) {
                    size = size + CodedOutputStream.computeInt32Size(1, this.level_);
                }

                if (this.exp_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.exp_);
                }

                if (this.totalExp_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.totalExp_);
                }

                if (this.limitTime_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.limitTime_);
                }

                if (this.currentBean_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(5, this.currentBean_);
                }

                for(int i = 0; i < this.list_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(6, this.list_.get(i));
                }

                // packed repeated fields: payload size is memoized for writeTo
                int dataSize = 0;

                for(int i = 0; i < this.receivePrivilege_.size(); ++i) {
                    dataSize += CodedOutputStream.computeInt32SizeNoTag(this.receivePrivilege_.get(i));
                }

                size += dataSize;
                if (!this.getReceivePrivilegeList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }

                this.receivePrivilegeMemoizedSerializedSize = dataSize;
                dataSize = 0;

                for(int i = 0; i < this.receiveGoods_.size(); ++i) {
                    dataSize += CodedOutputStream.computeInt32SizeNoTag(this.receiveGoods_.get(i));
                }

                size += dataSize;
                if (!this.getReceiveGoodsList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
                }

                this.receiveGoodsMemoizedSerializedSize = dataSize;
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Response)) {
                return super.equals(obj);
            } else {
                Response other = (Response)obj;
                boolean result = true;
                result = result && this.getLevel() == other.getLevel();
                result = result && this.getExp() == other.getExp();
                result = result && this.getTotalExp() == other.getTotalExp();
                result = result && this.getLimitTime() == other.getLimitTime();
                result = result && this.getCurrentBean() == other.getCurrentBean();
                result = result && this.getListList().equals(other.getListList());
                result = result && this.getReceivePrivilegeList().equals(other.getReceivePrivilegeList());
                result = result && this.getReceiveGoodsList().equals(other.getReceiveGoodsList());
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getLevel();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getExp();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getTotalExp();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getLimitTime();
                hash = 37 * hash + 5;
                hash = 53 * hash + Internal.hashLong(this.getCurrentBean());
                if (this.getListCount() > 0) {
                    hash = 37 * hash + 6;
                    hash = 53 * hash + this.getListList().hashCode();
                }

                if (this.getReceivePrivilegeCount() > 0) {
                    hash = 37 * hash + 7;
                    hash = 53 * hash + this.getReceivePrivilegeList().hashCode();
                }

                if (this.getReceiveGoodsCount() > 0) {
                    hash = 37 * hash + 8;
                    hash = 53 * hash + this.getReceiveGoodsList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static Response parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Response)PARSER.parseFrom(data);
        }

        public static Response parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Response)PARSER.parseFrom(data, extensionRegistry);
        }

        public static Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Response)PARSER.parseFrom(data);
        }

        public static Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Response)PARSER.parseFrom(data, extensionRegistry);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Response)PARSER.parseFrom(data);
        }

        public static Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Response)PARSER.parseFrom(data, extensionRegistry);
        }

        public static Response parseFrom(InputStream input) throws IOException {
            return (Response)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Response)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Response parseDelimitedFrom(InputStream input) throws IOException {
            return (Response)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Response)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Response parseFrom(CodedInputStream input) throws IOException {
            return (Response)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Response)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Response prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Response> parser() {
            return PARSER;
        }

        public Parser<Response> getParserForType() {
            return PARSER;
        }

        public Response getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ResponseOrBuilder {
            private int bitField0_;
            private int level_;
            private int exp_;
            private int totalExp_;
            private int limitTime_;
            private long currentBean_;
            private List<TaskLevelConfigList> list_;
            private RepeatedFieldBuilderV3<TaskLevelConfigList, TaskLevelConfigList.Builder, TaskLevelConfigListOrBuilder> listBuilder_;
            private List<Integer> receivePrivilege_;
            private List<Integer> receiveGoods_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Response_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, Builder.class);
            }

            private Builder() {
                this.list_ = Collections.emptyList();
                this.receivePrivilege_ = Collections.emptyList();
                this.receiveGoods_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.list_ = Collections.emptyList();
                this.receivePrivilege_ = Collections.emptyList();
                this.receiveGoods_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getListFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                this.level_ = 0;
                this.exp_ = 0;
                this.totalExp_ = 0;
                this.limitTime_ = 0;
                this.currentBean_ = 0L;
                if (this.listBuilder_ == null) {
                    this.list_ = Collections.emptyList();
                    this.bitField0_ &= -33;
                } else {
                    this.listBuilder_.clear();
                }

                this.receivePrivilege_ = Collections.emptyList();
                this.bitField0_ &= -65;
                this.receiveGoods_ = Collections.emptyList();
                this.bitField0_ &= -129;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Response_descriptor;
            }

            public Response getDefaultInstanceForType() {
                return Response.getDefaultInstance();
            }

            public Response build() {
                Response result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public Response buildPartial() {
                Response result = new Response(this);
                result.level_ = this.level_;
                result.exp_ = this.exp_;
                result.totalExp_ = this.totalExp_;
                result.limitTime_ = this.limitTime_;
                result.currentBean_ = this.currentBean_;
                if (this.listBuilder_ == null) {
                    if ((this.bitField0_ & 32) == 32) {
                        this.list_ = Collections.unmodifiableList(this.list_);
                        this.bitField0_ &= -33;
                    }

                    result.list_ = this.list_;
                } else {
                    result.list_ = this.listBuilder_.build();
                }

                if ((this.bitField0_ & 64) == 64) {
                    this.receivePrivilege_ = Collections.unmodifiableList(this.receivePrivilege_);
                    this.bitField0_ &= -65;
                }

                result.receivePrivilege_ = this.receivePrivilege_;
                if ((this.bitField0_ & 128) == 128) {
                    this.receiveGoods_ = Collections.unmodifiableList(this.receiveGoods_);
                    this.bitField0_ &= -129;
                }

                result.receiveGoods_ = this.receiveGoods_;
                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof Response) {
                    return this.mergeFrom((Response)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(Response other) {
                if (other == Response.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getLevel() != 0) {
                        this.setLevel(other.getLevel());
                    }

                    if (other.getExp() != 0) {
                        this.setExp(other.getExp());
                    }

                    if (other.getTotalExp() != 0) {
                        this.setTotalExp(other.getTotalExp());
                    }

                    if (other.getLimitTime() != 0) {
                        this.setLimitTime(other.getLimitTime());
                    }

                    if (other.getCurrentBean() != 0L) {
                        this.setCurrentBean(other.getCurrentBean());
                    }

                    if (this.listBuilder_ == null) {
                        if (!other.list_.isEmpty()) {
                            if (this.list_.isEmpty()) {
                                this.list_ = other.list_;
                                this.bitField0_ &= -33;
                            } else {
                                this.ensureListIsMutable();
                                this.list_.addAll(other.list_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.list_.isEmpty()) {
                        if (this.listBuilder_.isEmpty()) {
                            this.listBuilder_.dispose();
                            this.listBuilder_ = null;
                            this.list_ = other.list_;
                            this.bitField0_ &= -33;
                            this.listBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getListFieldBuilder() : null;
                        } else {
                            this.listBuilder_.addAllMessages(other.list_);
                        }
                    }

                    if (!other.receivePrivilege_.isEmpty()) {
                        if (this.receivePrivilege_.isEmpty()) {
                            this.receivePrivilege_ = other.receivePrivilege_;
                            this.bitField0_ &= -65;
                        } else {
                            this.ensureReceivePrivilegeIsMutable();
                            this.receivePrivilege_.addAll(other.receivePrivilege_);
                        }

                        this.onChanged();
                    }

                    if (!other.receiveGoods_.isEmpty()) {
                        if (this.receiveGoods_.isEmpty()) {
                            this.receiveGoods_ = other.receiveGoods_;
                            this.bitField0_ &= -129;
                        } else {
                            this.ensureReceiveGoodsIsMutable();
                            this.receiveGoods_.addAll(other.receiveGoods_);
                        }

                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Response parsedMessage = null;

                try {
                    parsedMessage = (Response)Response.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Response)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getLevel() {
                return this.level_;
            }

            public Builder setLevel(int value) {
                this.level_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearLevel() {
                this.level_ = 0;
                this.onChanged();
                return this;
            }

            public int getExp() {
                return this.exp_;
            }

            public Builder setExp(int value) {
                this.exp_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearExp() {
                this.exp_ = 0;
                this.onChanged();
                return this;
            }

            public int getTotalExp() {
                return this.totalExp_;
            }

            public Builder setTotalExp(int value) {
                this.totalExp_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearTotalExp() {
                this.totalExp_ = 0;
                this.onChanged();
                return this;
            }

            public int getLimitTime() {
                return this.limitTime_;
            }

            public Builder setLimitTime(int value) {
                this.limitTime_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearLimitTime() {
                this.limitTime_ = 0;
                this.onChanged();
                return this;
            }

            public long getCurrentBean() {
                return this.currentBean_;
            }

            public Builder setCurrentBean(long value) {
                this.currentBean_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearCurrentBean() {
                this.currentBean_ = 0L;
                this.onChanged();
                return this;
            }

            private void ensureListIsMutable() {
                if ((this.bitField0_ & 32) != 32) {
                    this.list_ = new ArrayList(this.list_);
                    this.bitField0_ |= 32;
                }

            }

            public List<TaskLevelConfigList> getListList() {
                return this.listBuilder_ == null ? Collections.unmodifiableList(this.list_) : this.listBuilder_.getMessageList();
            }

            public int getListCount() {
                return this.listBuilder_ == null ? this.list_.size() : this.listBuilder_.getCount();
            }

            public TaskLevelConfigList getList(int index) {
                return this.listBuilder_ == null ? this.list_.get(index) : (TaskLevelConfigList)this.listBuilder_.getMessage(index);
            }

            public Builder setList(int index, TaskLevelConfigList value) {
                if (this.listBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }

                    this.ensureListIsMutable();
                    this.list_.set(index, value);
                    this.onChanged();
                } else {
                    this.listBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setList(int index, TaskLevelConfigList.Builder builderForValue) {
                if (this.listBuilder_ == null) {
                    this.ensureListIsMutable();
                    this.list_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.listBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addList(TaskLevelConfigList value) {
                if (this.listBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }

                    this.ensureListIsMutable();
                    this.list_.add(value);
                    this.onChanged();
                } else {
                    this.listBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addList(int index, TaskLevelConfigList value) {
                if (this.listBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }

                    this.ensureListIsMutable();
                    this.list_.add(index, value);
                    this.onChanged();
                } else {
                    this.listBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addList(TaskLevelConfigList.Builder builderForValue) {
                if (this.listBuilder_ == null) {
                    this.ensureListIsMutable();
                    this.list_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.listBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addList(int index, TaskLevelConfigList.Builder builderForValue) {
                if (this.listBuilder_ == null) {
                    this.ensureListIsMutable();
                    this.list_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.listBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllList(Iterable<? extends TaskLevelConfigList> values) {
                if (this.listBuilder_ == null) {
                    this.ensureListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.list_);
                    this.onChanged();
                } else {
                    this.listBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearList() {
                if (this.listBuilder_ == null) {
                    this.list_ = Collections.emptyList();
                    this.bitField0_ &= -33;
                    this.onChanged();
                } else {
                    this.listBuilder_.clear();
                }

                return this;
            }

            public Builder removeList(int index) {
                if (this.listBuilder_ == null) {
                    this.ensureListIsMutable();
                    this.list_.remove(index);
                    this.onChanged();
                } else {
                    this.listBuilder_.remove(index);
                }

                return this;
            }

            public TaskLevelConfigList.Builder getListBuilder(int index) {
                return (TaskLevelConfigList.Builder)this.getListFieldBuilder().getBuilder(index);
            }

            public TaskLevelConfigListOrBuilder getListOrBuilder(int index) {
                return this.listBuilder_ == null ? this.list_.get(index) : (TaskLevelConfigListOrBuilder)this.listBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends TaskLevelConfigListOrBuilder> getListOrBuilderList() {
                return this.listBuilder_ != null ? this.listBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.list_);
            }

            public TaskLevelConfigList.Builder addListBuilder() {
                return (TaskLevelConfigList.Builder)this.getListFieldBuilder().addBuilder(TaskLevelConfigList.getDefaultInstance());
            }

            public TaskLevelConfigList.Builder addListBuilder(int index) {
                return (TaskLevelConfigList.Builder)this.getListFieldBuilder().addBuilder(index, TaskLevelConfigList.getDefaultInstance());
            }

            public List<TaskLevelConfigList.Builder> getListBuilderList() {
                return this.getListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<TaskLevelConfigList, TaskLevelConfigList.Builder, TaskLevelConfigListOrBuilder> getListFieldBuilder() {
                if (this.listBuilder_ == null) {
                    this.listBuilder_ = new RepeatedFieldBuilderV3(this.list_, (this.bitField0_ & 32) == 32, this.getParentForChildren(), this.isClean());
                    this.list_ = null;
                }

                return this.listBuilder_;
            }

            private void ensureReceivePrivilegeIsMutable() {
                if ((this.bitField0_ & 64) != 64) {
                    this.receivePrivilege_ = new ArrayList(this.receivePrivilege_);
                    this.bitField0_ |= 64;
                }

            }

            public List<Integer> getReceivePrivilegeList() {
                return Collections.unmodifiableList(this.receivePrivilege_);
            }

            public int getReceivePrivilegeCount() {
                return this.receivePrivilege_.size();
            }

            public int getReceivePrivilege(int index) {
                return this.receivePrivilege_.get(index);
            }

            public Builder setReceivePrivilege(int index, int value) {
                this.ensureReceivePrivilegeIsMutable();
                this.receivePrivilege_.set(index, value);
                this.onChanged();
                return this;
            }

            public Builder addReceivePrivilege(int value) {
                this.ensureReceivePrivilegeIsMutable();
                this.receivePrivilege_.add(value);
                this.onChanged();
                return this;
            }

            public Builder addAllReceivePrivilege(Iterable<? extends Integer> values) {
                this.ensureReceivePrivilegeIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.receivePrivilege_);
                this.onChanged();
                return this;
            }

            public Builder clearReceivePrivilege() {
                this.receivePrivilege_ = Collections.emptyList();
                this.bitField0_ &= -65;
                this.onChanged();
                return this;
            }

            private void ensureReceiveGoodsIsMutable() {
                if ((this.bitField0_ & 128) != 128) {
                    this.receiveGoods_ = new ArrayList(this.receiveGoods_);
                    this.bitField0_ |= 128;
                }

            }

            public List<Integer> getReceiveGoodsList() {
                return Collections.unmodifiableList(this.receiveGoods_);
            }

            public int getReceiveGoodsCount() {
                return this.receiveGoods_.size();
            }

            public int getReceiveGoods(int index) {
                return this.receiveGoods_.get(index);
            }

            public Builder setReceiveGoods(int index, int value) {
                this.ensureReceiveGoodsIsMutable();
                this.receiveGoods_.set(index, value);
                this.onChanged();
                return this;
            }

            public Builder addReceiveGoods(int value) {
                this.ensureReceiveGoodsIsMutable();
                this.receiveGoods_.add(value);
                this.onChanged();
                return this;
            }

            public Builder addAllReceiveGoods(Iterable<? extends Integer> values) {
                this.ensureReceiveGoodsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.receiveGoods_);
                this.onChanged();
                return this;
            }

            public Builder clearReceiveGoods() {
                this.receiveGoods_ = Collections.emptyList();
                this.bitField0_ &= -129;
                this.onChanged();
                return this;
            }
        }
    }

    public interface ResponseOrBuilder extends MessageOrBuilder {
        int getLevel();

        int getExp();

        int getTotalExp();

        int getLimitTime();

        long getCurrentBean();

        List<TaskLevelConfigList> getListList();

        TaskLevelConfigList getList(int index);

        int getListCount();

        List<? extends TaskLevelConfigListOrBuilder> getListOrBuilderList();

        TaskLevelConfigListOrBuilder getListOrBuilder(int index);

        List<Integer> getReceivePrivilegeList();

        int getReceivePrivilegeCount();

        int getReceivePrivilege(int index);

        List<Integer> getReceiveGoodsList();

        int getReceiveGoodsCount();

        int getReceiveGoods(int index);
    }

    public static final class TaskLevelConfigList extends GeneratedMessageV3 implements TaskLevelConfigListOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int LEVEL_FIELD_NUMBER = 1;
        private int level_;
        public static final int EXP_FIELD_NUMBER = 2;
        private int exp_;
        public static final int DISCOUNT_FIELD_NUMBER = 3;
        private int discount_;
        public static final int GOODSNAME_FIELD_NUMBER = 4;
        private volatile Object goodsName_;
        public static final int GOODSURL_FIELD_NUMBER = 5;
        private volatile Object goodsUrl_;
        public static final int PRIVILEGECONFIG_FIELD_NUMBER = 6;
        private List<PrivilegeConfig> privilegeConfig_;
        public static final int PRIVILEGEGOODSORIDIAMOND_FIELD_NUMBER = 7;
        private long privilegeGoodsOriDiamond_;
        public static final int PRIVILEGEGOODSDIAMOND_FIELD_NUMBER = 8;
        private long privilegeGoodsDiamond_;
        public static final int PRIVILEGEGOODSBEAN_FIELD_NUMBER = 9;
        private long privilegeGoodsBean_;
        private byte memoizedIsInitialized;
        private static final TaskLevelConfigList DEFAULT_INSTANCE = new TaskLevelConfigList();
        private static final Parser<TaskLevelConfigList> PARSER = new AbstractParser<TaskLevelConfigList>() {
            public TaskLevelConfigList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TaskLevelConfigList(input, extensionRegistry);
            }
        };

        private TaskLevelConfigList(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private TaskLevelConfigList() {
            this.memoizedIsInitialized = -1;
            this.level_ = 0;
            this.exp_ = 0;
            this.discount_ = 0;
            this.goodsName_ = "";
            this.goodsUrl_ = "";
            this.privilegeConfig_ = Collections.emptyList();
            this.privilegeGoodsOriDiamond_ = 0L;
            this.privilegeGoodsDiamond_ = 0L;
            this.privilegeGoodsBean_ = 0L;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private TaskLevelConfigList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            } else {
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.level_ = input.readInt32();
                                break;
                            case 16:
                                this.exp_ = input.readInt32();
                                break;
                            case 24:
                                this.discount_ = input.readInt32();
                                break;
                            case 34:
                                this.goodsName_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.goodsUrl_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                if ((mutable_bitField0_ & 32) != 32) {
                                    this.privilegeConfig_ = new ArrayList();
                                    mutable_bitField0_ |= 32;
                                }

                                this.privilegeConfig_.add(input.readMessage(PrivilegeConfig.parser(), extensionRegistry));
                                break;
                            case 56:
                                this.privilegeGoodsOriDiamond_ = input.readInt64();
                                break;
                            case 64:
                                this.privilegeGoodsDiamond_ = input.readInt64();
                                break;
                            case 72:
                                this.privilegeGoodsBean_ = input.readInt64();
                                break;
                            default:
                                if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    if ((mutable_bitField0_ & 32) == 32) {
                        this.privilegeConfig_ = Collections.unmodifiableList(this.privilegeConfig_);
                    }

                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_fieldAccessorTable.ensureFieldAccessorsInitialized(TaskLevelConfigList.class, Builder.class);
        }

        public int getLevel() {
            return this.level_;
        }

        public int getExp() {
            return this.exp_;
        }

        public int getDiscount() {
            return this.discount_;
        }

        public String getGoodsName() {
            Object ref = this.goodsName_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.goodsName_ = s;
                return s;
            }
        }

        public ByteString getGoodsNameBytes() {
            Object ref = this.goodsName_;
            if (ref instanceof String) {
                String s = (String)ref;
                ByteString b = ByteString.copyFromUtf8(s);
                this.goodsName_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getGoodsUrl() {
            Object ref = this.goodsUrl_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.goodsUrl_ = s;
                return s;
            }
        }

        public ByteString getGoodsUrlBytes() {
            Object ref = this.goodsUrl_;
            if (ref instanceof String) {
                String s = (String)ref;
                ByteString b = ByteString.copyFromUtf8(s);
                this.goodsUrl_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public List<PrivilegeConfig> getPrivilegeConfigList() {
            return this.privilegeConfig_;
        }

        public List<? extends PrivilegeConfigOrBuilder> getPrivilegeConfigOrBuilderList() {
            return this.privilegeConfig_;
        }

        public int getPrivilegeConfigCount() {
            return this.privilegeConfig_.size();
        }

        public PrivilegeConfig getPrivilegeConfig(int index) {
            return this.privilegeConfig_.get(index);
        }

        public PrivilegeConfigOrBuilder getPrivilegeConfigOrBuilder(int index) {
            return this.privilegeConfig_.get(index);
        }

        public long getPrivilegeGoodsOriDiamond() {
            return this.privilegeGoodsOriDiamond_;
        }

        public long getPrivilegeGoodsDiamond() {
            return this.privilegeGoodsDiamond_;
        }

        public long getPrivilegeGoodsBean() {
            return this.privilegeGoodsBean_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.level_ != 0) {
                output.writeInt32(1, this.level_);
            }

            if (this.exp_ != 0) {
                output.writeInt32(2, this.exp_);
            }

            if (this.discount_ != 0) {
                output.writeInt32(3, this.discount_);
            }

            if (!this.getGoodsNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.goodsName_);
            }

            if (!this.getGoodsUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.goodsUrl_);
            }

            for(int i = 0; i < this.privilegeConfig_.size(); ++i) {
                output.writeMessage(6, this.privilegeConfig_.get(i));
            }

            if (this.privilegeGoodsOriDiamond_ != 0L) {
                output.writeInt64(7, this.privilegeGoodsOriDiamond_);
            }

            if (this.privilegeGoodsDiamond_ != 0L) {
                output.writeInt64(8, this.privilegeGoodsDiamond_);
            }

            if (this.privilegeGoodsBean_ != 0L) {
                output.writeInt64(9, this.privilegeGoodsBean_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.level_ != 0) {
                    size = size + CodedOutputStream.computeInt32Size(1, this.level_);
                }

                if (this.exp_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.exp_);
                }

                if (this.discount_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.discount_);
                }

                if (!this.getGoodsNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.goodsName_);
                }

                if (!this.getGoodsUrlBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, this.goodsUrl_);
                }

                for(int i = 0; i < this.privilegeConfig_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(6, this.privilegeConfig_.get(i));
                }

                if (this.privilegeGoodsOriDiamond_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(7, this.privilegeGoodsOriDiamond_);
                }

                if (this.privilegeGoodsDiamond_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(8, this.privilegeGoodsDiamond_);
                }

                if (this.privilegeGoodsBean_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(9, this.privilegeGoodsBean_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof TaskLevelConfigList)) {
                return super.equals(obj);
            } else {
                TaskLevelConfigList other = (TaskLevelConfigList)obj;
                boolean result = true;
                result = result && this.getLevel() == other.getLevel();
                result = result && this.getExp() == other.getExp();
                result = result && this.getDiscount() == other.getDiscount();
                result = result && this.getGoodsName().equals(other.getGoodsName());
                result = result && this.getGoodsUrl().equals(other.getGoodsUrl());
                result = result && this.getPrivilegeConfigList().equals(other.getPrivilegeConfigList());
                result = result && this.getPrivilegeGoodsOriDiamond() == other.getPrivilegeGoodsOriDiamond();
                result = result && this.getPrivilegeGoodsDiamond() == other.getPrivilegeGoodsDiamond();
                result = result && this.getPrivilegeGoodsBean() == other.getPrivilegeGoodsBean();
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getLevel();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getExp();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getDiscount();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getGoodsName().hashCode();
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getGoodsUrl().hashCode();
                if (this.getPrivilegeConfigCount() > 0) {
                    hash = 37 * hash + 6;
                    hash = 53 * hash + this.getPrivilegeConfigList().hashCode();
                }

                hash = 37 * hash + 7;
                hash = 53 * hash + Internal.hashLong(this.getPrivilegeGoodsOriDiamond());
                hash = 37 * hash + 8;
                hash = 53 * hash + Internal.hashLong(this.getPrivilegeGoodsDiamond());
                hash = 37 * hash + 9;
                hash = 53 * hash + Internal.hashLong(this.getPrivilegeGoodsBean());
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static TaskLevelConfigList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (TaskLevelConfigList)PARSER.parseFrom(data);
        }

        public static TaskLevelConfigList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TaskLevelConfigList)PARSER.parseFrom(data, extensionRegistry);
        }

        public static TaskLevelConfigList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (TaskLevelConfigList)PARSER.parseFrom(data);
        }

        public static TaskLevelConfigList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TaskLevelConfigList)PARSER.parseFrom(data, extensionRegistry);
        }

        public static TaskLevelConfigList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TaskLevelConfigList)PARSER.parseFrom(data);
        }

        public static TaskLevelConfigList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TaskLevelConfigList)PARSER.parseFrom(data, extensionRegistry);
        }

        public static TaskLevelConfigList parseFrom(InputStream input) throws IOException {
            return (TaskLevelConfigList)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TaskLevelConfigList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TaskLevelConfigList)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TaskLevelConfigList parseDelimitedFrom(InputStream input) throws IOException {
            return (TaskLevelConfigList)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TaskLevelConfigList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TaskLevelConfigList)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TaskLevelConfigList parseFrom(CodedInputStream input) throws IOException {
            return (TaskLevelConfigList)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TaskLevelConfigList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (TaskLevelConfigList)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TaskLevelConfigList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static TaskLevelConfigList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TaskLevelConfigList> parser() {
            return PARSER;
        }

        public Parser<TaskLevelConfigList> getParserForType() {
            return PARSER;
        }

        public TaskLevelConfigList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TaskLevelConfigListOrBuilder {
            private int bitField0_;
            private int level_;
            private int exp_;
            private int discount_;
            private Object goodsName_;
            private Object goodsUrl_;
            private List<PrivilegeConfig> privilegeConfig_;
            private RepeatedFieldBuilderV3<PrivilegeConfig, PrivilegeConfig.Builder, PrivilegeConfigOrBuilder> privilegeConfigBuilder_;
            private long privilegeGoodsOriDiamond_;
            private long privilegeGoodsDiamond_;
            private long privilegeGoodsBean_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_fieldAccessorTable.ensureFieldAccessorsInitialized(TaskLevelConfigList.class, Builder.class);
            }

            private Builder() {
                this.goodsName_ = "";
                this.goodsUrl_ = "";
                this.privilegeConfig_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.goodsName_ = "";
                this.goodsUrl_ = "";
                this.privilegeConfig_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getPrivilegeConfigFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                this.level_ = 0;
                this.exp_ = 0;
                this.discount_ = 0;
                this.goodsName_ = "";
                this.goodsUrl_ = "";
                if (this.privilegeConfigBuilder_ == null) {
                    this.privilegeConfig_ = Collections.emptyList();
                    this.bitField0_ &= -33;
                } else {
                    this.privilegeConfigBuilder_.clear();
                }

                this.privilegeGoodsOriDiamond_ = 0L;
                this.privilegeGoodsDiamond_ = 0L;
                this.privilegeGoodsBean_ = 0L;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_TaskLevelConfigList_descriptor;
            }

            public TaskLevelConfigList getDefaultInstanceForType() {
                return TaskLevelConfigList.getDefaultInstance();
            }

            public TaskLevelConfigList build() {
                TaskLevelConfigList result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public TaskLevelConfigList buildPartial() {
                TaskLevelConfigList result = new TaskLevelConfigList(this);
                result.level_ = this.level_;
                result.exp_ = this.exp_;
                result.discount_ = this.discount_;
                result.goodsName_ = this.goodsName_;
                result.goodsUrl_ = this.goodsUrl_;
                if (this.privilegeConfigBuilder_ == null) {
                    if ((this.bitField0_ & 32) == 32) {
                        this.privilegeConfig_ = Collections.unmodifiableList(this.privilegeConfig_);
                        this.bitField0_ &= -33;
                    }

                    result.privilegeConfig_ = this.privilegeConfig_;
                } else {
                    result.privilegeConfig_ = this.privilegeConfigBuilder_.build();
                }

                result.privilegeGoodsOriDiamond_ = this.privilegeGoodsOriDiamond_;
                result.privilegeGoodsDiamond_ = this.privilegeGoodsDiamond_;
                result.privilegeGoodsBean_ = this.privilegeGoodsBean_;
                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof TaskLevelConfigList) {
                    return this.mergeFrom((TaskLevelConfigList)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TaskLevelConfigList other) {
                if (other == TaskLevelConfigList.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getLevel() != 0) {
                        this.setLevel(other.getLevel());
                    }

                    if (other.getExp() != 0) {
                        this.setExp(other.getExp());
                    }

                    if (other.getDiscount() != 0) {
                        this.setDiscount(other.getDiscount());
                    }

                    if (!other.getGoodsName().isEmpty()) {
                        this.goodsName_ = other.goodsName_;
                        this.onChanged();
                    }

                    if (!other.getGoodsUrl().isEmpty()) {
                        this.goodsUrl_ = other.goodsUrl_;
                        this.onChanged();
                    }

                    if (this.privilegeConfigBuilder_ == null) {
                        if (!other.privilegeConfig_.isEmpty()) {
                            if (this.privilegeConfig_.isEmpty()) {
                                this.privilegeConfig_ = other.privilegeConfig_;
                                this.bitField0_ &= -33;
                            } else {
                                this.ensurePrivilegeConfigIsMutable();
                                this.privilegeConfig_.addAll(other.privilegeConfig_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.privilegeConfig_.isEmpty()) {
                        if (this.privilegeConfigBuilder_.isEmpty()) {
                            this.privilegeConfigBuilder_.dispose();
                            this.privilegeConfigBuilder_ = null;
                            this.privilegeConfig_ = other.privilegeConfig_;
                            this.bitField0_ &= -33;
                            this.privilegeConfigBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getPrivilegeConfigFieldBuilder() : null;
                        } else {
                            this.privilegeConfigBuilder_.addAllMessages(other.privilegeConfig_);
                        }
                    }

                    if (other.getPrivilegeGoodsOriDiamond() != 0L) {
                        this.setPrivilegeGoodsOriDiamond(other.getPrivilegeGoodsOriDiamond());
                    }

                    if (other.getPrivilegeGoodsDiamond() != 0L) {
                        this.setPrivilegeGoodsDiamond(other.getPrivilegeGoodsDiamond());
                    }

                    if (other.getPrivilegeGoodsBean() != 0L) {
                        this.setPrivilegeGoodsBean(other.getPrivilegeGoodsBean());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TaskLevelConfigList parsedMessage = null;

                try {
                    parsedMessage = (TaskLevelConfigList)TaskLevelConfigList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TaskLevelConfigList)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getLevel() {
                return this.level_;
            }

            public Builder setLevel(int value) {
                this.level_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearLevel() {
                this.level_ = 0;
                this.onChanged();
                return this;
            }

            public int getExp() {
                return this.exp_;
            }

            public Builder setExp(int value) {
                this.exp_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearExp() {
                this.exp_ = 0;
                this.onChanged();
                return this;
            }

            public int getDiscount() {
                return this.discount_;
            }

            public Builder setDiscount(int value) {
                this.discount_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearDiscount() {
                this.discount_ = 0;
                this.onChanged();
                return this;
            }

            public String getGoodsName() {
                Object ref = this.goodsName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.goodsName_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getGoodsNameBytes() {
                Object ref = this.goodsName_;
                if (ref instanceof String) {
                    String s = (String)ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    this.goodsName_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setGoodsName(String value) {
                if (value == null) {
                    throw null;
                } else {
                    this.goodsName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearGoodsName() {
                this.goodsName_ = TaskLevelConfigList.getDefaultInstance().getGoodsName();
                this.onChanged();
                return this;
            }

            public Builder setGoodsNameBytes(ByteString value) {
                if (value == null) {
                    throw null;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.goodsName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getGoodsUrl() {
                Object ref = this.goodsUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.goodsUrl_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getGoodsUrlBytes() {
                Object ref = this.goodsUrl_;
                if (ref instanceof String) {
                    String s = (String)ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    this.goodsUrl_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setGoodsUrl(String value) {
                if (value == null) {
                    throw null;
                } else {
                    this.goodsUrl_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearGoodsUrl() {
                this.goodsUrl_ = TaskLevelConfigList.getDefaultInstance().getGoodsUrl();
                this.onChanged();
                return this;
            }

            public Builder setGoodsUrlBytes(ByteString value) {
                if (value == null) {
                    throw null;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.goodsUrl_ = value;
                    this.onChanged();
                    return this;
                }
            }

            private void ensurePrivilegeConfigIsMutable() {
                if ((this.bitField0_ & 32) != 32) {
                    this.privilegeConfig_ = new ArrayList(this.privilegeConfig_);
                    this.bitField0_ |= 32;
                }

            }

            public List<PrivilegeConfig> getPrivilegeConfigList() {
                return this.privilegeConfigBuilder_ == null ? Collections.unmodifiableList(this.privilegeConfig_) : this.privilegeConfigBuilder_.getMessageList();
            }

            public int getPrivilegeConfigCount() {
                return this.privilegeConfigBuilder_ == null ? this.privilegeConfig_.size() : this.privilegeConfigBuilder_.getCount();
            }

            public PrivilegeConfig getPrivilegeConfig(int index) {
                return this.privilegeConfigBuilder_ == null ? this.privilegeConfig_.get(index) : (PrivilegeConfig)this.privilegeConfigBuilder_.getMessage(index);
            }

            public Builder setPrivilegeConfig(int index, PrivilegeConfig value) {
                if (this.privilegeConfigBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }

                    this.ensurePrivilegeConfigIsMutable();
                    this.privilegeConfig_.set(index, value);
                    this.onChanged();
                } else {
                    this.privilegeConfigBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setPrivilegeConfig(int index, PrivilegeConfig.Builder builderForValue) {
                if (this.privilegeConfigBuilder_ == null) {
                    this.ensurePrivilegeConfigIsMutable();
                    this.privilegeConfig_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.privilegeConfigBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addPrivilegeConfig(PrivilegeConfig value) {
                if (this.privilegeConfigBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }

                    this.ensurePrivilegeConfigIsMutable();
                    this.privilegeConfig_.add(value);
                    this.onChanged();
                } else {
                    this.privilegeConfigBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addPrivilegeConfig(int index, PrivilegeConfig value) {
                if (this.privilegeConfigBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }

                    this.ensurePrivilegeConfigIsMutable();
                    this.privilegeConfig_.add(index, value);
                    this.onChanged();
                } else {
                    this.privilegeConfigBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addPrivilegeConfig(PrivilegeConfig.Builder builderForValue) {
                if (this.privilegeConfigBuilder_ == null) {
                    this.ensurePrivilegeConfigIsMutable();
                    this.privilegeConfig_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.privilegeConfigBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addPrivilegeConfig(int index, PrivilegeConfig.Builder builderForValue) {
                if (this.privilegeConfigBuilder_ == null) {
                    this.ensurePrivilegeConfigIsMutable();
                    this.privilegeConfig_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.privilegeConfigBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllPrivilegeConfig(Iterable<? extends PrivilegeConfig> values) {
                if (this.privilegeConfigBuilder_ == null) {
                    this.ensurePrivilegeConfigIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.privilegeConfig_);
                    this.onChanged();
                } else {
                    this.privilegeConfigBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearPrivilegeConfig() {
                if (this.privilegeConfigBuilder_ == null) {
                    this.privilegeConfig_ = Collections.emptyList();
                    this.bitField0_ &= -33;
                    this.onChanged();
                } else {
                    this.privilegeConfigBuilder_.clear();
                }

                return this;
            }

            public Builder removePrivilegeConfig(int index) {
                if (this.privilegeConfigBuilder_ == null) {
                    this.ensurePrivilegeConfigIsMutable();
                    this.privilegeConfig_.remove(index);
                    this.onChanged();
                } else {
                    this.privilegeConfigBuilder_.remove(index);
                }

                return this;
            }

            public PrivilegeConfig.Builder getPrivilegeConfigBuilder(int index) {
                return (PrivilegeConfig.Builder)this.getPrivilegeConfigFieldBuilder().getBuilder(index);
            }

            public PrivilegeConfigOrBuilder getPrivilegeConfigOrBuilder(int index) {
                return this.privilegeConfigBuilder_ == null ? this.privilegeConfig_.get(index) : (PrivilegeConfigOrBuilder)this.privilegeConfigBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PrivilegeConfigOrBuilder> getPrivilegeConfigOrBuilderList() {
                return this.privilegeConfigBuilder_ != null ? this.privilegeConfigBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.privilegeConfig_);
            }

            public PrivilegeConfig.Builder addPrivilegeConfigBuilder() {
                return (PrivilegeConfig.Builder)this.getPrivilegeConfigFieldBuilder().addBuilder(PrivilegeConfig.getDefaultInstance());
            }

            public PrivilegeConfig.Builder addPrivilegeConfigBuilder(int index) {
                return (PrivilegeConfig.Builder)this.getPrivilegeConfigFieldBuilder().addBuilder(index, PrivilegeConfig.getDefaultInstance());
            }

            public List<PrivilegeConfig.Builder> getPrivilegeConfigBuilderList() {
                return this.getPrivilegeConfigFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PrivilegeConfig, PrivilegeConfig.Builder, PrivilegeConfigOrBuilder> getPrivilegeConfigFieldBuilder() {
                if (this.privilegeConfigBuilder_ == null) {
                    this.privilegeConfigBuilder_ = new RepeatedFieldBuilderV3(this.privilegeConfig_, (this.bitField0_ & 32) == 32, this.getParentForChildren(), this.isClean());
                    this.privilegeConfig_ = null;
                }

                return this.privilegeConfigBuilder_;
            }

            public long getPrivilegeGoodsOriDiamond() {
                return this.privilegeGoodsOriDiamond_;
            }

            public Builder setPrivilegeGoodsOriDiamond(long value) {
                this.privilegeGoodsOriDiamond_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearPrivilegeGoodsOriDiamond() {
                this.privilegeGoodsOriDiamond_ = 0L;
                this.onChanged();
                return this;
            }

            public long getPrivilegeGoodsDiamond() {
                return this.privilegeGoodsDiamond_;
            }

            public Builder setPrivilegeGoodsDiamond(long value) {
                this.privilegeGoodsDiamond_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearPrivilegeGoodsDiamond() {
                this.privilegeGoodsDiamond_ = 0L;
                this.onChanged();
                return this;
            }

            public long getPrivilegeGoodsBean() {
                return this.privilegeGoodsBean_;
            }

            public Builder setPrivilegeGoodsBean(long value) {
                this.privilegeGoodsBean_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearPrivilegeGoodsBean() {
                this.privilegeGoodsBean_ = 0L;
                this.onChanged();
                return this;
            }
        }
    }

    public interface TaskLevelConfigListOrBuilder extends MessageOrBuilder {
        int getLevel();

        int getExp();

        int getDiscount();

        String getGoodsName();

        ByteString getGoodsNameBytes();

        String getGoodsUrl();

        ByteString getGoodsUrlBytes();

        List<PrivilegeConfig> getPrivilegeConfigList();

        PrivilegeConfig getPrivilegeConfig(int index);

        int getPrivilegeConfigCount();

        List<? extends PrivilegeConfigOrBuilder> getPrivilegeConfigOrBuilderList();

        PrivilegeConfigOrBuilder getPrivilegeConfigOrBuilder(int index);

        long getPrivilegeGoodsOriDiamond();

        long getPrivilegeGoodsDiamond();

        long getPrivilegeGoodsBean();
    }

    public static final class PrivilegeConfig extends GeneratedMessageV3 implements PrivilegeConfigOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int GOODSNAME_FIELD_NUMBER = 1;
        private volatile Object goodsName_;
        public static final int GOODSURL_FIELD_NUMBER = 2;
        private volatile Object goodsUrl_;
        public static final int GOODSAMOUNT_FIELD_NUMBER = 3;
        private int goodsAmount_;
        public static final int GOODSPRICE_FIELD_NUMBER = 4;
        private int goodsPrice_;
        public static final int TYPE_FIELD_NUMBER = 10;
        private int type_;
        public static final int TIME_FIELD_NUMBER = 11;
        private int time_;
        private byte memoizedIsInitialized;
        private static final PrivilegeConfig DEFAULT_INSTANCE = new PrivilegeConfig();
        private static final Parser<PrivilegeConfig> PARSER = new AbstractParser<PrivilegeConfig>() {
            public PrivilegeConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PrivilegeConfig(input, extensionRegistry);
            }
        };

        private PrivilegeConfig(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PrivilegeConfig() {
            this.memoizedIsInitialized = -1;
            this.goodsName_ = "";
            this.goodsUrl_ = "";
            this.goodsAmount_ = 0;
            this.goodsPrice_ = 0;
            this.type_ = 0;
            this.time_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PrivilegeConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.goodsName_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.goodsUrl_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                this.goodsAmount_ = input.readInt32();
                                break;
                            case 32:
                                this.goodsPrice_ = input.readInt32();
                                break;
                            case 80:
                                this.type_ = input.readInt32();
                                break;
                            case 88:
                                this.time_ = input.readInt32();
                                break;
                            default:
                                if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_PrivilegeConfig_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_PrivilegeConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(PrivilegeConfig.class, Builder.class);
        }

        public String getGoodsName() {
            Object ref = this.goodsName_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.goodsName_ = s;
                return s;
            }
        }

        public ByteString getGoodsNameBytes() {
            Object ref = this.goodsName_;
            if (ref instanceof String) {
                String s = (String)ref;
                ByteString b = ByteString.copyFromUtf8(s);
                this.goodsName_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getGoodsUrl() {
            Object ref = this.goodsUrl_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.goodsUrl_ = s;
                return s;
            }
        }

        public ByteString getGoodsUrlBytes() {
            Object ref = this.goodsUrl_;
            if (ref instanceof String) {
                String s = (String)ref;
                ByteString b = ByteString.copyFromUtf8(s);
                this.goodsUrl_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public int getGoodsAmount() {
            return this.goodsAmount_;
        }

        public int getGoodsPrice() {
            return this.goodsPrice_;
        }

        public int getType() {
            return this.type_;
        }

        public int getTime() {
            return this.time_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getGoodsNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.goodsName_);
            }

            if (!this.getGoodsUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.goodsUrl_);
            }

            if (this.goodsAmount_ != 0) {
                output.writeInt32(3, this.goodsAmount_);
            }

            if (this.goodsPrice_ != 0) {
                output.writeInt32(4, this.goodsPrice_);
            }

            if (this.type_ != 0) {
                output.writeInt32(10, this.type_);
            }

            if (this.time_ != 0) {
                output.writeInt32(11, this.time_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getGoodsNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.goodsName_);
                }

                if (!this.getGoodsUrlBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.goodsUrl_);
                }

                if (this.goodsAmount_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.goodsAmount_);
                }

                if (this.goodsPrice_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.goodsPrice_);
                }

                if (this.type_ != 0) {
                    size += CodedOutputStream.computeInt32Size(10, this.type_);
                }

                if (this.time_ != 0) {
                    size += CodedOutputStream.computeInt32Size(11, this.time_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof PrivilegeConfig)) {
                return super.equals(obj);
            } else {
                PrivilegeConfig other = (PrivilegeConfig)obj;
                boolean result = true;
                result = result && this.getGoodsName().equals(other.getGoodsName());
                result = result && this.getGoodsUrl().equals(other.getGoodsUrl());
                result = result && this.getGoodsAmount() == other.getGoodsAmount();
                result = result && this.getGoodsPrice() == other.getGoodsPrice();
                result = result && this.getType() == other.getType();
                result = result && this.getTime() == other.getTime();
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getGoodsName().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getGoodsUrl().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getGoodsAmount();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getGoodsPrice();
                hash = 37 * hash + 10;
                hash = 53 * hash + this.getType();
                hash = 37 * hash + 11;
                hash = 53 * hash + this.getTime();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static PrivilegeConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PrivilegeConfig)PARSER.parseFrom(data);
        }

        public static PrivilegeConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PrivilegeConfig)PARSER.parseFrom(data, extensionRegistry);
        }

        public static PrivilegeConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PrivilegeConfig)PARSER.parseFrom(data);
        }

        public static PrivilegeConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PrivilegeConfig)PARSER.parseFrom(data, extensionRegistry);
        }

        public static PrivilegeConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PrivilegeConfig)PARSER.parseFrom(data);
        }

        public static PrivilegeConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PrivilegeConfig)PARSER.parseFrom(data, extensionRegistry);
        }

        public static PrivilegeConfig parseFrom(InputStream input) throws IOException {
            return (PrivilegeConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PrivilegeConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PrivilegeConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PrivilegeConfig parseDelimitedFrom(InputStream input) throws IOException {
            return (PrivilegeConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PrivilegeConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PrivilegeConfig)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PrivilegeConfig parseFrom(CodedInputStream input) throws IOException {
            return (PrivilegeConfig)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PrivilegeConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PrivilegeConfig)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PrivilegeConfig prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static PrivilegeConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PrivilegeConfig> parser() {
            return PARSER;
        }

        public Parser<PrivilegeConfig> getParserForType() {
            return PARSER;
        }

        public PrivilegeConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PrivilegeConfigOrBuilder {
            private Object goodsName_;
            private Object goodsUrl_;
            private int goodsAmount_;
            private int goodsPrice_;
            private int type_;
            private int time_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_PrivilegeConfig_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_PrivilegeConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(PrivilegeConfig.class, Builder.class);
            }

            private Builder() {
                this.goodsName_ = "";
                this.goodsUrl_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.goodsName_ = "";
                this.goodsUrl_ = "";
                this.maybeForceBuilderInitialization();
            }

            // no nested message fields, so there is nothing to force
            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                super.clear();
                this.goodsName_ = "";
                this.goodsUrl_ = "";
                this.goodsAmount_ = 0;
                this.goodsPrice_ = 0;
                this.type_ = 0;
                this.time_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_PrivilegeConfig_descriptor;
            }

            public PrivilegeConfig getDefaultInstanceForType() {
                return PrivilegeConfig.getDefaultInstance();
            }

            public PrivilegeConfig build() {
                PrivilegeConfig result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public PrivilegeConfig buildPartial() {
                PrivilegeConfig result = new PrivilegeConfig(this);
                result.goodsName_ = this.goodsName_;
                result.goodsUrl_ = this.goodsUrl_;
                result.goodsAmount_ = this.goodsAmount_;
                result.goodsPrice_ = this.goodsPrice_;
                result.type_ = this.type_;
                result.time_ = this.time_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PrivilegeConfig) {
                    return this.mergeFrom((PrivilegeConfig)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PrivilegeConfig other) {
                if (other == PrivilegeConfig.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getGoodsName().isEmpty()) {
                        this.goodsName_ = other.goodsName_;
                        this.onChanged();
                    }

                    if (!other.getGoodsUrl().isEmpty()) {
                        this.goodsUrl_ = other.goodsUrl_;
                        this.onChanged();
                    }

                    if (other.getGoodsAmount() != 0) {
                        this.setGoodsAmount(other.getGoodsAmount());
                    }

                    if (other.getGoodsPrice() != 0) {
                        this.setGoodsPrice(other.getGoodsPrice());
                    }

                    if (other.getType() != 0) {
                        this.setType(other.getType());
                    }

                    if (other.getTime() != 0) {
                        this.setTime(other.getTime());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PrivilegeConfig parsedMessage = null;

                try {
                    parsedMessage = (PrivilegeConfig)PrivilegeConfig.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PrivilegeConfig)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public String getGoodsName() {
                Object ref = this.goodsName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.goodsName_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getGoodsNameBytes() {
                Object ref = this.goodsName_;
                if (ref instanceof String) {
                    String s = (String)ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    this.goodsName_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setGoodsName(String value) {
                if (value == null) {
                    throw null;
                } else {
                    this.goodsName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearGoodsName() {
                this.goodsName_ = PrivilegeConfig.getDefaultInstance().getGoodsName();
                this.onChanged();
                return this;
            }

            public Builder setGoodsNameBytes(ByteString value) {
                if (value == null) {
                    throw null;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.goodsName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getGoodsUrl() {
                Object ref = this.goodsUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.goodsUrl_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getGoodsUrlBytes() {
                Object ref = this.goodsUrl_;
                if (ref instanceof String) {
                    String s = (String)ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    this.goodsUrl_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setGoodsUrl(String value) {
                if (value == null) {
                    throw null;
                } else {
                    this.goodsUrl_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearGoodsUrl() {
                this.goodsUrl_ = PrivilegeConfig.getDefaultInstance().getGoodsUrl();
                this.onChanged();
                return this;
            }

            public Builder setGoodsUrlBytes(ByteString value) {
                if (value == null) {
                    throw null;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.goodsUrl_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getGoodsAmount() {
                return this.goodsAmount_;
            }

            public Builder setGoodsAmount(int value) {
                this.goodsAmount_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearGoodsAmount() {
                this.goodsAmount_ = 0;
                this.onChanged();
                return this;
            }

            public int getGoodsPrice() {
                return this.goodsPrice_;
            }

            public Builder setGoodsPrice(int value) {
                this.goodsPrice_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearGoodsPrice() {
                this.goodsPrice_ = 0;
                this.onChanged();
                return this;
            }

            public int getType() {
                return this.type_;
            }

            public Builder setType(int value) {
                this.type_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearType() {
                this.type_ = 0;
                this.onChanged();
                return this;
            }

            public int getTime() {
                return this.time_;
            }

            public Builder setTime(int value) {
                this.time_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearTime() {
                this.time_ = 0;
                this.onChanged();
                return this;
            }
        }
    }

    public interface PrivilegeConfigOrBuilder extends MessageOrBuilder {
        String getGoodsName();

        ByteString getGoodsNameBytes();

        String getGoodsUrl();

        ByteString getGoodsUrlBytes();

        int getGoodsAmount();

        int getGoodsPrice();

        int getType();

        int getTime();
    }

    public static final class Request extends GeneratedMessageV3 implements RequestOrBuilder {
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private static final Request DEFAULT_INSTANCE = new Request();
        private static final Parser<Request> PARSER = new AbstractParser<Request>() {
            public Request parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Request(input, extensionRegistry);
            }
        };

        private Request(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private Request() {
            this.memoizedIsInitialized = -1;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Request(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Request_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Request_fieldAccessorTable.ensureFieldAccessorsInitialized(Request.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Request)) {
                return super.equals(obj);
            } else {
                Request other = (Request)obj;
                boolean result = true;
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static Request parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Request)PARSER.parseFrom(data);
        }

        public static Request parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Request)PARSER.parseFrom(data, extensionRegistry);
        }

        public static Request parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Request)PARSER.parseFrom(data);
        }

        public static Request parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Request)PARSER.parseFrom(data, extensionRegistry);
        }

        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Request)PARSER.parseFrom(data);
        }

        public static Request parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Request)PARSER.parseFrom(data, extensionRegistry);
        }

        public static Request parseFrom(InputStream input) throws IOException {
            return (Request)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Request parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Request)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Request parseDelimitedFrom(InputStream input) throws IOException {
            return (Request)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Request parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Request)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Request parseFrom(CodedInputStream input) throws IOException {
            return (Request)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Request parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Request)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Request prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static Request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Request> parser() {
            return PARSER;
        }

        public Parser<Request> getParserForType() {
            return PARSER;
        }

        public Request getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RequestOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Request_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Request_fieldAccessorTable.ensureFieldAccessorsInitialized(Request.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            // no nested message fields, so there is nothing to force
            private void maybeForceBuilderInitialization() {
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ActivityBeanLevelConfig.internal_static_Activity_BeanLevelConfig_Request_descriptor;
            }

            public Request getDefaultInstanceForType() {
                return Request.getDefaultInstance();
            }

            public Request build() {
                Request result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public Request buildPartial() {
                Request result = new Request(this);
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof Request) {
                    return this.mergeFrom((Request)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(Request other) {
                if (other == Request.getDefaultInstance()) {
                    return this;
                } else {
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Request parsedMessage = null;

                try {
                    parsedMessage = (Request)Request.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Request)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }
        }
    }

    public interface RequestOrBuilder extends MessageOrBuilder {
    }
}
