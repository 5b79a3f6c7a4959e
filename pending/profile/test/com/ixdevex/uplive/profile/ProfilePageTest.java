package com.ixdevex.uplive.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.profile.ui.ProfileActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import unnamed.UserManager;

/** A user's profile page (ProfileActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    private static StubServer server;
    private static long me;
    private static long bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13900000001", "pw", "Me");
        bob = server.addUser("13900000002", "pw", "Bob");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void profileShowsTheUserAndFollowsAndUnfollows() {
        UserManager.reset();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        Activity page = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("uid", bob)).setup().get();
        ProfileScreensTest.waitFor(() -> "Bob".equals(text(page, R.id.txtProfileName)));
        assertEquals("0", text(page, R.id.txtFansCount));

        page.findViewById(R.id.layoutProfileFocus).performClick();
        ProfileScreensTest.waitFor(() -> server.isFollowing(me, bob) && "1".equals(text(page, R.id.txtFansCount)));
        assertEquals(page.getString(R.string.live_have_attention), text(page, R.id.txtProfileFocus));

        page.findViewById(R.id.layoutProfileFocus).performClick();
        ProfileScreensTest.waitFor(() -> !server.isFollowing(me, bob) && "0".equals(text(page, R.id.txtFansCount)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
