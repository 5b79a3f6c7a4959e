/* Stand-in for the APM agent's JSONArray hook (com.networkbench): hands the work to JSONArray. */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public final class NBSJSONArrayInstrumentation {
    private NBSJSONArrayInstrumentation() {
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
