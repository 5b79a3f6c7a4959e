/*
 * Runs two Robolectric tests of removing a user from a live room, against one StubServer started
 * for the whole class whose URL is put into ApiBaseUrl.PROPERTY before any test. The first test
 * logs in a host, starts a show from LiveShowActivity and has the RoomMember bob enter and chat.
 * It then removes him through the last sender's card and its confirm dialog, and checks the chat,
 * the server's room list and the online count. The second opens LiveWatchActivity on another
 * host's room, checks that bob's removal call is refused while the host's succeeds, and that the
 * removed viewer sees the hint and its screen finishes.
 */
package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitFor;
import static com.ixdevex.uplive.Waits.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;
import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.Views;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.ResultResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import server.StubServer;
import unnamed.BaseLiveDelegate;
import unnamed.LiveBottomHolder;

/** Removing a user from a room: the host does it from the user's card, the user's room leaves, no one else may. */
@RunWith(RobolectricTestRunner.class)
public class RoomKickJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    private RoomMember bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
    }

    @Before
    public void setUp() {
        // Runs before every test, always after startBackend has set the property to the stub
        // server's base URL.
        ApiBaseUrl.apply();
        // The nanoTime suffix gives every test a fresh bob account on the shared server rather
        // than a duplicate login name; RoomMember's constructor opens bob's session here.
        bob = new RoomMember(server, server.addUser("bob" + System.nanoTime(), "pw", "Bob"));
    }

    @Test
    public void theHostRemovesAViewerFromTheViewersCard() throws Exception {
        long host = logIn("Alice");
        LiveShowActivity show = Robolectric.buildActivity(LiveShowActivity.class).setup().get();
        // Advancing the main looper 100 ms lets the show screen settle before its start button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        show.findViewById(R.id.tvStartLive).performClick();
        // roomOf is only asked after the server reports the host on air, so the room exists when
        // bob enters it.
        waitFor(() -> server.liveRooms().isOnAir(host));
        long roomId = server.liveRooms().roomOf(host);
        bob.enter(roomId);
        bob.say(roomId, "hi");
        BaseLiveDelegate room = LiveShowJobTest.showManager(show).getShowHolder();
        // Chat lines read as "name: text", so bob's message shows as "Bob: hi"; waiting for it
        // also makes bob the last sender whose card is picked next.
        waitRunning(() -> said(room, "Bob: hi"));

        Views.pickOnLastSendersCard(show, R.string.live_permission_remove_user);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The success line is the formatted string with "Bob" as its argument, posted into the
        // same chat.
        waitRunning(() -> said(room, show.getString(R.string.live_remove_user_success, "Bob")));
        assertFalse(server.liveRooms().inside(roomId).contains(bob.uid));
        // bob was the only viewer, so the count falls to "0" once he is out.
        assertEquals("0", ((TextView) show.findViewById(R.id.tvOnlineCount)).getText().toString());
    }

    @Test
    public void aRemovedViewersRoomLeavesAndOnlyTheHostMayRemove() throws Exception {
        // This host never uses the app: it is a RoomMember whose show is put on air directly in
        // the server by startLive.
        RoomMember host = new RoomMember(server, server.addUser("host" + System.nanoTime(), "pw", "Alice"));
        long roomId = server.startLive(host.uid, "Alice sings", "EG", 0, 0);
        long me = logIn("Me");
        LiveListModel row = new LiveListModel();
        row.setUid(host.uid);
        row.setRoomId(roomId);
        LiveWatchActivity watch = Robolectric.buildActivity(LiveWatchActivity.class, new Intent().putExtra("roominfo", row)).setup().get();
        // Polls until the server lists the app's logged-in user inside the room, so the removal
        // below has someone to remove.
        waitRunning(() -> server.liveRooms().inside(roomId).contains(me));
        bob.enter(roomId);

        // bob is an ordinary viewer, so his removal is refused with SC_PERMISSIONUSE_NOT_ALLOW
        // while the host's identical call succeeds.
        assertEquals(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, bob.remove(roomId, me));
        assertEquals(ResultResponse.Code.SC_SUCCESS, host.remove(roomId, me));
        // Waits for the force-out hint dialog that the server's removal makes the watching app
        // show.
        waitRunning(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(watch.getString(R.string.live_has_force_out_hint), ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click lets the dialog's handler run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(watch.isFinishing());
        // Afterwards the room's inside list is exactly [bob]: the removed user has left it.
        assertEquals(Collections.singletonList(bob.uid), server.liveRooms().inside(roomId));
    }

    /** A new user, logged in from the login screen. */
    private static long logIn(String name) {
        // Adds the user to the server and logs the app in as that user; the uid is returned for
        // server-side checks.
        long uid = AppStart.addNumberUser(server, name);
        AppStart.logIn(uid);
        return uid;
    }

    private static boolean said(BaseLiveDelegate room, String line) {
        // True when any chat line's text equals the given line exactly; calling equals on line
        // copes with a null text from lineText.
        return room.getChatPresenter().getLines().stream().anyMatch(event -> line.equals(LiveBottomHolder.lineText(event)));
    }

}
