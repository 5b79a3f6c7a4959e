package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The MD5 of a text as 32 hex digits; null when the text is null. */
public final class HashUtils {

    private HashUtils() {
    }

    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
