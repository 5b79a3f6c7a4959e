/*
 * Holds one chat message aimed at several receiver ids by keeping every ChatModel property in a
 * public field behind plain getters and setters. The one exception is the id list: rids is an
 * in-memory cache, and str3 holds the same ids as a JSON array string. setRids writes str3
 * whenever it gets a non-empty list, and getRids rebuilds the list from str3 only while the cache
 * is null or empty. Once rids holds ids, a later setStr3 does not change what getRids returns.
 * Gson work is routed through NBSGsonInstrumentation.
 */
package com.ixdevex.uplive.chat.model.chatmodels;

import android.text.TextUtils;

import com.ixdevex.uplive.chat.model.ChatModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class MultiRidChatModel extends ChatModel {



    /**
     * Cache of the receiver ids; it is null after either constructor until setRids assigns it or
     * getRids parses str3.
     */
    public List<Long> rids;

    public Long id;
    public int mType;
    public int type;
    public int mFormat;
    public long rid;
    public long sid;
    public long chatWithId;
    public long receiveTime;
    public byte[] body;
    public int readFlag;
    public String msgid;
    public long sendTime;
    public long msgVersion;
    public long subVersion;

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
     * Starts at 1 for the no-argument constructor; the full constructor always overwrites it with
     * its sendResult argument.
     */
    public int sendResult = 1;

    public MultiRidChatModel() {
    }

    /**
     * Copies each argument into the field of the same name, leaving rids null so the first getRids
     * parses str3. The parameter order differs from the field order: sendResult and chatWithId
     * come after subVersion, so check positions when adding a column.
     */
    public MultiRidChatModel(Long id, int mType, int type, int mFormat, long rid, long sid, long receiveTime,
                               byte[] body, int readFlag, String msgid, long sendTime,long msgVersion ,long subVersion ,int sendResult,long chatWithId,
                               String str1, String str2, String str3, String str4, String str5, String str6,
                               String str7, String str8, String str9, String str10, long l1, long l2) {
        this.id = id;
        this.mType = mType;
        this.type = type;
        this.mFormat = mFormat;
        this.rid = rid;
        this.sid = sid;
        this.chatWithId = chatWithId;
        this.receiveTime = receiveTime;
        this.body = body;
        this.readFlag = readFlag;
        this.msgid = msgid;
        this.sendTime = sendTime;
        this.msgVersion = msgVersion;
        this.subVersion = subVersion;
        this.sendResult = sendResult;

        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.str5 = str5;
        this.str6 = str6;
        this.str7 = str7;
        this.str8 = str8;
        this.str9 = str9;
        this.str10 = str10;
        this.l1 = l1;
        this.l2 = l2;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public long getChatWithId() {
        return chatWithId;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public long getL1() {
        return l1;
    }

    @Override
    public long getL2() {
        return l2;
    }

    @Override
    public int getMFormat() {
        return mFormat;
    }

    @Override
    public int getMType() {
        return mType;
    }

    @Override
    public long getMsgVersion() {
        return msgVersion;
    }

    @Override
    public String getMsgid() {
        return msgid;
    }

    @Override
    public int getReadFlag() {
        return readFlag;
    }

    @Override
    public long getReceiveTime() {
        return receiveTime;
    }

    @Override
    public long getRid() {
        return rid;
    }

    @Override
    public List<Long> getRids() {
        // rids 以 JSON 形式保存在 str3 中
        if ((rids == null || rids.size() == 0) && !TextUtils.isEmpty(getStr3())) {
            try {
                // The anonymous TypeToken keeps the generic type List<Long> at runtime, so Gson
                // builds Long elements rather than guessing a numeric type.
                rids = NBSGsonInstrumentation.fromJson(new Gson(),getStr3(), new TypeToken<List<Long>>(){}.getType());
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only printed, so rids keeps its null or empty value and the
                // next call tries to parse again.
                e.printStackTrace();
            }
        }
        // Returns null when nothing was ever set and str3 is empty or null.
        return rids;
    }

    @Override
    public int getSendResult() {
        return sendResult;
    }

    @Override
    public long getSendTime() {
        return sendTime;
    }

    @Override
    public long getSid() {
        return sid;
    }

    @Override
    public String getStr1() {
        return str1;
    }

    @Override
    public String getStr10() {
        return str10;
    }

    @Override
    public String getStr2() {
        return str2;
    }

    @Override
    public String getStr3() {
        return str3;
    }

    @Override
    public String getStr4() {
        return str4;
    }

    @Override
    public String getStr5() {
        return str5;
    }

    @Override
    public String getStr6() {
        return str6;
    }

    @Override
    public String getStr7() {
        return str7;
    }

    @Override
    public String getStr8() {
        return str8;
    }

    @Override
    public String getStr9() {
        return str9;
    }

    @Override
    public long getSubVersion() {
        return subVersion;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public void setChatWithId(long chatWithId) {
        this.chatWithId = chatWithId;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setL1(long l1) {
        this.l1 = l1;
    }

    @Override
    public void setL2(long l2) {
        this.l2 = l2;
    }

    @Override
    public void setMFormat(int mFormat) {
        this.mFormat = mFormat;
    }

    @Override
    public void setMType(int mType) {
        this.mType = mType;
    }

    @Override
    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }

    @Override
    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    @Override
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    @Override
    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    @Override
    public void setRid(long rid) {
        this.rid = rid;
    }

    @Override
    public void setRids(List<Long> rids) {
        this.rids = rids;
        // A null or empty list is cached but str3 keeps its old JSON. A later getRids, finding the
        // cache empty, therefore parses that older str3 and returns the previous ids.
        if (rids != null && rids.size() > 0) {
            // Serialises the list as a JSON array, for example [10, 20] becomes "[10,20]",
            // replacing str3 so the ids travel with the other string columns.
            setStr3(NBSGsonInstrumentation.toJson(new Gson(), rids));
        }
    }

    @Override
    public void setSendResult(int sendResult) {
        this.sendResult = sendResult;
    }

    @Override
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public void setSid(long sid) {
        this.sid = sid;
    }

    @Override
    public void setStr1(String str1) {
        this.str1 = str1;
    }

    @Override
    public void setStr10(String str10) {
        this.str10 = str10;
    }

    @Override
    public void setStr2(String str2) {
        this.str2 = str2;
    }

    @Override
    public void setStr3(String str3) {
        this.str3 = str3;
    }

    @Override
    public void setStr4(String str4) {
        this.str4 = str4;
    }

    @Override
    public void setStr5(String str5) {
        this.str5 = str5;
    }

    @Override
    public void setStr6(String str6) {
        this.str6 = str6;
    }

    @Override
    public void setStr7(String str7) {
        this.str7 = str7;
    }

    @Override
    public void setStr8(String str8) {
        this.str8 = str8;
    }

    @Override
    public void setStr9(String str9) {
        this.str9 = str9;
    }

    @Override
    public void setSubVersion(long subVersion) {
        this.subVersion = subVersion;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
