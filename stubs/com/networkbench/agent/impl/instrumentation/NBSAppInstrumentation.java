/* Stand-in for the APM agent's activity hooks (com.networkbench): records what it is given. */
package com.networkbench.agent.impl.instrumentation;

public final class NBSAppInstrumentation {
    private NBSAppInstrumentation() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
        NBSTraceEngine.record("activityResume", name);
    }

    public static void activityResumeEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
        NBSTraceEngine.record("activityRestart", name);
    }

    public static void activityRestartEndIns() {
    }
}
