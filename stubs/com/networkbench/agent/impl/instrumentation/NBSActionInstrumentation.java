/* Stand-in for the APM agent's action hooks (com.networkbench): records what it is given. */
package com.networkbench.agent.impl.instrumentation;

import android.view.MenuItem;
import android.view.View;

public final class NBSActionInstrumentation {
    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(View view, Object listener) {
        NBSTraceEngine.record("click", view, listener);
    }

    public static void onClickEventExit() {
    }

    public static void onLongClickEventEnter(View view, Object listener) {
        NBSTraceEngine.record("longClick", view, listener);
    }

    public static void onLongClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
        NBSTraceEngine.record("itemClick", view, position, listener);
    }

    public static void onItemClickExit() {
    }

    public static void onMenuItemClickEnter(MenuItem item, Object listener) {
        NBSTraceEngine.record("menuItemClick", item, listener);
    }

    public static void onMenuItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
        NBSTraceEngine.record("pageSelected", position, listener);
    }

    public static void onPageSelectedExit() {
    }

    public static void onKeyDownAction(int keyCode, String name) {
        NBSTraceEngine.record("keyDown", keyCode, name);
    }
}
