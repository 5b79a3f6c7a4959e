package com.ixdevex.uplive.init.login;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.home.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;
import unnamed.AppPrefs;
import unnamed.UserManager;

/**
 * The login screen against the stand-in backend: the app's start reads the backend's address from
 * the API host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static StubServer server;
    private static long uid;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        uid = server.addUser("13800000001", "s3cret", "Alice");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void loggedOut() {
        UserManager.clearAll();
        AppPrefs.setAgreePrivilege(true);
    }

    @Test
    public void knownUserLogsInAndReachesMain() throws Exception {
        Intent start = start();
        assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        Button login = type(activity, "13800000001", "s3cret");
        assertTrue(login.isEnabled());
        login.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(UserManager.isLoggedIn());
        assertEquals(uid, UserManager.getUserId());

        // A new process: the session is read back from what the login stored.
        for (String field : new String[]{"userId", "userToken", "userPass"}) {
            Field held = UserManager.class.getDeclaredField(field);
            held.setAccessible(true);
            held.set(null, field.equals("userId") ? (Object) 0L : null);
        }
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorAndStays() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, "13800000001", "wrong").performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void emptyFieldIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button login = type(activity, "13800000001", "");
        assertFalse(login.isEnabled());

        activity.fragment.delegate.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The app's start from its launcher activity: where the splash leads. */
    private static Intent start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Button type(LoginActivity activity, String mobile, String password) {
        ((EditText) activity.findViewById(R.id.editMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.textPassword)).setText(password);
        return activity.findViewById(R.id.btnLogin);
    }

}
