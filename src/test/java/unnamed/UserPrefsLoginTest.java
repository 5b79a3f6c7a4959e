/*
 * Checks UserPrefs directly, without screens: saving a profile marks the user logged in and
 * exposes its fields, adding to the account raises the stored diamonds, clearAll logs out, and the
 * friend-uid lookup matches whole ids only. setUp gives AppState the test application and resets
 * UserPrefs, so every test starts logged out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixdevex.uplive.model.db.ProfileModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a login stores is what the start reads back; logging out forgets it. */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsLoginTest {

    @Before
    public void setUp() {
        AppState.init((Application) RuntimeEnvironment.getApplication());
        UserPrefs.reset();
    }

    @Test
    public void aSavedLoginIsReadBackAndClearedOnLogout() {
        assertFalse(UserPrefs.isLoggedIn());
        ProfileModel model = new ProfileModel();
        model.setUid(1001L);
        model.setUserToken("token-1");
        model.setPassword("secret");
        model.setUsername("Ann");
        model.setCountryCode("EG");
        UserPrefs.saveProfile(model);

        assertTrue(UserPrefs.isLoggedIn());
        assertEquals(1001L, UserPrefs.getUserId());
        assertEquals("Ann", UserPrefs.getUserName());
        assertEquals("EG", UserPrefs.getCountryCode());
        // The saved password is readable under the key userpass.
        assertEquals("secret", UserPrefs.getPrefs().getString("userpass", ""));

        UserPrefs.setDiamond(50L);
        UserPrefs.addUserAccount(20L);
        // The 50 set plus the 20 added gives 70.
        assertEquals(70L, UserPrefs.getDiamond());

        UserPrefs.clearAll();
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals(0L, UserPrefs.getUserId());
    }

    @Test
    public void aFriendListWithUid12DoesNotCountUid1AsAFriend() {
        // Uid 12 is stored between commas as ",12,", so a lookup of 1 must not match the digit
        // inside 12.
        UserPrefs.setFriendUids(",12,");
        assertTrue(UserPrefs.isInUidList(12L));
        assertFalse(UserPrefs.isInUidList(1L));
        // Emptied again so later tests see no friends.
        UserPrefs.setFriendUids("");
    }
}
