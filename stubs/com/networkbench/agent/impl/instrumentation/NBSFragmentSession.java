/* Stand-in for the APM agent's fragment session hooks (com.networkbench): records what it is given. */
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

public final class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    private NBSFragmentSession() {
    }

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateViewBegin(String name, String fragment, ViewGroup container) {
        NBSTraceEngine.record("fragmentCreateView", name);
    }

    public static void fragmentOnCreateViewEnd(String name, String fragment) {
    }

    public static void fragmentOnCreateEnd(String name) {
    }

    public static void fragmentSessionResumeBegin(String name, String fragment) {
        NBSTraceEngine.record("fragmentResume", name);
    }

    public static void fragmentSessionResumeEnd(String name, String fragment) {
    }

    public static void fragmentStartEnd(String name, String fragment) {
    }

    public static void setUserVisibleHint(boolean visible, String name) {
        NBSTraceEngine.record("fragmentVisible", name, visible);
    }

    public void fragmentSessionStarted(String name, String fragment) {
        NBSTraceEngine.record("fragmentStart", name);
    }

    public void fragmentSessionPause(String name, boolean visible) {
        NBSTraceEngine.record("fragmentPause", name, visible);
    }
}
