/*
 * Builds a JSON string for one mount with its id, name and a resources array of type, url and md5,
 * in the order the protobuf lists them.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.MallMountInfo;

/** A mount as the JSON a web page reads: its id, name and animation resources. */
public final class MountJson {

    public static final MountJson INSTANCE = new MountJson();

    private MountJson() {
    }

    public String toJson(MallMountInfo.MountInfo mount) {
        JsonObject json = new JsonObject();
        json.addProperty("mountId", mount.getMountId());
        json.addProperty("name", mount.getName());
        // A mount with no resources still gets an empty resources array, so readers need not check
        // for the key.
        JsonArray resources = new JsonArray();
        for (MallMountInfo.MountResourceInfo resource : mount.getResourcesList()) {
            JsonObject item = new JsonObject();
            item.addProperty("type", resource.getType());
            item.addProperty("url", resource.getUrl());
            item.addProperty("md5", resource.getMd5());
            resources.add(item);
        }
        json.add("resources", resources);
        return json.toString();
    }
}
