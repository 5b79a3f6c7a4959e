package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

/**
 * Decides whether a system broadcast (race lamp, loud speaker) reaches this room: its extra JSON
 * may limit it to some countries ("countryCodes") and to one room ("roomId") or host ("anchorUid").
 */
public class SystemMsgFilter {

    private final LiveRoomBase room;

    public SystemMsgFilter(LiveRoomBase room) {
        this.room = room;
    }

    /** False only when the broadcast names countries and the user's country is not among them. */
    public boolean isAllowed(String extJson) {
        JsonObject object = parse(extJson);
        if (object == null || !object.has("countryCodes") || !object.get("countryCodes").isJsonArray()) {
            return true;
        }
        String country = UserPrefs.getCountryCode();
        JsonArray codes = object.getAsJsonArray("countryCodes");
        for (JsonElement code : codes) {
            if (!code.isJsonNull() && code.getAsString().equalsIgnoreCase(country)) {
                return true;
            }
        }
        return codes.size() == 0;
    }

    /** True when the broadcast names this room or its host. */
    public boolean isVisibleInRoom(AnchorEvent message) {
        if (!(message.getPayload() instanceof ConnectorSystem.SystemBroadcast)) {
            return false;
        }
        JsonObject object = parse(((ConnectorSystem.SystemBroadcast) message.getPayload()).getExtJson());
        if (object == null) {
            return false;
        }
        if (object.has("roomId") && object.get("roomId").getAsLong() == room.getRoomId()) {
            return true;
        }
        return object.has("anchorUid") && object.get("anchorUid").getAsLong() == room.getAnchorId();
    }

    private static JsonObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
