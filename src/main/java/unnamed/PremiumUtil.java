package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
}
