/*
 * Opens LiveWatchActivity as a viewer of a room the StubServer has on air. It checks that the
 * host's name shows and that the server counts the viewer inside, then sends a chat line from the
 * screen and reads it back from the server. The server, both users and the room are made once in
 * @BeforeClass. Before each test, @Before logs in as Me again.
 */
package com.ixdevex.uplive.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.Waits;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.StubServer;
import unnamed.ChatConnector;
import unnamed.UserManager;

/** Watching a live: the room a list row opens shows its host and lets the viewer in. */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Static fields filled once per class and shared by every test.
     */
    private static StubServer server;
    private static long me;
    private static long alice;
    private static long roomId;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13800000019", "pw", "Me");
        alice = server.addUser("13800000011", "pw", "Alice");
        roomId = server.startLive(alice, "Alice sings", "EG", 0, 0);
    }

    @Before
    public void loggedIn() {
        ApiBaseUrl.apply();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        UserManager.setUserPass("pw");
    }

    @Test
    public void theRoomOfAListRowShowsItsHostAndLetsTheViewerInToChat() {
        // The row carries only the host's uid and room id, passed under "roominfo" as a live list
        // hands them on.
        LiveListModel room = new LiveListModel();
        room.setUid(alice);
        room.setRoomId(roomId);
        LiveWatchActivity watch = Robolectric.buildActivity(LiveWatchActivity.class,
                new Intent().putExtra("roominfo", room)).setup().get();
        TextView name = watch.findViewById(R.id.tvAnchorName);
        Waits.waitFor(() -> "Alice".contentEquals(name.getText()));
        // Entering is checked on the server: Me must be among those inside the room.
        assertTrue(server.liveRooms().inside(roomId).contains(me));
        // the room has taken the entry's answer: it reads and sends the room's chat from now on
        Waits.waitFor(() -> ChatConnector.getInstance().getRoomId() == roomId);

        watch.findViewById(R.id.tvChatEntry).performClick();
        ((EditText) watch.findViewById(R.id.etChatInput)).setText(" hello ");
        // The input " hello " reaches the server as its only chat line, "Me: hello": trimmed and
        // prefixed with the sender's name.
        watch.findViewById(R.id.tvChatSend).performClick();
        Waits.waitFor(() -> !server.liveRooms().chatLines(roomId).isEmpty());
        assertEquals(Arrays.asList("Me: hello"), server.liveRooms().chatLines(roomId));
    }
}
