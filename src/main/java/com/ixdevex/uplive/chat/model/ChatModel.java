/*
 * Holds one stored chat message as public fields. Each field is mirrored by an override of
 * BaseChatModel's getter and setter. The accessors only read or write their field, so direct field
 * access and the methods always agree, and nothing is validated. Beyond the fields the class
 * comment names, the model carries version numbers and the extra fields str1 to str10, l1 and l2,
 * which this class passes through unchanged.
 */
package com.ixdevex.uplive.chat.model;

/**
 * A message of a chat with one user, with the columns of a stored message: who sent it (sid) to
 * whom (rid), its type, format (mFormat) and serialized content (body), its ids and times, whether it
 * was read and how sending it went (sendResult: 100 sending, 1 sent, 0 failed).
 */
public class ChatModel extends BaseChatModel {

    /**
     * Boxed, so it can be null, unlike every other numeric field here.
     */
    public Long id;
    /**
     * Kept apart from type; neither is read or compared in this class.
     */
    public int mType;
    public int type;
    public int mFormat;
    public long rid;
    public long sid;
    public long chatWithId;
    public long receiveTime;
    /**
     * Stored by reference: setBody keeps the caller's array and getBody returns that same array,
     * so changing it after setting changes this message.
     */
    public byte[] body;
    public int readFlag;
    public String msgid;
    public long sendTime;
    public long msgVersion;
    public long subVersion;
    /**
     * A new instance starts as sent (1), so it reads as sent until sendResult is set to 100 or 0.
     */
    public int sendResult = 1;
    /**
     * str1 to str10 and l1, l2 are plain stores that this class gives no meaning. Strings start
     * null and the longs start at 0.
     */
    public String str1;
    public String str2;
    public String str3;
    public String str4;
    public String str5;
    public String str6;
    public String str7;
    public String str8;
    public String str9;
    public String str10;
    public long l1;
    public long l2;

    /**
     * Returns the boxed id, so a caller that unboxes it while it is null gets a
     * NullPointerException.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int getMType() {
        return mType;
    }

    @Override
    public void setMType(int mType) {
        this.mType = mType;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getMFormat() {
        return mFormat;
    }

    @Override
    public void setMFormat(int mFormat) {
        this.mFormat = mFormat;
    }

    @Override
    public long getRid() {
        return rid;
    }

    @Override
    public void setRid(long rid) {
        this.rid = rid;
    }

    @Override
    public long getSid() {
        return sid;
    }

    @Override
    public void setSid(long sid) {
        this.sid = sid;
    }

    @Override
    public long getChatWithId() {
        return chatWithId;
    }

    @Override
    public void setChatWithId(long chatWithId) {
        this.chatWithId = chatWithId;
    }

    @Override
    public long getReceiveTime() {
        return receiveTime;
    }

    @Override
    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public int getReadFlag() {
        return readFlag;
    }

    @Override
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    @Override
    public String getMsgid() {
        return msgid;
    }

    @Override
    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    @Override
    public long getSendTime() {
        return sendTime;
    }

    @Override
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public long getMsgVersion() {
        return msgVersion;
    }

    @Override
    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }

    @Override
    public long getSubVersion() {
        return subVersion;
    }

    @Override
    public void setSubVersion(long subVersion) {
        this.subVersion = subVersion;
    }

    @Override
    public int getSendResult() {
        return sendResult;
    }

    /**
     * Keeps any int as it is; values other than 100, 1 and 0 are not rejected.
     */
    @Override
    public void setSendResult(int sendResult) {
        this.sendResult = sendResult;
    }

    @Override
    public String getStr1() {
        return str1;
    }

    @Override
    public void setStr1(String str1) {
        this.str1 = str1;
    }

    @Override
    public String getStr2() {
        return str2;
    }

    @Override
    public void setStr2(String str2) {
        this.str2 = str2;
    }

    @Override
    public String getStr3() {
        return str3;
    }

    @Override
    public void setStr3(String str3) {
        this.str3 = str3;
    }

    @Override
    public String getStr4() {
        return str4;
    }

    @Override
    public void setStr4(String str4) {
        this.str4 = str4;
    }

    @Override
    public String getStr5() {
        return str5;
    }

    @Override
    public void setStr5(String str5) {
        this.str5 = str5;
    }

    @Override
    public String getStr6() {
        return str6;
    }

    @Override
    public void setStr6(String str6) {
        this.str6 = str6;
    }

    @Override
    public String getStr7() {
        return str7;
    }

    @Override
    public void setStr7(String str7) {
        this.str7 = str7;
    }

    @Override
    public String getStr8() {
        return str8;
    }

    @Override
    public void setStr8(String str8) {
        this.str8 = str8;
    }

    @Override
    public String getStr9() {
        return str9;
    }

    @Override
    public void setStr9(String str9) {
        this.str9 = str9;
    }

    @Override
    public String getStr10() {
        return str10;
    }

    @Override
    public void setStr10(String str10) {
        this.str10 = str10;
    }

    @Override
    public long getL1() {
        return l1;
    }

    /**
     * Like every setter here, it stores the value with no check.
     */
    @Override
    public void setL1(long l1) {
        this.l1 = l1;
    }

    @Override
    public long getL2() {
        return l2;
    }

    @Override
    public void setL2(long l2) {
        this.l2 = l2;
    }
}
