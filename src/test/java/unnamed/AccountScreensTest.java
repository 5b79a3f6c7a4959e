/*
 * Drives the account screens end to end under Robolectric against a local StubServer: signing up
 * with a mobile number and its SMS code, logging in with a number or an e-mail address, resetting
 * a password, binding a number, uploading an avatar picked from the album and keeping the chosen
 * gender. The server is started once for the class, and its base URL reaches the app through the
 * ApiBaseUrl system property before any screen is built. Screens are never launched for real:
 * started() waits for the next Intent a screen asks for, and the test builds the next activity
 * from it. await() sleeps and idles the main looper in turns so that answers arriving on request
 * threads reach the UI.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterEmailValidateActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMailActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileEditPasswordActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileResetPasswordActivity;
import com.ixdevex.uplive.init.login.ui.RegisterUpdateInfoActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The account jobs from their screens against the stand-in backend: registering with a mobile
 * number and its SMS code, logging in and a new password with the number, registering with an
 * e-mail address, binding a number. A wrong code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        // Set before any activity is built, since the screens take the backend address from this
        // property.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Clears stored login state and user fields, so no test starts logged in from an earlier
        // one.
        UserPrefs.clearAll();
    }

    /** Runs the main looper until the backend's answer is shown (requests run on other threads). */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 10 ms sleeps, about two seconds, idling the main looper
        // after each sleep so callbacks posted from request threads can run. It returns quietly on
        // time-out, so callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Waits for a toast with exactly this text, then asserts, so a time-out fails showing the
        // expected and the actual toast.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The one-element array lets the lambda keep the Intent it polls for. getNextStartedActivity
     * removes the Intent it returns, so each started Intent is handed out once.
     */
    private static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void signsUpFromTheLoginScreenWithANumberAndTheCodeItGotThenLogsInWithTheNumber() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtRegisterMobile).performClick();
        // The number screen is built from the Intent the login screen asked for.
        Activity number = Robolectric.buildActivity(RegisterMobileActivity.class, started(login)).setup().get();
        // The country label shows one leading character before the dial code, and substring(1)
        // drops it.
        String dial = ((TextView) number.findViewById(R.id.txtCountryCode)).getText().toString().substring(1);
        // Pads the dial code to four digits and appends the number: dial 86 gives 0086 +
        // 13800000000 = 008613800000000, the same form addUser takes in the other tests.
        String thirdId = String.format("%04d", Integer.parseInt(dial)) + "13800000000";
        type(number, R.id.editMobile, "13800000000");
        number.findViewById(R.id.btnConfirm).performClick();
        Intent second = started(number);
        assertEquals(RegisterMobileEditPasswordActivity.class.getName(), second.getComponent().getClassName());
        assertTrue(second.getBooleanExtra("isNewUser", false));
        assertEquals(thirdId, second.getStringExtra("thirdId"));

        Activity password = Robolectric.buildActivity(RegisterMobileEditPasswordActivity.class, second).setup().get();
        // The code the server recorded is read first; then a different six-digit code is typed,
        // 111111 if the real one is 000000 and 000000 otherwise. The first try is therefore wrong,
        // and it must give the verify_code_error toast without logging in.
        await(() -> server.lastCode(thirdId) != null);
        String code = server.lastCode(thirdId);
        type(password, R.id.editVerifyCode, code.equals("000000") ? "111111" : "000000");
        type(password, R.id.textPassword, "secret1");
        password.findViewById(R.id.btnConfirm).performClick();
        awaitToast(password.getString(R.string.verify_code_error));
        assertFalse(UserPrefs.isLoggedIn());

        // The real code then logs in and leads to the profile-info screen.
        type(password, R.id.editVerifyCode, code);
        password.findViewById(R.id.btnConfirm).performClick();
        assertEquals(RegisterUpdateInfoActivity.class.getName(), started(password).getComponent().getClassName());
        assertTrue(UserPrefs.isLoggedIn());

        // Logged out, the login screen takes the number under the country it shows, as the sign-up did.
        UserPrefs.clearAll();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editMobile, "13800000000");
        type(login, R.id.textPassword, "secret1");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertTrue(UserPrefs.isLoggedIn());
    }

    @Test
    public void aNumberWithAnAccountLogsInAndGetsANewPasswordWithACode() throws Exception {
        // The account is stored under the padded number. The intent carries the number both as
        // display text and as thirdId, and with isNewUser false the code field is expected to stay
        // hidden.
        server.addUser("008613900000000", "oldpass", "Ann");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegisterMobileEditPasswordActivity.class)
                .putExtra("isNewUser", false).putExtra("mobile", "+86 13900000000")
                .putExtra("thirdId", "008613900000000").putExtra("countryCode", "CN");
        Activity password = Robolectric.buildActivity(RegisterMobileEditPasswordActivity.class, intent).setup().get();
        assertEquals(View.GONE, password.findViewById(R.id.layoutVerifyCode).getVisibility());

        password.findViewById(R.id.layoutForgotPassword).performClick();
        // Read without waiting, so the forgot-password click is expected to ask for the reset
        // screen at once.
        Intent reset = shadowOf(password).getNextStartedActivity();
        assertEquals(RegisterMobileResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        Activity resetScreen = Robolectric.buildActivity(RegisterMobileResetPasswordActivity.class, reset).setup().get();
        // Asking for a code makes the server record one for the padded number, which is typed back
        // before the new password is confirmed.
        resetScreen.findViewById(R.id.txtSendVCode).performClick();
        await(() -> server.lastCode("008613900000000") != null);
        type(resetScreen, R.id.editVerifyCode, server.lastCode("008613900000000"));
        type(resetScreen, R.id.textPassword, "newpass");
        resetScreen.findViewById(R.id.btnConfirm).performClick();
        // The reset screen finishing is taken as a successful reset.
        await(resetScreen::isFinishing);
        assertTrue(resetScreen.isFinishing());

        // The old password now fails with login_error, and the new one opens MainActivity.
        type(password, R.id.textPassword, "oldpass");
        password.findViewById(R.id.btnConfirm).performClick();
        awaitToast(password.getString(R.string.login_error));
        type(password, R.id.textPassword, "newpass");
        password.findViewById(R.id.btnConfirm).performClick();
        assertEquals(MainActivity.class.getName(), started(password).getComponent().getClassName());
        assertTrue(UserPrefs.isLoggedIn());
    }

    @Test
    public void registersWithAnEmailAddressAndLogsInWithIt() throws Exception {
        registerByEmail("ann@example.org");
        assertTrue(UserPrefs.isLoggedIn());

        UserPrefs.clearAll();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editMobile, "ann@example.org");
        type(login, R.id.textPassword, "secret1");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    /**
     * Registers through the e-mail form and then the code screen, ending on the profile-info
     * screen; the callers assert the login state.
     */
    private void registerByEmail(String email) throws Exception {
        Activity mail = Robolectric.buildActivity(RegisterMailActivity.class).setup().get();
        type(mail, R.id.editEmail, email);
        type(mail, R.id.textPassword, "secret1");
        mail.findViewById(R.id.btnConfirm).performClick();
        Intent validate = started(mail);
        assertEquals(RegisterEmailValidateActivity.class.getName(), validate.getComponent().getClassName());

        Activity code = Robolectric.buildActivity(RegisterEmailValidateActivity.class, validate).setup().get();
        // Read without waiting, so the server must already hold the address's code by the time the
        // validate screen is asked for.
        type(code, R.id.editVerifyCode, server.lastCode(email));
        code.findViewById(R.id.btnConfirm).performClick();
        assertEquals(RegisterUpdateInfoActivity.class.getName(), started(code).getComponent().getClassName());
    }

    @Test
    public void bindsANumberWithItsCodeAndOffersTheAccountOfARegisteredOne() throws Exception {
        // Bob owns 13600000000 before the e-mail user tries to bind that number.
        server.addUser("008613600000000", "other1", "Bob");
        registerByEmail("bob@example.org");
        // The bound accounts page: the number's and the address's rows, then the sign-in services.
        Activity accounts = Robolectric.buildActivity(com.ixdevex.uplive.settings.ui.BindAccountActivity.class).setup().get();
        // Two common rows are expected, with the number's row first.
        android.view.ViewGroup common = accounts.findViewById(R.id.layoutBindCommon);
        assertEquals(2, common.getChildCount());
        common.getChildAt(0).performClick();
        Activity bind = Robolectric.buildActivity(BindMobileActivity.class, started(accounts)).setup().get();
        // The country is chosen by posting a CountryCodeEvent for CN with dial code 86, so the
        // typed numbers become 0086-prefixed.
        EventBusHelper.post(new LoginEvent.CountryCodeEvent(new LoginEvent.Country("China", "CN", 86)));
        type(bind, R.id.editMobile, "13600000000");
        type(bind, R.id.editVerifyCode, "123456");
        bind.findViewById(R.id.btnConfirm).performClick();
        // Binding a number that already has an account is expected to open an AlertDialog. The
        // wait also checks isShowing, since the latest dialog may be another kind or already
        // closed.
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // With a free number, sending a code is expected to disable the send button.
        type(bind, R.id.editMobile, "13700000000");
        bind.findViewById(R.id.txtSendVCode).performClick();
        await(() -> server.lastCode("008613700000000") != null);
        assertFalse(((TextView) bind.findViewById(R.id.txtSendVCode)).isEnabled());
        type(bind, R.id.editVerifyCode, server.lastCode("008613700000000"));
        bind.findViewById(R.id.btnConfirm).performClick();
        // After binding, the stored phone is the padded number and the server is expected to hold
        // no code for it any more.
        await(bind::isFinishing);
        assertEquals("008613700000000", UserPrefs.getUserPhone());
        assertNull(server.lastCode("008613700000000"));
    }

    @Test
    public void theAvatarPickedFromTheAlbumIsUploadedAndServedToAnotherUser() throws Exception {
        // A user with an empty nickname is logged in directly by storing its id and a session
        // token.
        long uid = server.addUser("0086135", "secret1", "");
        UserPrefs.setUserId(uid);
        UserPrefs.setUserToken(server.openSession(uid));
        // A picture in the device's media store, and the storage permission granted.
        Robolectric.setupContentProvider(org.robolectric.fakes.FakeMediaProvider.class, android.provider.MediaStore.AUTHORITY);
        android.content.ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "beach.jpg");
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        android.net.Uri image = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        java.io.File file;
        try (android.database.Cursor row = resolver.query(image, new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new java.io.File(row.getString(0));
        }
        file.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Storage permission is granted so the picker may read the album.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity info = Robolectric.buildActivity(RegisterUpdateInfoActivity.class,
                new Intent().putExtra("isFromRegister", true)).setup().get();
        // Tapping the photo, then the pick-image choice in the dialog, leads through album list,
        // grid and crop; each screen is built from the Intent the one before asked for.
        info.findViewById(R.id.ivPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.squarePickImage).performClick();
        Activity albums = Robolectric.buildActivity(com.ixdevex.uplive.profile.ui.PhotoAlbumListActivity.class, started(info)).setup().get();
        android.view.ViewGroup rows = albums.findViewById(R.id.simpleListItems);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        Activity grid = Robolectric.buildActivity(com.ixdevex.uplive.profile.ui.PhotoAlbumGridActivity.class, started(albums)).setup().get();
        androidx.recyclerview.widget.RecyclerView cells = grid.findViewById(R.id.photoGrid);
        // The grid is measured and laid out by hand at 1080 by 1920 so the RecyclerView creates
        // its cell views; without this getChildAt(0) would return null.
        cells.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        cells.getChildAt(0).performClick();
        Activity crop = Robolectric.buildActivity(com.ixdevex.uplive.profile.ui.CropNewActivity.class, started(grid)).setup().get();
        crop.findViewById(R.id.tv_choose).performClick();
        // Choosing the crop uploads it, and the stored avatar URL is expected to point at the test
        // server.
        await(() -> !UserPrefs.getUserAvatar().isEmpty());
        String url = UserPrefs.getUserAvatar();
        assertTrue(url.startsWith(server.baseUrl()));

        // Skip keeps the nickname typed.
        type(info, R.id.editNick, "Cleo");
        info.findViewById(R.id.txtSkip).performClick();
        // Waits for the screen Skip asks for; its class is not checked here.
        started(info);

        // Another user sees the new avatar on the profile and loads the picture from the backend.
        long other = server.addUser("0086136", "secret2", "Dan");
        UserPrefs.setUserId(other);
        UserPrefs.setUserToken(server.openSession(other));
        com.ixdevex.uplive.model.db.ProfileModel[] seen = new com.ixdevex.uplive.model.db.ProfileModel[1];
        new ProfileNetApi(org.robolectric.RuntimeEnvironment.getApplication()).getProfile(
                com.ixdevex.uplive.proto.ProfileGet.Request.newBuilder().setVuid(uid).build(), p -> seen[0] = p, e -> { });
        await(() -> seen[0] != null);
        assertEquals(url, seen[0].getAvatar());
        assertEquals("Cleo", seen[0].getUsername());
        // The bytes served at the avatar URL must equal the crop file left in the cache directory,
        // whose name starts with crop_.
        java.io.File[] cropped = info.getCacheDir().listFiles((dir, name) -> name.startsWith("crop_"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(cropped[0].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aWomanWhoJustConfirmsTheGenderDialogIsStillAWomanOnTheServer() throws Exception {
        long uid = server.addUser("0086137", "secret1", "Eve");
        UserPrefs.setUserId(uid);
        UserPrefs.setUserToken(server.openSession(uid));
        // Gender 2 is stored, which the woman label checked below stands for.
        UserPrefs.setUserGender(2);
        UserPrefs.setUserAvatar(server.baseUrl() + "/eve.jpg");
        Activity info = Robolectric.buildActivity(RegisterUpdateInfoActivity.class).setup().get();
        info.findViewById(R.id.layoutGender).performClick();
        // Two positive clicks: the gender dialog's OK with the stored choice, then the
        // confirmation. Idling after each lets the next dialog appear.
        for (int dialog = 0; dialog < 2; dialog++) { // OK, then confirm
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(info.getString(R.string.woman), ((TextView) info.findViewById(R.id.txtGender)).getText().toString());
        type(info, R.id.editNick, "Eve");
        info.findViewById(R.id.txtNext).performClick();
        assertEquals(MainActivity.class.getName(), started(info).getComponent().getClassName());
        com.ixdevex.uplive.model.db.ProfileModel[] seen = new com.ixdevex.uplive.model.db.ProfileModel[1];
        new ProfileNetApi(org.robolectric.RuntimeEnvironment.getApplication()).getProfile(
                com.ixdevex.uplive.proto.ProfileGet.Request.newBuilder().setVuid(uid).build(), p -> seen[0] = p, e -> { });
        await(() -> seen[0] != null);
        // The server is expected to keep gender 2 after Next.
        assertEquals(2, seen[0].getGender());
    }
}
