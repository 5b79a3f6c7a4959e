/*
 * Runs the login flows against a StubServer started once for the class with one known account,
 * whose address is set as the API host property before any activity starts. loggedOut clears the
 * user state before each test and marks the privacy agreement as accepted, so the splash skips its
 * dialog. Screens are built with Robolectric and filled in through type, which also selects the
 * country by posting the event the picker would. Navigation is checked on the intents each
 * activity recorded, and start replays the app's launch to see where the stored state leads.
 */
package com.ixdevex.uplive.init.login;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileResetPasswordActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.home.GuestLoginActivity;
import com.ixdevex.uplive.main.home.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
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
import unnamed.EventBusHelper;
import unnamed.LoginDialogManager;
import unnamed.LoginEvent;
import unnamed.UserManager;

/**
 * The login screen against the stand-in backend: the app's start reads the backend's address from
 * the API host setting. Its ways in: the number (under its country's dialling code) and password,
 * a new password for a forgotten one, the guest entry.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    /**
     * Id the server gave the known account, compared with UserManager's id after a login.
     */
    private static long uid;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        // The account is stored under the full number: the dialling code's digits in front of the
        // number that type enters.
        uid = server.addUser("008613800000001", "s3cret", "Alice");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void loggedOut() {
        UserManager.clearAll();
        UserManager.setGuestMode(false);
        // Accepting up front keeps the privacy dialog out of start's path.
        AppPrefs.setAgreePrivilege(true);
    }

    @Test
    public void knownUserLogsInAndReachesMain() throws Exception {
        Intent start = start();
        assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        // With both fields filled, the login button is enabled.
        Button login = type(activity, "13800000001", "s3cret");
        assertTrue(login.isEnabled());
        login.performClick();
        // peek leaves the intent in place, so getNextStartedActivity can take it below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(UserManager.isLoggedIn());
        assertEquals(uid, UserManager.getUserId());

        // A new process: the session is read back from what the login stored.
        for (String field : new String[]{"userId", "userToken", "userPass"}) {
            // Clearing the static fields by reflection (userId to 0, token and password to null)
            // imitates a fresh process, so the next start has to restore the session from storage
            // rather than from memory.
            Field held = UserManager.class.getDeclaredField(field);
            held.setAccessible(true);
            held.set(null, field.equals("userId") ? (Object) 0L : null);
        }
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorAndStays() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The password differs from the stored one, so the server refuses the login.
        type(activity, "13800000001", "wrong").performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void anotherLoginScreensFailedLoginShowsTheLoginErrorOnlyOnce() {
        // A first login screen stays open while a second one logs in, to check that the failure is
        // reported by one screen only.
        Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(other, "13800000001", "wrong").performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Running every pending main-looper task lets a second toast, if one was queued, show
        // before the count.
        shadowOf(Looper.getMainLooper()).idle();

        // the screen that did not log in shows no login error of its own
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(other.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button login = type(activity, "13800000001", "");
        assertFalse(login.isEnabled());

        // The disabled button can't be clicked, so the login is called directly to reach the
        // refusal inside it.
        activity.fragment.delegate.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsSetAnewFromTheLoginScreen() {
        server.addUser("008613800000002", "old", "Bea");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the number is needed; the forget link carries it, with the dialling code in front,
        // as the thirdId extra.
        type(activity, "13800000002", "");
        activity.findViewById(R.id.txtForgetPassword).performClick();
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterMobileResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("008613800000002", reset.getStringExtra("thirdId"));

        Activity resetScreen = Robolectric.buildActivity(RegisterMobileResetPasswordActivity.class, reset).setup().get();
        resetScreen.findViewById(R.id.txtSendVCode).performClick();
        // The code that was sent is read back from the server.
        waitFor(() -> server.lastCode("008613800000002") != null);
        ((EditText) resetScreen.findViewById(R.id.editVerifyCode)).setText(server.lastCode("008613800000002"));
        ((EditText) resetScreen.findViewById(R.id.textPassword)).setText("secret2");
        resetScreen.findViewById(R.id.btnConfirm).performClick();
        // The reset screen finishes once the server accepts the new password.
        waitFor(resetScreen::isFinishing);

        // The first login screen is still open and logs in with the new password.
        type(activity, "13800000002", "secret2").performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestEntersAndIsAskedToLogInForWhatNeedsAnAccount() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.txtGuestEntry).isShown());
        activity.findViewById(R.id.txtGuestEntry).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManager.isGuestMode());
        // Guest mode persists, so a new start goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());

        // A guest's follow, comment or gift asks for a login first (the guest login page).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Asserted to return true for a guest, after opening the guest login page.
        assertTrue(LoginDialogManager.startGuestLogin(main));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(GuestLoginActivity.class.getName(), page.getComponent().getClassName());
        GuestLoginActivity guestPage = Robolectric.buildActivity(GuestLoginActivity.class, page).setup().get();
        guestPage.findViewById(R.id.txtGuestLogin).performClick();
        Intent login = shadowOf(guestPage).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        type(Robolectric.buildActivity(LoginActivity.class, login).setup().get(), "13800000001", "s3cret").performClick();
        // The successful login closes the guest page and ends guest mode.
        waitFor(guestPage::isFinishing);
        assertFalse(UserManager.isGuestMode());
        assertEquals(uid, UserManager.getUserId());
    }

    /** The app's start from its launcher activity: where the splash leads. */
    private static Intent start() {
        // Idling 2 seconds of looper time runs the splash's delayed step; the returned intent is
        // null if nothing was started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The number under China's dialling code (the country as the picker hands it over). */
    private static Button type(LoginActivity activity, String mobile, String password) {
        // Posting the country event selects China with code 86, as a choice in the picker would,
        // before the number is typed.
        EventBusHelper.post(new LoginEvent.CountrySelectedEvent(new LoginEvent.Country("China", "CN", 86)));
        ((EditText) activity.findViewById(R.id.editMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.textPassword)).setText(password);
        // Returned so callers can check whether it is enabled or click it.
        return activity.findViewById(R.id.btnLogin);
    }

}
