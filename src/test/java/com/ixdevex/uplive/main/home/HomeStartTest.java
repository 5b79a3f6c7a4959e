/*
 * Starts MainActivity against a StubServer and checks what it loads from the backend at start and
 * what it shows while a post is published. startBackend creates one user and one sensitive word,
 * and calls openMultipleLive for that user. startHome clears the state the home sets,
 * LiveUtils.isConnecting and TextFormatter's word list, before building the home, so each test
 * sees only what this start loads. The tests then open NickEditActivity or FeedPublishActivity and
 * read the result from the latest toast.
 */
package com.ixdevex.uplive.main.home;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.feed.publish.FeedPublishActivity;
import com.ixdevex.uplive.profile.ui.NickEditActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.StubServer;
import unnamed.LiveUtils;
import unnamed.TextFormatter;
import unnamed.UserManager;

/** What the home loads from the backend when it starts, and what it tells of a post being published. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    private static long me;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13800000031", "pw", "Me");
        // Stored in mixed case. The test queries and types it in other cases, so only a
        // case-insensitive match can refuse the name.
        server.addSensitiveWord("BadWord");
        server.openMultipleLive(me);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void startHome() {
        // UserManager is reset first so no sign-in or prefs from another test class leak in.
        UserManager.reset();
        ApiBaseUrl.apply();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        // Both flags are cleared here, so the wait in the test can only be met by what this
        // MainActivity start loads.
        LiveUtils.isConnecting = false;
        TextFormatter.setSensitiveWords(Collections.emptyList());
        // The home is built but not kept. The tests only need the loads it starts.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void aNameWithASensitiveWordOfTheBackendIsRefused() {
        // The name screen is opened only after the home has set isConnecting and the backend's
        // word list is loaded. Opening it earlier would test against the empty list set in
        // startHome.
        waitFor(() -> LiveUtils.isConnecting && TextFormatter.containsSensitiveWords("badword"));
        NickEditActivity nick = Robolectric.buildActivity(NickEditActivity.class).setup().get();
        ((EditText) nick.findViewById(R.id.editNick)).setText("my BADWORD");
        // "my BADWORD" holds the word in another case inside a longer name. The edit_sensitive
        // toast and the screen still being open show that the save was refused.
        nick.findViewById(R.id.tv_right).performClick();
        assertEquals(nick.getString(R.string.edit_sensitive), ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
    }

    @Test
    public void theHomeTellsThatAPostWasPublished() {
        FeedPublishActivity publish = Robolectric.buildActivity(FeedPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.etPublishText)).setText("from the home");
        // Publishing completes in the background, so the success toast is waited for and not read
        // at once.
        publish.findViewById(R.id.tv_right).performClick();
        String published = publish.getString(R.string.feed_publish_success);
        waitFor(() -> published.equals(ShadowToast.getTextOfLatestToast()));
    }
}
