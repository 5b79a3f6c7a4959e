package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.main.fansgroup.groupName.FansGroupNameModifyActivity;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.UserLogin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The fan group jobs of a host from their screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FamilyScreensTest {

    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private static void logIn(String account) throws Exception {
        UserPrefs.clearAll();
        server.addUser(account, "secret1", account);
        ProfileModel[] profile = new ProfileModel[1];
        new VisitorNetApi(RuntimeEnvironment.getApplication()).login(
                UserLogin.Request.newBuilder().setAccount(account).setPassword("secret1").build(), p -> profile[0] = p, e -> { });
        await(() -> profile[0] != null);
        RegisterMobileEditPasswordView.onLoggedIn(profile[0], "secret1");
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Activity rename(String name) {
        Activity screen = Robolectric.buildActivity(FansGroupNameModifyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etFansGroupName)).setText(name);
        screen.findViewById(R.id.tv_right).performClick();
        return screen;
    }

    @Test
    public void aHostNamesTheFanGroupAndANameAnotherGroupHasIsRefused() throws Exception {
        logIn("bob");
        Activity first = rename("Stars");
        await(first::isFinishing);
        assertTrue(first.isFinishing());

        logIn("ann");
        Activity taken = rename("stars");
        String refused = taken.getString(R.string.fansgroup_name_taken);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(taken.isFinishing());

        Activity named = rename("Moon");
        await(named::isFinishing);
        Intent result = shadowOf(named).getResultIntent();
        assertEquals("Moon", result.getStringExtra(FansGroupNameModifyDelegate.EXTRA_NAME));
        assertEquals("Moon", UserPrefs.fansGroupInfo.getName());
    }
}
