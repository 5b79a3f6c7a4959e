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
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.pay.password.PayPassActivity;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.settings.privacy.PrivacyActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.youth.YouthModeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The settings jobs of a logged-in user from their screens against the stand-in backend: youth
 * mode on and off with its password, the payment password, a privacy switch; and a web page whose
 * JS calls reach the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty(ApiBaseUrl.PROPERTY);
    }

    @Before
    public void setUp() throws Exception {
        UserPrefs.clearAll();
        server.addUser("ann", "secret1", "Ann");
        ProfileModel[] profile = new ProfileModel[1];
        new VisitorNetApi(RuntimeEnvironment.getApplication()).login(
                UserLogin.Request.newBuilder().setAccount("ann").setPassword("secret1").build(), p -> profile[0] = p, e -> { });
        await(() -> profile[0] != null);
        RegisterMobileEditPasswordView.onLoggedIn(profile[0], "secret1");
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void youthModeGoesOnWithAPasswordAndOffOnlyWithIt() throws Exception {
        Activity on = Robolectric.buildActivity(YouthModeActivity.class).setup().get();
        type(on, R.id.textPassword, "1234");
        on.findViewById(R.id.btnConfirm).performClick();
        await(() -> UserPrefs.isYouthModeOpen());
        Intent main = shadowOf(on).getNextStartedActivity();
        Activity videos = Robolectric.buildActivity(YouthModeActivity.class, main).setup().get();
        assertTrue(videos.findViewById(R.id.mRecycleView) instanceof RecyclerView);

        videos.findViewById(R.id.bottomTit).performClick();
        Activity off = Robolectric.buildActivity(YouthModeActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        type(off, R.id.textPassword, "9999");
        off.findViewById(R.id.btnConfirm).performClick();
        awaitToast(off.getString(R.string.youth_password_wrong));
        assertTrue(UserPrefs.isYouthModeOpen());
        type(off, R.id.textPassword, "1234");
        off.findViewById(R.id.btnConfirm).performClick();
        await(() -> !UserPrefs.isYouthModeOpen());
        assertFalse(UserPrefs.isYouthModeOpen());
    }

    @Test
    public void thePaymentPasswordIsSetAndChangedOnlyWithTheCurrentOne() throws Exception {
        Activity first = Robolectric.buildActivity(PayPassActivity.class).setup().get();
        type(first, R.id.editNewPassword, "123456");
        type(first, R.id.editConfirmPassword, "123456");
        first.findViewById(R.id.btnConfirm).performClick();
        await(first::isFinishing);

        Activity change = Robolectric.buildActivity(PayPassActivity.class).setup().get();
        await(() -> change.findViewById(R.id.layoutOldPassword).getVisibility() == View.VISIBLE);
        type(change, R.id.editOldPassword, "000000");
        type(change, R.id.editNewPassword, "654321");
        type(change, R.id.editConfirmPassword, "654321");
        change.findViewById(R.id.btnConfirm).performClick();
        awaitToast(change.getString(R.string.pay_password_wrong));
        type(change, R.id.editOldPassword, "123456");
        type(change, R.id.editNewPassword, "654321");
        type(change, R.id.editConfirmPassword, "654321");
        change.findViewById(R.id.btnConfirm).performClick();
        await(change::isFinishing);
        assertTrue(change.isFinishing());
    }

    @Test
    public void aPrivacySwitchIsStoredInTheAccountsSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ((CompoundButton) privacy.findViewById(R.id.switchLocation)).setChecked(true);
        await(() -> String.valueOf(UserPrefs.getProfileModel().getSetting()).contains("\"locationShowSwitch\":1"));
        assertTrue(UserPrefs.getProfileModel().getSetting().contains("\"locationShowSwitch\":1"));
    }

    @Test
    public void theAboutScreenClearsTheCacheAfterTheUserConfirms() throws Exception {
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "game/page.js");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        Activity about = Robolectric.buildActivity(com.ixdevex.uplive.settings.ui.AboutActivity.class).setup().get();
        about.findViewById(R.id.cleanCacheRL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(cached.exists());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !cached.exists());
        assertFalse(cached.exists());
    }

    @Test
    public void aWebPageOpensAndItsBridgeCallsReachTheApp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComWebViewActivity.class)
                .putExtra("webView", new WebViewModel("Help", server.baseUrl() + "/help.html"));
        Activity page = Robolectric.buildActivity(ComWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "/help.html", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface(WebViewController.BRIDGE_NAME);
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class, String.class);
        post.invoke(bridge, "handleSendJsonBridge", "{\"receive\":\"onApp\",\"n\":1}");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("onApp("));
        post.invoke(bridge, "handleCloseWeb", "{\"receive\":\"\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
