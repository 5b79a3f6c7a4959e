package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ImGroupCreate;

/** A group just made: the server's answer and the name it was made with. */
public class GroupCreateResponse {

    private final ImGroupCreate.Response response;
    private final String name;

    public GroupCreateResponse(ImGroupCreate.Response response, String name) {
        this.response = response;
        this.name = name;
    }

    public ImGroupCreate.Response getResponse() {
        return response;
    }

    public String getName() {
        return name;
    }
}
