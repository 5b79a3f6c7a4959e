/*
 * Stand-in for the cloud parameters of the download SDK that CloudParamTask belongs to (its
 * preferences keep "halley_cloud_param_content"; no registry serves that SDK): the preferences file
 * the fetched parameters are cached in, and the parser that applies the cached content, a JSON
 * object of names and values, to the parameters in use.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CloudParamConfig {

    public interface Parser {
        void parse(String content) throws JSONException;
    }

    final Map<String, String> params = new ConcurrentHashMap<>();

    public final Parser parser = content -> {
        JSONObject json = new JSONObject(content);
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            params.put(name, json.getString(name));
        }
    };

    public static String getPrefsName() {
        return "halley_cloud_param";
    }
}
