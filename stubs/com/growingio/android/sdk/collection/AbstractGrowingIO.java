/*
 * Stand-in for the analytics SDK's entry point (com.growingio). The real SDK sends events to its
 * service; this one only records what it is given, in memory.
 */
package com.growingio.android.sdk.collection;

import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AbstractGrowingIO {
    private static final AbstractGrowingIO INSTANCE = new AbstractGrowingIO();
    private static final Map<View, String> VIEW_IDS = new WeakHashMap<>();
    private final List<String> tracked = new ArrayList<>();

    public static AbstractGrowingIO getInstance() {
        return INSTANCE;
    }

    /** Tags a view with the id the SDK reports it under. */
    public static synchronized void setViewID(View view, String id) {
        VIEW_IDS.put(view, id);
    }

    public synchronized void track(String event, JSONObject values) {
        tracked.add(event + " " + values);
    }
}
