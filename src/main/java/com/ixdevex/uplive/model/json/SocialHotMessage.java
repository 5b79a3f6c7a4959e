package com.ixdevex.uplive.model.json;

/**
 * One hot message shown on a room card of the social live list.
 */
public class SocialHotMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
