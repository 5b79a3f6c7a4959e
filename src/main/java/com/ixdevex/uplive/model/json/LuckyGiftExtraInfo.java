package com.ixdevex.uplive.model.json;

import com.google.gson.JsonObject;

/** The extra JSON of a lucky gift prize notice: the text per language and the gift won. */
public class LuckyGiftExtraInfo {
    private JsonObject content;
    private long winGiftId;

    public JsonObject getContent() {
        return content != null ? content : new JsonObject();
    }

    public long getWinGiftId() {
        return winGiftId;
    }
}
