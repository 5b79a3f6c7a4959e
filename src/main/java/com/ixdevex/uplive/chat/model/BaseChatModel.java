/*
 * Holds one chat message as a protobuf payload plus routing, type, timing and status fields, and
 * builds outgoing messages through the nested Builder. In this class every accessor from
 * getReceiveTime to getChatWithId is a stub: setters drop their argument and getters return 0 or
 * null, so only message, tag, chatType, msgFromType and the two flags keep state unless a subclass
 * overrides a pair. Builder.build picks a concrete model, fills it in a fixed order, saves a
 * picture thumbnail, serialises the message into the body and stamps times and send status.
 * getUniqueKey, toString and the thumbnail path are all computed from those same getters.
 */
package com.ixdevex.uplive.chat.model;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.chat.model.chatmodels.MultiRidChatModel;
import com.google.protobuf.GeneratedMessageV3;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import unnamed.ChatModels;
import unnamed.ImageStorage;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.MsgIdGenerator;
import unnamed.ScreenUtils;
import unnamed.UserPrefs;

@NBSInstrumented
public class BaseChatModel {
    /**
     * Both flags start false and the builder never sets them, so a freshly built message is
     * neither offline nor cached.
     */
    public boolean isOffLineMessage = false;
    public boolean isCacheMessage = false;

    public int chatType;

    /**
     * The protobuf payload; build serialises it into the body, and getMessageStr and
     * saveThumbPicToSdCard branch on its concrete type.
     */
    public GeneratedMessageV3 message;

    /**
     * saveThumbPicToSdCard stores the saved thumbnail path here, replacing any earlier tag.
     */
    public Object tag;
    public int msgFromType;

    public long getReceiveTime() {
        return 0;
    }

    public void setReceiveTime(long receiveTime) {

    }


    public Long getId() {
        return 0L;
    }

    public void setId(Long id) {

    }

    public String getMsgid() {
        return null;
    }

    public void setMsgid(String msgTokenId) {

    }

    public long getSendTime() {
        return 0;
    }

    public void setSendTime(long sendTime) {

    }

    public int getType() {
        return 0;
    }

    public void setType(int chatType) {

    }

    public long getSid() {
        return 0;
    }

    public void setSid(long sid) {

    }

    public long getRid() {
        return 0;
    }

    public void setRid(long rid) {

    }

    public  List<Long> getRids() {
        return null;
    }

    public  void setRids(List<Long> rids) {
    }

    public byte[] getBody() {
        return null;
    }

    public void setBody(byte[] body) {

    }

    public int getMType() {
        return 0;
    }

    public void setMType(int mType) {

    }

    public int getMFormat() {
        return 0;
    }

    public void setMFormat(int mFormat) {

    }

    public long getL1() {
        return 0;
    }

    public void setL1(long l1) {

    }

    public long getL2() {
        return 0;
    }

    public void setL2(long l2) {

    }

    public String getStr1() {
        return null;
    }

    public void setStr1(String str1) {

    }

    public String getStr2() {
        return null;
    }

    public void setStr2(String str2) {

    }

    public String getStr3() {
        return null;
    }

    public void setStr3(String str3) {

    }

    public String getStr4() {
        return null;
    }

    public void setStr4(String str4) {

    }

    public String getStr5() {
        return null;
    }

    public void setStr5(String str5) {

    }

    public String getStr6() {
        return null;
    }

    public void setStr6(String str6) {

    }

    public String getStr7() {
        return null;
    }

    public void setStr7(String str7) {

    }

    public String getStr8() {
        return null;
    }

    public void setStr8(String str8) {

    }

    public String getStr9() {
        return null;
    }

    public void setStr9(String str9) {

    }

    public String getStr10() {
        return null;
    }

    public void setStr10(String str10) {

    }

    public long getMsgVersion() {
        return 0;
    }

    public void setMsgVersion(long msgVersion) {

    }

    public long getSubVersion() {
        return 0;
    }

    public void setSubVersion(long subVersion) {

    }

    public int getReadFlag() {
        return 0;
    }

    public void setReadFlag(int readFlag) {

    }

    public int getSendResult() {
        return 0;
    }

    public void setSendResult(int sendResult) {

    }

    public long getChatWithId() {
        return 0;
    }

    public void setChatWithId(long chatWithId) {

    }

    public GeneratedMessageV3 getMessage() {
        return message;
    }

    public int getMsgFromType() {
        return msgFromType;
    }

