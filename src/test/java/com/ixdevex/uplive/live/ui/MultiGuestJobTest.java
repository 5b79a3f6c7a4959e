package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitFor;
import static com.ixdevex.uplive.Waits.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;
import com.ixdevex.uplive.chat.group.livecreate.MultiliveCreateGroupActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.ResultResponse;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;
import unnamed.AppNavigator;
import unnamed.UserManager;

/** Multi-guest shows: the host goes live with one, viewers take its seats and leave them, the end page's group. */
@RunWith(RobolectricTestRunner.class)
public class MultiGuestJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
    }

    @Before
    public void setUp() {
        ApiBaseUrl.apply();
    }

    @Test
    public void aViewerAsksTheHostGivesTheSeatAndTheHostsSeatsShowTheGuest() throws Exception {
        long host = server.addUser("host" + System.nanoTime(), "pw", "Alice");
        server.openMultipleLive(host);
        LiveShowActivity show = goLiveMultiGuest(host);
        long roomId = server.liveRooms().roomOf(host);
        waitRunning(() -> seats(show).size() == 6);
        assertEquals(show.getString(R.string.multi_seat_free), seats(show).get(0));

        RoomMember bob = viewer("Bob");
        bob.enter(roomId);
        assertEquals(ResultResponse.Code.SC_SUCCESS, bob.askSeat(roomId));
        AlertDialog asked = dialogSaying(show.getString(R.string.multi_seat_asked, "Bob"));
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitRunning(() -> "Bob".equals(seats(show).get(0)));
        assertEquals(show.getString(R.string.multi_seat_free), seats(show).get(1));
    }

    @Test
    public void aViewerTakesASeatFromTheRoomAndLeavesIt() throws Exception {
        RoomMember host = new RoomMember(server, server.addUser("host" + System.nanoTime(), "pw", "Alice"));
        server.openMultipleLive(host.uid);
        long roomId = host.goLiveMultiGuest();
        long me = server.addUser("me" + System.nanoTime(), "pw", "Me");
        logIn(me);
        LiveListModel row = new LiveListModel();
        row.setUid(host.uid);
        row.setRoomId(roomId);
        LiveWatchActivity watch = Robolectric.buildActivity(LiveWatchActivity.class, new Intent().putExtra("roominfo", row)).setup().get();
        waitRunning(() -> seats(watch).size() == 6);

        seat(watch, 0).performClick();
        waitRunning(() -> watch.getString(R.string.multi_request_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ResultResponse.Code.SC_SUCCESS, host.inviteToSeat(roomId, me));
        waitRunning(() -> "Me".equals(seats(watch).get(0)));

        seat(watch, 0).performClick();
        waitRunning(() -> watch.getString(R.string.multi_seat_free).equals(seats(watch).get(0)));
    }

    @Test
    public void theEndPageOfAShowWithTwoGuestsMakesAGroupOfThem() throws Exception {
        long host = server.addUser("host" + System.nanoTime(), "pw", "Alice");
        server.openMultipleLive(host);
        LiveShowActivity show = goLiveMultiGuest(host);
        long roomId = server.liveRooms().roomOf(host);
        waitRunning(() -> seats(show).size() == 6);
        RoomMember bob = viewer("Bob");
        RoomMember carol = viewer("Carol");
        bob.enter(roomId);
        carol.enter(roomId);
        bob.askSeat(roomId);
        dialogSaying(show.getString(R.string.multi_seat_asked, "Bob")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        carol.askSeat(roomId);
        dialogSaying(show.getString(R.string.multi_seat_asked, "Carol")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitRunning(() -> "Carol".equals(seats(show).get(1)));

        show.findViewById(R.id.tvShowEnd).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View group = show.findViewById(R.id.btnCreateChatGroup);
        waitFor(() -> group.getVisibility() == View.VISIBLE);
        group.performClick();
        // the guests are the host's friends (a group is made with friends)
        RoomMember alice = new RoomMember(server, host);
        for (RoomMember guest : new RoomMember[] {bob, carol}) {
            alice.follow(guest.uid);
            guest.follow(host);
        }
        MultiliveCreateGroupActivity create = Robolectric.buildActivity(MultiliveCreateGroupActivity.class,
                shadowOf(show).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) create.findViewById(R.id.etGroupName)).setText("Party friends");
        create.findViewById(R.id.btnGroupDone).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        GroupInfo made = shadowOf(create).getNextStartedActivity().getParcelableExtra("KEY_GROUP_INFO");
        assertEquals("Party friends", made.getName());
        assertEquals(3, made.getTotal());
    }

    /** The host opens the go-live page as the home does for a user whose multi-guest lives are open, and goes live. */
    private LiveShowActivity goLiveMultiGuest(long host) {
        logIn(host);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openLiveShowWithMic(home, 1, true);
        LiveShowActivity show = Robolectric.buildActivity(LiveShowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((TextView) show.findViewById(R.id.etStartTitle)).setText("Party");
        show.findViewById(R.id.tvStartLive).performClick();
        waitFor(() -> server.liveRooms().isOnAir(host));
        return show;
    }

    private static RoomMember viewer(String name) {
        return new RoomMember(server, server.addUser(name.toLowerCase() + System.nanoTime(), "pw", name));
    }

    private static void logIn(long uid) {
        UserManager.setUserId(uid);
        UserManager.setUserToken(server.openSession(uid));
    }

    /** The texts of the room's seats (flConference). */
    private static List<String> seats(Activity page) {
        ViewGroup group = page.findViewById(R.id.flConference);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static View seat(Activity page, int index) {
        return ((ViewGroup) page.findViewById(R.id.flConference)).getChildAt(index);
    }

    private static AlertDialog dialogSaying(String text) {
        waitRunning(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().equals(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
