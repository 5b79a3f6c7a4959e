package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cia.lv.R;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.model.db.LabelConfigInfo;
import com.ixdevex.uplive.model.db.PermissionConfigInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a user's premium (membership) info, the JSON the server sends with a user, e.g.
 * {"level":2,...}: its level, 0 when the user is no member or the info is empty or unreadable.
 */
public class PremiumUtil {

    public static int getPremiumLevel(String premiumInfo) {
        if (TextUtils.isEmpty(premiumInfo)) {
            return 0;
        }
        try {
            JsonElement element = JsonParser.parseString(premiumInfo);
            if (element.isJsonObject()) {
                JsonObject info = element.getAsJsonObject();
                return info.has("level") ? Math.max(0, info.get("level").getAsInt()) : 0;
            }
        } catch (RuntimeException e) {
            Logger.error(e);
        }
        return 0;
    }

    public static int parsePremiumInfo(String premiumInfo) {
        return getPremiumLevel(premiumInfo);
    }

    public static int parse(String premiumInfo) {
        return getPremiumLevel(premiumInfo);
    }

    public static boolean isPremium(String premiumInfo) {
        return getPremiumLevel(premiumInfo) > 0;
    }

    /** The room permissions that the user card offers, each with the name its menu shows. */
    public List<PermissionConfigInfo> getPermissionConfigs() {
        Context context = UPApplication.instance;
        List<PermissionConfigInfo> configs = new ArrayList<>();
        if (context != null) {
            configs.add(new PermissionConfigInfo("addRemoveUser", context.getString(R.string.live_permission_remove_user), 0));
            configs.add(new PermissionConfigInfo("addShutUp", context.getString(R.string.live_permission_shut_up), 0));
            configs.add(new PermissionConfigInfo("delShutUp", context.getString(R.string.live_permission_del_shut_up), 0));
            configs.add(new PermissionConfigInfo("addRoomControl", context.getString(R.string.live_permission_add_control), 0));
            configs.add(new PermissionConfigInfo("delRoomControl", context.getString(R.string.live_permission_del_control), 0));
        }
        return configs;
    }

    /** The labels the current user holds (each once, whatever its case), one config each. */
    public List<LabelConfigInfo> getLabelConfigs() {
        List<LabelConfigInfo> configs = new ArrayList<>();
        List<String> labels = UserPrefs.getProfileModel().getLabelList();
        if (labels != null) {
            List<String> seen = new ArrayList<>();
            for (String label : labels) {
                if (!TextUtils.isEmpty(label) && !seen.contains(label.toLowerCase())) {
                    seen.add(label.toLowerCase());
                    LabelConfigInfo config = new LabelConfigInfo();
                    config.setLabel(label);
                    configs.add(config);
                }
            }
        }
        return configs;
    }
}
