/*
 * Holds a red packet's id and three text fields (best lucky, content and message) as a plain bean
 * with no logic. The no-argument constructor leaves every field null.
 */
package com.ixdevex.uplive.model.db;

public class LiveRedpacInfo {
    /**
     * Boxed Long, so an id that was never set reads as null rather than 0. Callers that unbox it
     * must check for null first.
     */
    private Long id;
    private String redPacketBestLucky;
    private String redPacketContent;
    private String redPacketMessage;

    public LiveRedpacInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRedPacketBestLucky() {
        return this.redPacketBestLucky;
    }

    public void setRedPacketBestLucky(String redPacketBestLucky) {
        this.redPacketBestLucky = redPacketBestLucky;
    }

    public String getRedPacketContent() {
        return this.redPacketContent;
    }

    public void setRedPacketContent(String redPacketContent) {
        this.redPacketContent = redPacketContent;
    }

    public String getRedPacketMessage() {
        return this.redPacketMessage;
    }

    public void setRedPacketMessage(String redPacketMessage) {
        this.redPacketMessage = redPacketMessage;
    }

}
