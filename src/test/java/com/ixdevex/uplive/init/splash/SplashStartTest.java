/*
 * Checks the launch path from SplashActivity. On a first launch it shows the privacy dialog, whose
 * OK button is enabled only while the box is ticked, and once that is accepted it leads to the
 * login screen; with a stored login and agreement it skips the dialog and opens the main screen. A
 * StubServer is started once and its address set as the API host, so the startup requests reach
 * it, and UserManager is reset before each test. afterTheSplash advances the main looper past the
 * splash's delay and returns the activity it started.
 */
package com.ixdevex.uplive.init.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.home.MainFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import java.time.Duration;

import unnamed.AppPrefs;
import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start from its launcher activity: the privacy dialog, the startup task, and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /** The API backend's stand-in, where the start's requests go. */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty(ApiBaseUrl.PROPERTY, StubServer.start(0).baseUrl());
    }

    @Before
    public void aNewProcess() {
        // Clears the user state an earlier test may have stored.
        UserManager.reset();
    }

    @Test
    public void firstLaunchAsksForTheAgreementThenOpensTheLoginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.txtTitle);
        assertTrue(title.getText().toString().contains(splash.getString(R.string.app_name)));
        assertTrue(((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString()
                .contains(splash.getString(R.string.main_privacy_message1)));
        TextView ok = dialog.findViewById(R.id.txtOk);
        CheckBox box = dialog.findViewById(R.id.dialogCheck);
        // OK stays disabled until the box is ticked, and unticking disables it again.
        assertFalse(ok.isEnabled());
        box.setChecked(true);
        assertTrue(ok.isEnabled());
        box.setChecked(false);
        assertFalse(ok.isEnabled());

        box.setChecked(true);
        ok.performClick();
        // Runs what the click posted, so the dialog is dismissed and the agreement stored before
        // both are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(AppPrefs.isAgreePrivilege());
        // The start asks for the phone state as the system would answer it: refused.
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            // A denial is delivered only when the splash did ask for a permission, so the start
            // goes on as on a device where the user refused.
            splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        Intent next = afterTheSplash(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredLoginLeadsToTheMainScreenWithoutTheDialog() {
        // With the agreement accepted and an id, token and password stored, the splash has what it
        // needs to skip both the dialog and the login.
        AppPrefs.setAgreePrivilege(true);
        UserManager.setUserId(1001L);
        UserManager.setUserToken("token-1001");
        UserManager.setUserPass("pass-1001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = afterTheSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Lets the main activity's posted fragment transactions run before its fragments are
        // listed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainFragment));
    }

    private static Intent afterTheSplash(Activity splash) {
        // Two seconds of looper time covers the splash's delay, and the test fails here if no
        // activity was started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
