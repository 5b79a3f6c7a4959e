/*
 * Runs the settings screens under Robolectric against a local HTTP server that the class starts
 * once and every test shares. Before each test the stored preferences are wiped, user ann is added
 * to the server and logged in through the network API, and the returned profile completes the
 * login on the app side, so every screen opens with a session. Each test taps views, then polls
 * with await until a preference, toast, dialog, finished screen or started intent shows the
 * outcome. The process-wide language is put back after each test so the next one starts from the
 * default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.pay.password.PayPassActivity;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.settings.privacy.PrivacyActivity;
import com.ixdevex.uplive.settings.ui.BindAccountActivity;
import com.ixdevex.uplive.settings.ui.CancelAccountActivity;
import com.ixdevex.uplive.settings.ui.LanguageSwitchActivity;
import com.ixdevex.uplive.settings.ui.NotificationSettingsActivity;
import com.ixdevex.uplive.settings.ui.SettingsActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.youth.YouthModeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The settings jobs of a logged-in user from their screens against the stand-in backend: the
 * settings page's screens, cancelling the account, a notification switch, the app's language,
 * youth mode on and off with its password, the payment password, a privacy switch; and a web page
 * whose JS calls reach the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * One instance serves every test in the class: it is created before the first test and stopped
     * after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        // Set once, before any test runs, so the base URL is in place before the first network
        // call the app makes.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Wiped first so a session or setting left by an earlier test (a cancelled account, youth
        // mode on, a saved switch) cannot carry over into this one.
        UserPrefs.clearAll();
        server.addUser("ann", "secret1", "Ann");
        // A one-element array because the callback lambda cannot assign a local variable; the same
        // pattern holds results in the tests below.
        ProfileModel[] profile = new ProfileModel[1];
        // The error callback does nothing, so a failed login leaves profile[0] null; await then
        // gives up after about two seconds and onLoggedIn below receives null.
        new VisitorNetApi(RuntimeEnvironment.getApplication()).login(
                UserLogin.Request.newBuilder().setAccount("ann").setPassword("secret1").build(), p -> profile[0] = p, e -> { });
        await(() -> profile[0] != null);
        // Hands the server's profile and the typed password to the app's logged-in handling; the
        // screens built in the tests rely on the session this sets up.
        RegisterMobileEditPasswordView.onLoggedIn(profile[0], "secret1");
    }

    /** The app's language is a static of the process: the next test starts with the default. */
    @org.junit.After
    public void resetLanguage() {
        AppState.language = "auto";
    }

    /**
     * Polls up to 200 times with a 10 ms sleep, about two seconds in all, and drains the main
     * looper each round so callbacks posted to it get run. It returns quietly on timeout, so every
     * caller asserts the condition again afterwards to get a real failure.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Robolectric's main looper runs posted tasks only when idled, so without this line no
            // callback posted to it would ever arrive.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Waits for the newest toast to match, then asserts, so a timeout fails showing the expected
     * text next to the toast actually shown.
     */
    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly, as if typed; the id must belong to that activity's layout, or the
     * cast throws on null.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theSettingsPageOpensItsScreensAndANotificationSwitchIsSaved() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // rows and pages are parallel arrays: tapping rows[i] must start pages[i], so a new row
        // needs its screen at the same index.
        int[] rows = {R.id.layoutSettingsAccount, R.id.layoutSettingsLanguage, R.id.layoutSettingsPrivacy,
                R.id.layoutSettingsYouth, R.id.layoutSettingsAbout, R.id.layoutSettingsCancelAccount,
                R.id.layoutSettingsNotifications};
        Class<?>[] pages = {BindAccountActivity.class, LanguageSwitchActivity.class, PrivacyActivity.class,
                YouthModeActivity.class, com.ixdevex.uplive.settings.ui.AboutActivity.class, CancelAccountActivity.class,
                NotificationSettingsActivity.class};
        Intent next = null;
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes and returns the oldest intent the activity started,
            // so each click's intent is checked before the next click adds another; a row that
            // starts nothing leaves next null and the following line throws.
            next = shadowOf(settings).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
            // Building each target from its intent and running setup checks that the screen opens
            // with that intent without throwing.
            Robolectric.buildActivity(pages[i].asSubclass(Activity.class), next).setup();
        }
        // next still holds the last row's intent, the notifications one, because that row comes
        // last in both arrays; reordering them breaks this line.
        Activity notifications = Robolectric.buildActivity(NotificationSettingsActivity.class, next).setup().get();
        ((CompoundButton) notifications.findViewById(R.id.switchGame)).setChecked(true);
        // The save completes asynchronously, so the stored profile's setting text is polled for
        // gameMessagePush set to 1; String.valueOf turns a null setting into the text "null" so
        // the poll does not throw.
        await(() -> String.valueOf(UserPrefs.getProfileModel().getSetting()).contains("\"gameMessagePush\":1"));
        assertTrue(UserPrefs.getProfileModel().getSetting().contains("\"gameMessagePush\":1"));
    }

    @Test
    public void logOutEndsTheSessionAndTheNextStartShowsTheLoginScreen() throws Exception {
        // Set before anything else so the splash screen started later finds the agreement already
        // given.
        UserPrefs.setAgreePrivilege(true);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The About row's label is built from the app name resource.
        assertEquals("About " + settings.getString(R.string.app_name),
                ((android.widget.TextView) settings.findViewById(R.id.layoutSettingsAbout)).getText().toString());
        // Kept before logging out so the ended session can be put back below to check that the
        // server refuses it.
        long uid = UserPrefs.getUserId();
        String token = UserPrefs.getUserToken();
        settings.findViewById(R.id.layoutSettingsLogout).performClick();
        // Logging out is asynchronous; the flag clears only when it completes, and only then is
        // the login screen's intent checked.
        await(() -> !UserPrefs.isLoggedIn());
        assertEquals(com.ixdevex.uplive.init.login.ui.LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // A new process starts from what the log-out left: the login screen.
        UserPrefs.reset();
        Activity splash = Robolectric.buildActivity(com.ixdevex.uplive.init.splash.SplashActivity.class).setup().get();
        // idleFor advances the main looper's clock by two seconds and runs every task due by then,
        // which has to include the splash screen's routing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(com.ixdevex.uplive.init.login.ui.LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The backend no longer knows the session: a change under it is refused.
        UserPrefs.setUserId(uid);
        UserPrefs.setUserToken(token);
        // The answer records the reply's code; the error callback is ignored, so a network failure
        // leaves answer[0] null and the assert below fails.
        Object[] answer = new Object[1];
        new ProfileNetApi(RuntimeEnvironment.getApplication()).updateProfile(
                com.ixdevex.uplive.proto.ProfileSet.Request.newBuilder().setUsername("Eve").build(), r -> answer[0] = r.code, e -> { });
        await(() -> answer[0] != null);
        // The refusal shows up as SC_SYSTEM_ERROR in the reply's code rather than through the
        // error callback.
        assertEquals(com.ixdevex.uplive.proto.ResultResponse.Code.SC_SYSTEM_ERROR, answer[0]);
    }

    @Test
    public void anAccountIsCancelledOnlyAfterTheUserConfirms() throws Exception {
        Activity cancel = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        cancel.findViewById(R.id.btnConfirm).performClick();
        // The click only opens a confirm dialog; idling lets it show, and the user must still be
        // logged in at this point.
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(UserPrefs.isLoggedIn());
        // Only the positive button cancels the account; the wait below then expects the session to
        // end.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !UserPrefs.isLoggedIn());
        assertEquals(com.ixdevex.uplive.init.login.ui.LoginActivity.class.getName(),
                shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        Object[] refused = new Object[1];
        // Both callbacks write to the same slot, so a success or an error ends the wait.
        new VisitorNetApi(RuntimeEnvironment.getApplication()).login(
                UserLogin.Request.newBuilder().setAccount("ann").setPassword("secret1").build(), p -> refused[0] = p, e -> refused[0] = e);
        await(() -> refused[0] != null);
        // Passes if the login failed or returned a profile with uid 0; a profile with a non-zero
        // uid means the account still exists.
        assertTrue(!(refused[0] instanceof ProfileModel) || ((ProfileModel) refused[0]).getUidLong() == 0);
    }

    @Test
    public void theGiftSettingsRoomNoticeSwitchIsSaved() throws Exception {
        Activity gifts = Robolectric.buildActivity(com.ixdevex.uplive.settings.ui.GiftSettingsActivity.class).setup().get();
        ((CompoundButton) gifts.findViewById(R.id.switchRoomNotice)).setChecked(true);
        // Same pattern as the notification switch: the saved setting text is polled for roomNotice
        // set to 1.
        await(() -> String.valueOf(UserPrefs.getProfileModel().getSetting()).contains("\"roomNotice\":1"));
        assertTrue(UserPrefs.getProfileModel().getSetting().contains("\"roomNotice\":1"));
    }

    @Test
    public void aLanguagePickedOnTheLanguageScreenBecomesTheAppsLanguage() throws Exception {
        Activity screen = Robolectric.buildActivity(LanguageSwitchActivity.class).setup().get();
        android.widget.ListView list = screen.findViewById(R.id.languageList);
        // Takes the row index from the supported-languages list, so the adapter must list
        // languages in that order; if "ar" is dropped, indexOf returns -1.
        int index = java.util.Arrays.asList(LanguageConfig.SUPPORTED_LANGUAGES).indexOf("ar");
        // performItemClick with the adapter's own row view fires the list's item click listener
        // just as tapping that row would.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        ShadowLooper.idleMainLooper();
        assertEquals("ar", UserPrefs.getLanguage());
        // Arabic is right to left, so the application resources' configuration must switch to RTL
        // layout direction.
        assertEquals(View.LAYOUT_DIRECTION_RTL, screen.getApplicationContext().getResources().getConfiguration().getLayoutDirection());
        // The screen closes itself once a language is picked.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void youthModeGoesOnWithAPasswordAndOffOnlyWithIt() throws Exception {
        Activity on = Robolectric.buildActivity(YouthModeActivity.class).setup().get();
        type(on, R.id.textPassword, "1234");
        on.findViewById(R.id.btnConfirm).performClick();
        // Youth mode turns on asynchronously; the preference flag shows when it has.
        await(() -> UserPrefs.isYouthModeOpen());
        Intent main = shadowOf(on).getNextStartedActivity();
        // Built with the intent that turning the mode on started; with it the screen must show its
        // RecyclerView list.
        Activity videos = Robolectric.buildActivity(YouthModeActivity.class, main).setup().get();
        assertTrue(videos.findViewById(R.id.mRecycleView) instanceof RecyclerView);

        videos.findViewById(R.id.bottomTit).performClick();
        // The intent started by tapping bottomTit opens the screen again, this time to turn the
        // mode off.
        Activity off = Robolectric.buildActivity(YouthModeActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        type(off, R.id.textPassword, "9999");
        off.findViewById(R.id.btnConfirm).performClick();
        // A wrong password, 9999 instead of 1234, gives a toast and leaves the mode on.
        awaitToast(off.getString(R.string.youth_password_wrong));
        assertTrue(UserPrefs.isYouthModeOpen());
        type(off, R.id.textPassword, "1234");
        off.findViewById(R.id.btnConfirm).performClick();
        // The password used to turn it on, 1234, turns it off.
        await(() -> !UserPrefs.isYouthModeOpen());
        assertFalse(UserPrefs.isYouthModeOpen());
    }

    @Test
    public void thePaymentPasswordIsSetAndChangedOnlyWithTheCurrentOne() throws Exception {
        Activity first = Robolectric.buildActivity(PayPassActivity.class).setup().get();
        type(first, R.id.editNewPassword, "123456");
        type(first, R.id.editConfirmPassword, "123456");
        first.findViewById(R.id.btnConfirm).performClick();
        // The screen finishes only after the new password is saved.
        await(first::isFinishing);

        Activity change = Robolectric.buildActivity(PayPassActivity.class).setup().get();
        // The old-password field becomes visible once the screen finds that a password is already
        // set, so the test waits for it before typing.
        await(() -> change.findViewById(R.id.layoutOldPassword).getVisibility() == View.VISIBLE);
        type(change, R.id.editOldPassword, "000000");
        type(change, R.id.editNewPassword, "654321");
        type(change, R.id.editConfirmPassword, "654321");
        change.findViewById(R.id.btnConfirm).performClick();
        // 000000 is not the current password: the screen shows the error toast and stays open.
        awaitToast(change.getString(R.string.pay_password_wrong));
        type(change, R.id.editOldPassword, "123456");
        // Retyped in full with the correct current password, 123456, so the change succeeds and
        // the screen closes.
        type(change, R.id.editNewPassword, "654321");
        type(change, R.id.editConfirmPassword, "654321");
        change.findViewById(R.id.btnConfirm).performClick();
        await(change::isFinishing);
        assertTrue(change.isFinishing());
    }

    @Test
    public void aPrivacySwitchIsStoredInTheAccountsSettings() throws Exception {
        // Granted up front, so turning the location switch on does not depend on a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ((CompoundButton) privacy.findViewById(R.id.switchLocation)).setChecked(true);
        await(() -> String.valueOf(UserPrefs.getProfileModel().getSetting()).contains("\"locationShowSwitch\":1"));
        assertTrue(UserPrefs.getProfileModel().getSetting().contains("\"locationShowSwitch\":1"));
    }

    @Test
    public void theAboutScreenClearsTheCacheAfterTheUserConfirms() throws Exception {
        // A file placed under the cache directory, so the test can see whether clearing reached
        // it.
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "game/page.js");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        Activity about = Robolectric.buildActivity(com.ixdevex.uplive.settings.ui.AboutActivity.class).setup().get();
        about.findViewById(R.id.cleanCacheRL).performClick();
        ShadowLooper.idleMainLooper();
        // The click only asks for confirmation; nothing is deleted yet.
        assertTrue(cached.exists());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion happens after the confirm button and is polled for, as it may complete later.
        await(() -> !cached.exists());
        assertFalse(cached.exists());
    }

    @Test
    public void aWebPageOpensAndItsBridgeCallsReachTheApp() throws Exception {
        // The page's title and URL travel to the screen in a WebViewModel under the extra key
        // webView.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComWebViewActivity.class)
                .putExtra("webView", new WebViewModel("Help", server.baseUrl() + "/help.html"));
        Activity page = Robolectric.buildActivity(ComWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "/help.html", shadowOf(web).getLastLoadedUrl());
        // The object the WebView exposes to page JavaScript under BRIDGE_NAME; the test holds it
        // only as Object, so postMessage is found and called by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface(WebViewController.BRIDGE_NAME);
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class, String.class);
        // Calls the bridge as page JavaScript would: a handler name plus JSON whose receive field
        // names the page function to call back.
        post.invoke(bridge, "handleSendJsonBridge", "{\"receive\":\"onApp\",\"n\":1}");
        ShadowLooper.idleMainLooper();
        // The app answers by evaluating JavaScript that calls the function named in receive, so
        // the last script starts with onApp(.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("onApp("));
        post.invoke(bridge, "handleCloseWeb", "{\"receive\":\"\"}");
        ShadowLooper.idleMainLooper();
        // handleCloseWeb closes the page's activity.
        assertTrue(page.isFinishing());
    }
}
