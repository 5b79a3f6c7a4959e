/*
 * Wraps one boxed message id, which stays null until the one-argument constructor or setMsgId
 * gives it a value.
 */
package com.ixdevex.uplive.model.db;

public class LiveMsgAckRecord {
    private Long msgId;

    public LiveMsgAckRecord() {
    }

    public LiveMsgAckRecord(Long msgId) {
        this.msgId = msgId;
    }

    public Long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

}
