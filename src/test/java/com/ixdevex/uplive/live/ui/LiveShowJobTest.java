package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.common.ApiBaseUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;
import unnamed.UserManager;

/** A host goes live from the start page of the show's screen and ends the show. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowJobTest {

    private static StubServer server;
    private long host;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        }
        ApiBaseUrl.apply();
        host = server.addUser("host" + System.nanoTime(), "secret", "Ann");
    }

    private LiveShowActivity openShow(boolean loggedIn) {
        UserManager.setUserId(loggedIn ? host : 0);
        UserManager.setUserToken(loggedIn ? server.openSession(host) : "");
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((TextView) activity.findViewById(R.id.etStartTitle)).setText("Morning show");
        activity.findViewById(R.id.tvStartLive).performClick();
        return activity;
    }

    @Test
    public void hostGoesLiveAndEndsTheShow() throws Exception {
        LiveShowActivity activity = openShow(true);
        waitFor(() -> activity.findViewById(R.id.tvStartLive) == null);
        assertTrue(server.liveRooms().isOnAir(host));
        assertEquals("Morning show", ((TextView) activity.findViewById(R.id.tvShowTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clShowOther).getVisibility());

        activity.findViewById(R.id.tvShowEnd).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView summary = activity.findViewById(R.id.tvShowEndSummary);
        waitFor(() -> summary.getText().toString().contains("watched"));
        assertFalse(server.liveRooms().isOnAir(host));
    }

    @Test
    public void aGuestCannotGoLive() throws Exception {
        LiveShowActivity activity = openShow(false);
        TextView tip = activity.findViewById(R.id.tvStartTip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.live_start_refused), tip.getText().toString());
        assertTrue(activity.findViewById(R.id.tvStartLive).isEnabled());
        assertFalse(server.liveRooms().isOnAir(host));
    }
}
