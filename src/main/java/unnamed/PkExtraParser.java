/*
 * Copies each optional field found in a PK JSON object onto a PkStatus and leaves absent fields
 * untouched, so partial messages can be applied one after another. The shared INSTANCE holds no
 * state, and a null object or status makes the call do nothing.
 */
package unnamed;

import com.google.gson.JsonObject;

/** Reads the PK message's optional timing, punishment and revenge fields into the PK state. */
public final class PkExtraParser {

    public static final PkExtraParser INSTANCE = new PkExtraParser();

    private PkExtraParser() {
    }

    public void parse(JsonObject object, PkStatus pkStatus) {
        if (object == null || pkStatus == null) {
            return;
        }
        if (object.has("punishLeftTime")) {
            // Gson's getAs accessors throw if a field is present with the wrong type, e.g. a
            // non-numeric string where a number is read.
            pkStatus.setPunishLeftTime(object.get("punishLeftTime").getAsLong());
        }
        if (object.has("hasPunish")) {
            pkStatus.setHasPunish(object.get("hasPunish").getAsBoolean());
        }
        if (object.has("themeResult")) {
            pkStatus.setThemeResult(object.get("themeResult").getAsInt());
        }
        if (object.has("punishResult")) {
            pkStatus.setPunishResult(object.get("punishResult").getAsInt());
        }
        if (object.has("pkStatusLeftTime")) {
            pkStatus.setPkStatusLeftTime(object.get("pkStatusLeftTime").getAsLong());
        }
        if (object.has("preparationTotal")) {
            pkStatus.setPreparationTotal(object.get("preparationTotal").getAsLong());
        }
        if (object.has("revengeUid")) {
            // A revenge uid also sets the revenge flag: 12345 sets it, while 0 or any negative uid
            // clears it.
            long revengeUid = object.get("revengeUid").getAsLong();
            pkStatus.setRevengeUid(revengeUid);
            pkStatus.setRevenge(revengeUid > 0);
        }
    }
}
