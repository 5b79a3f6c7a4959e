/*
 * Holds one loud speaker line. The no-argument constructor leaves every field unset. The broadcast
 * constructor takes content and type from the broadcast and vipLevel from the caller, and reads an
 * optional link out of the broadcast's extJson. Fields have getters only, so an instance does not
 * change after it is built.
 */
package com.ixdevex.uplive.model.json;

import android.text.TextUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

public class LiveLoudSpeak {
    private String content;
    private int type;
    private int vipLevel;
    private String speakJump;

    public LiveLoudSpeak() {
    }

    public String getContent() {
        return this.content;
    }

    public int getType() {
        return this.type;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public String getSpeakJump() {
        return this.speakJump;
    }

    /** The country the line is meant for (empty: everywhere). */
    private String sCountryCode;

    public String getsCountryCode() {
        return this.sCountryCode;
    }

    /** The line as the log writes it. */
    public String print() {
        return "LiveLoudSpeak{content=" + content + ", type=" + type + ", vipLevel=" + vipLevel
                + ", speakJump=" + speakJump + ", sCountryCode=" + sCountryCode + "}";
    }

    /** A loud speaker message from a system broadcast; a "jump" link in its extJson makes it clickable. */
    public LiveLoudSpeak(ConnectorSystem.SystemBroadcast broadcast, int vipLevel) {
        this.content = broadcast.getContent();
        this.type = broadcast.getSbType();
        this.vipLevel = vipLevel;
        String ext = broadcast.getExtJson();
        // TextUtils.isEmpty is true for both null and "", so a broadcast without extJson leaves
        // speakJump null.
        if (!TextUtils.isEmpty(ext)) {
            try {
                JsonElement json = JsonParser.parseString(ext);
                // Only a JSON object can hold a jump key; a top-level array, string or number
                // leaves speakJump null.
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    // getAsString throws on a JSON null, so a null jump is skipped; a numeric jump
                    // comes back as its text.
                    if (object.has("jump") && !object.get("jump").isJsonNull()) {
                        this.speakJump = object.get("jump").getAsString();
                    }
                }
            } catch (RuntimeException e) {
                this.speakJump = null;
            }
        }
    }
}
