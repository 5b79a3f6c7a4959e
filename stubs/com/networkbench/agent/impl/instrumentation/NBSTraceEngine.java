/*
 * Stand-in for the APM agent's trace engine (com.networkbench). The real agent reports traces to
 * its service; this one only records what it is given, in memory.
 */
package com.networkbench.agent.impl.instrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NBSTraceEngine {
    private static final int LIMIT = 200;
    private static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    private NBSTraceEngine() {
    }

    /** Records one agent event; the oldest is dropped past a small limit. */
    static void record(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        synchronized (RECORDS) {
            if (RECORDS.size() >= LIMIT) {
                RECORDS.remove(0);
            }
            RECORDS.add(line.toString());
        }
    }

    public static void startTracing(String name) {
        record("startTracing", name);
    }

    public static void startTracingInFragment(String name) {
        record("startTracingInFragment", name);
    }
}
