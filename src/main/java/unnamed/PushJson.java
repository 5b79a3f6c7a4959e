package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object as the push and upload code reads it (a push payload, an upload's answer). Reading
 * never throws: text that is not a JSON object gives an empty object, a missing key reads as
 * null (an object or a string), 0 or false; numbers and strings convert into each other.
 */
public class PushJson {

    private final JSONObject json;

    public PushJson(String text) {
        this(parse(text));
    }

    public PushJson(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    private static JSONObject parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean has(String key) {
        return json.has(key);
    }

    /** The key is there with a value that is not null and, for text, not empty. */
    public boolean hasValue(String key) {
        Object value = json.opt(key);
        return value != null && value != JSONObject.NULL && !"".equals(value);
    }

    /** The object under the key (also one written as JSON text), or null. */
    public PushJson getJson(String key) {
        Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return new PushJson((JSONObject) value);
        }
        if (value instanceof String) {
            JSONObject parsed = parse((String) value);
            return parsed == null ? null : new PushJson(parsed);
        }
        return null;
    }

    public PushJson getObject(String key) {
        return getJson(key);
    }

    public String getString(String key) {
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public long getLong(String key) {
        return json.optLong(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