    public int getChatType() {
        return chatType;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Joins five getters with "|"; with only the stubs in this class, msgFromType 0 gives
     * "0|0|0|null|0", since sid, version and receive time are 0 and msgid is null.
     */
    public String getUniqueKey() {
        return (getMsgFromType() + "") + "|" + getSid() + "|" + getMsgVersion() + "|" + getMsgid() + "|" + getReceiveTime();
    }

    public void setMessage(GeneratedMessageV3 message) {
        this.message = message;
    }

    public void setMsgFromType(int msgFromType) {
        this.msgFromType = msgFromType;
    }


    /**
     * Returns a labelled content string for text, goto-text, goto-picture and bubble payloads; a
     * null message or any other type, such as MsgPic, gives "".
     */
    public String getMessageStr() {
        if (getMessage() != null) {
            if (getMessage() instanceof IMMsgContent.MsgText) {
                return "MsgText : " + ((IMMsgContent.MsgText) getMessage()).getContent();
            } else if (getMessage() instanceof IMMsgContent.MsgGotoText) {
                return "MsgGotoText : " + ((IMMsgContent.MsgGotoText) getMessage()).getContent();
            } else if (getMessage() instanceof IMMsgContent.MsgGotoPic) {
                return "MsgGotoPic : " + ((IMMsgContent.MsgGotoPic) getMessage()).getContent();
            } else if (getMessage() instanceof IMMsgContent.MsgBubble) {
                return "MsgBubble : " + ((IMMsgContent.MsgBubble) getMessage()).getContent();
            }
        }
        return "";
    }

    public boolean isOffLineMessage() {
        return isOffLineMessage;
    }

    public void setOffLineMessage(boolean offLineMessage) {
        isOffLineMessage = offLineMessage;
    }

    public boolean isCacheMessage() {
        return isCacheMessage;
    }

    public void setCacheMessage(boolean cacheMessage) {
        isCacheMessage = cacheMessage;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * True only when type is 10 and mType is 258 together; either value alone returns false.
     */
    public boolean isBeFriendMessage() {
        return getType() == 10 && getMType() == 258;
    }

    /**
     * Collects send parameters; int fields left at 0 mean "not set" to build, except sendResult,
     * which starts at 100.
     */
    public static class Builder {
        public Context context;
        public GeneratedMessageV3 message;

        public long chatWithUid;

        public int msgType;
        public int type;
        public int mType;
        public int format;
        public int sendResult = 100;
        public List<Long> rids;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChatWithUid(long chatWithUid) {
            this.chatWithUid = chatWithUid;
            return this;
        }


        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setmType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setSendResult(int result) {
            this.sendResult = result;
            return this;
        }

        public Builder setMessage(GeneratedMessageV3 messgae) {
            this.message = messgae;
            return this;
        }

        public Builder setRids(List<Long> rids) {
            this.rids = rids;
            return this;
        }

        public Builder setMsgType(int msgType) {
            this.msgType = msgType;
            return this;
        }

        public BaseChatModel build() {
            BaseChatModel baseChatModel = null;
            // A non-empty rid list wins over msgType: the result is a MultiRidChatModel even when
            // msgType is 1.
            if (ListUtils.isNotEmpty(rids)) {
                baseChatModel = new MultiRidChatModel();
                baseChatModel.setRids(rids);
            } else {
                // msgType 0 asks ChatModels for a single-chat model, 1 for a group model whose gid
                // is also set to chatWithUid; the cast requires createGroup to return a
                // GroupChatModel, or a ClassCastException is thrown.
                if (0 == msgType) {
                    baseChatModel = ChatModels.createSingle(chatWithUid);
                } else if (1 == msgType) {
                    baseChatModel = ChatModels.createGroup(chatWithUid);
                    ((GroupChatModel) baseChatModel).setGid(chatWithUid);
                }
            }

            // Zero leaves the model's chatType as it already is, which is 0 for the field declared
            // here.
            if (0 != msgType) {
                baseChatModel.setChatType(msgType);
            }

            baseChatModel.setMessage(message);

            if (0 != format) {
                baseChatModel.setMFormat(format);
            }

            // An mType of 0 on the builder falls back to 256.
            if (0 != mType) {
                baseChatModel.setMType(mType);
            } else {
                baseChatModel.setMType(256);
            }
            // Rid and chat-with id are set before the thumbnail step because its file name reads
            // getChatWithId.
            baseChatModel.setRid(chatWithUid);
            baseChatModel.setChatWithId(chatWithUid);

            // Needs message and format set first, since it acts only when format is 2 and the
            // message is a MsgPic; it reads getMsgid before the msgid below is assigned.
            baseChatModel.saveThumbPicToSdCard();

            baseChatModel.setMsgid(MsgIdGenerator.generate());//msgTokenId

            // Worked cases with type left 0: a single chat (chatType 0) where either side is
            // special gets 14; otherwise chatWithUid 10005 gets 9, other single chats get 7, and a
            // group (chatType 1) gets 8.
            if (0 != type) {
                baseChatModel.setType(type);
            } else {
                boolean isShowSystemSingleToUser = baseChatModel.getChatType() == 0 && (UserPrefs.isSpecialUid(chatWithUid) || UserPrefs.isSpecialUid(UserPrefs.getUserId()));
                if (isShowSystemSingleToUser) {
                    baseChatModel.setType(14);
                } else {
                    int sendSystemMsgToUid = 10005;
                    baseChatModel.setType(chatWithUid == sendSystemMsgToUid ? 9 : baseChatModel.getChatType() == 0 ? 7 : 8);
                }
            }

            // The builder's message must be set; with a null message this line throws
            // NullPointerException.
            baseChatModel.setBody(baseChatModel.getMessage().toByteArray());

            baseChatModel.setMsgFromType(0);//0本地发送

            //初始化下时间
            baseChatModel.setSendTime(System.currentTimeMillis());
            baseChatModel.setReceiveTime(System.currentTimeMillis());
            baseChatModel.setSid(UserPrefs.getUserId());
            //消息发送体无网络,直接显示失败
            if (1 == sendResult) {
                baseChatModel.setSendResult(sendResult);
            } else {
                baseChatModel.setSendResult(ScreenUtils.isNetworkAvailable(context) ? 100 : 0);
            }

            // Every built message starts with read flag 1.
            baseChatModel.setReadFlag(1);
            return baseChatModel;
        }

    }


    /**
     * Decodes the embedded thumbnail bytes, writes the bitmap under getThumbPicPathName, keeps the
     * returned path in tag and recycles the bitmap. A failed decode leaves tag unchanged, and any
     * exception is logged and swallowed so build carries on.
     */
    public void saveThumbPicToSdCard() {
        try {
            if (2 == getMFormat() && getMessage() != null && getMessage() instanceof IMMsgContent.MsgPic) {
                IMMsgContent.MsgPic msgPic = (IMMsgContent.MsgPic) getMessage();
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(msgPic.getThumbFile().toByteArray(), 0, msgPic.getThumbFile().toByteArray().length);
                if (bitmap != null) {
                    String path = ImageStorage.saveBitmap(bitmap, getThumbPicPathName());
                    setTag(path);
                    Logger.d("chatModel", "保存消息缩略图到本地 path" + path);
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * Concatenates without separators: chatWithId 12, sid 3, msgid "ab", version 0 gives
     * "123ab0.png".
     */
    private String getThumbPicPathName() {
        return (getChatWithId() + "") + getSid() + getMsgid() + getMsgVersion() + ".png";
    }

    /**
     * Prefixes the app cache directory to the same name, recomputed from the current getter values
     * on each call.
     */
    public String getThumbPicPath() {
        return UPApplication.Companion.getContext().getCacheDir() + "/" + getThumbPicPathName();
    }

    /**
     * Human-readable label for the format code, used only by toString; unlisted codes give "".
     */
    private String formatStr() {
        switch (getMFormat()) {
            case 0:
                return "文本";
            case 2:
                return "图片";
            case 1:
                return "跳转文本";
            case 3:
                return "跳转图片";
            case 8:
                return "礼物消息";
            case 12:
                return "feed topic 消息";
            default:
                return "";
        }
    }

    public boolean isGroupNotice() {
        return ChatModels.isGroupNoticeType(getMType());
    }

    @Override
    @NonNull
    public String toString() {
        // Any exception from a getter is printed and logged, and the method then returns ""
        // instead of throwing.
        try {
            return super.toString() + " sendUid =" + getSid() + " ," +
                    "receiveId = " + getRid() + "," +
                    "msgId = " + getMsgid() + " ," +
                    "type=" + getType() + " ," +
                    "mType = " + getMType() + "," +
                    "getL1 =" + getL1() + "," +
                    "format = " + getMFormat() + "(" + formatStr() + ")," +
                    "getSendTime=" + getSendTime() + " ," +
                    "getMessageStr = " + getMessageStr() + "," +
                    "extraInfo = " + getStr4() + " ," +
                    "getStr1 = " + getStr1() + " ," +
                    "getStr2 = " + getStr2() + " ," +
                    "getStr3 = " + getStr3() + " ," +
                    "getSendResult = " + getSendResult() + "," +
                    "getMessage = " + getMessage();

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
            return "";
        }
    }

    /**
     * Writes the online/offline label and current time into str4, which toString prints as
     * extraInfo; with the stub setStr4 in this class the value is dropped.
     */
    public void setExtraInfo(boolean isBusinessMessage) {
        String extraInfo = "translationType = " + (isBusinessMessage ? "在线(online)" : "离线(offline)") + "消息,localTime = " + System.currentTimeMillis();
        setStr4(extraInfo);
    }
}
