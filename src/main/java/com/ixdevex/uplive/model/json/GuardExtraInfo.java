package com.ixdevex.uplive.model.json;

import com.google.gson.JsonObject;

import unnamed.ActivityStack;

/** The extra JSON of a guard notice: the chat text per language and the sender's guard level. */
public class GuardExtraInfo {
    private JsonObject content;
    private int guardLevelUser;

    /** The text for the app's language, else the English one; null when neither is given. */
    public String getContentCurrentLan() {
        if (content == null) {
            return null;
        }
        if (content.has(ActivityStack.LANGUAGE)) {
            return content.get(ActivityStack.LANGUAGE).getAsString();
        }
        return content.has("en-US") ? content.get("en-US").getAsString() : null;
    }

    public int getGuardLevelUser() {
        return guardLevelUser;
    }
}
