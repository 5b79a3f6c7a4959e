package com.ixdevex.uplive.profile;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.settings.ui.SettingsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import unnamed.UserManager;

/** The main screen's own tab: the user's profile as the backend holds it, and its settings row. */
@RunWith(RobolectricTestRunner.class)
public class OwnTabTest {

    private static StubServer server;
    private static long me;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13900000011", "pw", "Mia");
        long bob = server.addUser("13900000012", "pw", "Bob");
        long eve = server.addUser("13900000013", "pw", "Eve");
        server.follow(bob, me);
        server.follow(eve, me);
        server.follow(me, bob);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void ownTabShowsTheUserAndOpensSettings() {
        UserManager.reset();
        ApiBaseUrl.apply();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutProfile).performClick();
        waitFor(() -> main.findViewById(R.id.txtProfileName) != null
                && "Mia".equals(text(main, R.id.txtProfileName)));
        waitFor(() -> "2".equals(text(main, R.id.txtProfileFans)));
        assertEquals("1", text(main, R.id.txtProfileFocus));

        main.findViewById(R.id.layoutProfileSettings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
