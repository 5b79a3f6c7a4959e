package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.model.db.LiveListModel;

/** Reads the other room of a PK out of the PK message (its host and addresses as JSON). */
public final class LiveRoomParser {

    private LiveRoomParser() {
    }

    /** The room with the given id as the JSON describes it (uid, username, avatar, liveMsg). */
    public static LiveListModel parseLiveInfo(String json, Integer roomId) {
        LiveListModel model = new LiveListModel();
        model.setRoomId(roomId == null ? 0L : roomId.longValue());
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        if (object.has("uid")) {
            model.setUid(object.get("uid").getAsLong());
        }
        if (object.has("username")) {
            model.setUsername(object.get("username").getAsString());
        }
        if (object.has("avatar")) {
            model.setAvatar(object.get("avatar").getAsString());
        }
        if (object.has("liveMsg")) {
            model.setLiveMsg(object.get("liveMsg").toString());
        }
        return model;
    }
}
