/* Stand-in for the APM agent's foreground monitor (com.networkbench): records what it is given. */
package com.networkbench.agent.impl.background;

import java.util.ArrayList;
import java.util.List;

public final class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();
    private final List<String> started = new ArrayList<>();

    private NBSApplicationStateMonitor() {
    }

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String name) {
        started.add(name);
    }

    public synchronized void activityStopped(String name) {
        started.remove(name);
    }
}
