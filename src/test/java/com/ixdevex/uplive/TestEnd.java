package com.ixdevex.uplive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import unnamed.ProtoApiClient;

/**
 * What a test opened ends with it, as a user's leaving ends it: its screens finish and are paused,
 * stopped and destroyed, the windows they left (dialogs, popups) go, and the answers to the app's
 * requests land in the test that sent them. One that lands later runs in the next test's start,
 * before its app is made, or changes what the next test reads.
 */
public final class TestEnd extends ExternalResource {

    private final List<Activity> screens = new ArrayList<>();

    private final Application.ActivityLifecycleCallbacks opened = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            screens.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    protected void before() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(opened);
    }

    @Override
    protected void after() {
        for (Activity screen : screens) {
            // the user leaves it: it finishes, and the controller that made it closes it from where it stands
            ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
            screen.finish();
            controller.close();
        }
        OkHttpClient client = ReflectionHelpers.getStaticField(ProtoApiClient.class, "CLIENT");
        Dispatcher requests = client.dispatcher();
        do {
            Waits.waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.runningCallsCount() + requests.queuedCallsCount() > 0);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : windows.getWindowViews()) {
            windows.removeView(window, true);
        }
    }
}
