package com.ixdevex.uplive;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.init.login.ui.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import server.StubServer;
import unnamed.EventBusHelper;
import unnamed.LoginEvent;
import unnamed.UserManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app in Robolectric from the launcher activity of its
 * manifest and prints what the screen it reaches shows. Not part of the test run (pom.xml
 * excludes it); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The mobile numbers of the users addNumberUser made, by user id. */
    private static final Map<Long, String> NUMBERS = new HashMap<>();

    /** The API backend's stand-in, where the start's requests go. */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty(ApiBaseUrl.PROPERTY, StubServer.start(0).baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(app.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(app.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getName()).append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        out.append("screen:\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    /**
     * The tests' usual login: the login screen as a user fills it (China's dialling code, the number
     * and the password) until it opens the main screen.
     */
    public static void logIn(String number, String password) {
        UserManager.clearAll();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBusHelper.post(new LoginEvent.CountrySelectedEvent(new LoginEvent.Country("China", "CN", 86)));
        ((EditText) login.findViewById(R.id.editMobile)).setText(number);
        ((EditText) login.findViewById(R.id.textPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        Waits.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** A new user whose account is a mobile number (China's dialling code), as the login screen takes it. */
    public static long addNumberUser(StubServer server, String name) {
        String number = "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
        long uid = server.addUser("0086" + number, "pw", name);
        NUMBERS.put(uid, number);
        return uid;
    }

    /** A user addNumberUser made logs in from the login screen. */
    public static void logIn(long uid) {
        logIn(NUMBERS.get(uid), "pw");
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText())
                    .append(view.isEnabled() ? "" : " (disabled)").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
