/*
 * Tests multi-guest shows under Robolectric, with the host's LiveShowActivity and viewers'
 * LiveWatchActivity running against a StubServer started once for the class. The app's user is one
 * party: either the host, who logs in through logInHost and goes live from the home screen's
 * social tab in goLiveMultiGuest, or a viewer, who opens a room through watch. The other parties
 * act directly on the server through RoomMember. Seats come from the flConference group: seats
 * reads its TextView texts, seat takes a child by raw index, and stream finds a TextureView if one
 * plays. Dialogs, toasts and chat lines are checked through dialogSaying, ShadowToast and
 * chatSays, with later conditions going to waitFor or waitRunning.
 */
package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitFor;
import static com.ixdevex.uplive.Waits.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.chat.group.livecreate.MultiliveCreateGroupActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.AppStart;
import com.ixdevex.uplive.Views;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment;
import com.ixdevex.uplive.main.discover.LiveListMultiLiveStartHolder;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.social.SocialFragment;
import com.ixdevex.uplive.main.social.SocialLiveListFragment;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.ResultResponse;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Rule;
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
import unnamed.BaseLiveDelegate;
import unnamed.ConferenceMemberHolder;
import unnamed.LiveBottomHolder;
import unnamed.LiveUtils;
import unnamed.RefreshableListController;
import unnamed.UserManager;
import unnamed.ZegoStreamObject;

/** Multi-guest shows: the host goes live with one, viewers take its seats and leave them, the end page's group. */
@RunWith(RobolectricTestRunner.class)
public class MultiGuestJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Shared by all tests, so logins made here carry System.nanoTime() to keep them apart.
     */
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
        long host = logInHost("Alice");
        LiveShowActivity show = goLiveMultiGuest(host);
        long roomId = server.liveRooms().roomOf(host);
        // Six seats are shown, and with no guest the first reads multi_seat_free.
        waitRunning(() -> seats(show).size() == 6);
        assertEquals(show.getString(R.string.multi_seat_free), seats(show).get(0));

        RoomMember bob = viewer("Bob");
        bob.enter(roomId);
        // Bob asks from his own session. The host's screen shows a dialog naming him, and its
        // positive button puts him on seat 0 while seat 1 stays free.
        assertEquals(ResultResponse.Code.SC_SUCCESS, bob.askSeat(roomId));
        AlertDialog asked = dialogSaying(show.getString(R.string.multi_seat_asked, "Bob"));
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitRunning(() -> "Bob".equals(seats(show).get(0)));
        assertEquals(show.getString(R.string.multi_seat_free), seats(show).get(1));
    }

    @Test
    public void theHostInvitesAViewerFromTheCardWhoTakesTheSeat() throws Exception {
        long host = logInHost("Alice");
        LiveShowActivity show = goLiveMultiGuest(host);
        long roomId = server.liveRooms().roomOf(host);
        RoomMember bob = viewer("Bob");
        bob.enter(roomId);
        bob.say(roomId, "hi");
        waitRunning(() -> chatSays(show, "Bob: hi"));

        // Picks profile_link on the card of the chat's last sender, Bob, who has just said hi.
        Views.pickOnLastSendersCard(show, R.string.profile_link);
        waitRunning(() -> chatSays(show, show.getString(R.string.multi_notity_invite, "Alice", "Bob")));
        // Once invited, Bob takes the seat from his own session.
        assertEquals(ResultResponse.Code.SC_SUCCESS, bob.takeSeat(roomId));
        waitRunning(() -> "Bob".equals(seats(show).get(0)));
    }

    @Test
    public void aViewerRefusesTheHostsInvitation() throws Exception {
        // Here the host acts on the server and the app's user is the viewer Me.
        RoomMember host = new RoomMember(server, server.addUser("host" + System.nanoTime(), "pw", "Alice"));
        server.openMultipleLive(host.uid);
        long roomId = host.goLive("Party", 1);
        long me = server.addUser("me" + System.nanoTime(), "pw", "Me");
        LiveWatchActivity watch = watch(me, host.uid, roomId);
        waitRunning(() -> seats(watch).size() == 6);

        // With no request from Me first, the invitation reaches Me's screen as a dialog naming
        // Alice, and its negative button refuses.
        assertEquals(ResultResponse.Code.SC_SUCCESS, host.inviteToSeat(roomId, me));
        dialogSaying(watch.getString(R.string.multi_seat_invited, "Alice")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitRunning(() -> chatSays(watch, watch.getString(R.string.multi_notify_reject_by_user, "Me", "Alice")));
        assertEquals(watch.getString(R.string.multi_seat_free), seats(watch).get(0));
        // the invitation is gone: the seat can't be taken
        assertEquals(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION, new RoomMember(server, me).takeSeat(roomId));
    }

    @Test
    public void aUserWhoseMultiGuestLivesAreClosedCannotStartOne() throws Exception {
        // This host never gets openMultipleLive, so the server refuses the multi-guest start.
        long host = server.addUser("host" + System.nanoTime(), "pw", "Alice");
        logIn(host);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent started from a bare Activity is taken back from its shadow, and the show is
        // built from it.
        AppNavigator.openLiveShowWithMic(home, 1, true);
        LiveShowActivity show = Robolectric.buildActivity(LiveShowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        show.findViewById(R.id.tvStartLive).performClick();
        TextView tip = show.findViewById(R.id.tvStartTip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(show.getString(R.string.live_start_refused), tip.getText().toString());
        assertFalse(server.liveRooms().isOnAir(host));
    }

    @Test
    public void aViewerTakesASeatFromTheRoomAndLeavesIt() throws Exception {
        RoomMember host = new RoomMember(server, server.addUser("host" + System.nanoTime(), "pw", "Alice"));
        server.openMultipleLive(host.uid);
        long roomId = host.goLive("Party", 1);
        long me = server.addUser("me" + System.nanoTime(), "pw", "Me");
        LiveWatchActivity watch = watch(me, host.uid, roomId);
        waitRunning(() -> seats(watch).size() == 6);

        // Tapping a free seat as a viewer sends a request, shown by the multi_request_hint toast.
        // The host's invitation after a request seats Me with no dialog for Me to answer.
        seat(watch, 0).performClick();
        waitRunning(() -> watch.getString(R.string.multi_request_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ResultResponse.Code.SC_SUCCESS, host.inviteToSeat(roomId, me));
        waitRunning(() -> "Me".equals(seats(watch).get(0)));

        // Tapping one's own seat again leaves it.
        seat(watch, 0).performClick();
        waitRunning(() -> watch.getString(R.string.multi_seat_free).equals(seats(watch).get(0)));
    }

    @Test
    public void aGuestOnASeatPublishesAndTheHostsSeatPlaysTheStreamUntilTheGuestLeaves() throws Exception {
        long host = logInHost("Alice");
        LiveShowActivity show = goLiveMultiGuest(host);
        long roomId = server.liveRooms().roomOf(host);
        // The host's stream object is read only once the host is streaming.
        waitRunning(() -> LiveShowJobTest.showManager(show).getLiveHolder().isStreaming());
        ZegoStreamObject hostStream = (ZegoStreamObject) LiveShowJobTest.showManager(show).getLiveHolder().getStream();
        long me = server.addUser("me" + System.nanoTime(), "pw", "Me");
        LiveWatchActivity watch = watch(me, host, roomId);
        waitRunning(() -> seats(watch).size() == 6);
        seat(watch, 0).performClick();
        waitRunning(() -> watch.getString(R.string.multi_request_hint).equals(ShadowToast.getTextOfLatestToast()));
        // the app's user is now Me: the host gives the seat from its own session
        assertEquals(ResultResponse.Code.SC_SUCCESS, new RoomMember(server, host).inviteToSeat(roomId, me));

        ViewGroup hostSeats = show.findViewById(R.id.flConference);
        // A guest's stream shows on the host's screen twice over: as one entry in roomStreams and
        // as a TextureView among the seats.
        waitRunning(() -> hostStream.roomStreams.size() == 1 && stream(hostSeats) != null);
        // The stream ID is the guest's uid plus "_single", and the view's position tag puts it at
        // x 0, the first seat.
        assertEquals(me + "_single", hostStream.roomStreams.get(0).streamID);
        assertEquals(0, ((ConferenceMemberHolder.ItemPosition) stream(hostSeats).getTag(R.id.multi_item_position)).x);

        seat(watch, 0).performClick();
        // Leaving clears both the entry and the view.
        waitRunning(() -> hostStream.roomStreams.isEmpty() && stream(hostSeats) == null);
    }

    @Test
    public void aGuestRemovedFromTheRoomLeavesTheSeatAndTheGuestsStreamStops() throws Exception {
        long host = logInHost("Alice");
        LiveShowActivity show = goLiveMultiGuest(host);
        long roomId = server.liveRooms().roomOf(host);
        waitRunning(() -> LiveShowJobTest.showManager(show).getLiveHolder().isStreaming());
        ZegoStreamObject hostStream = (ZegoStreamObject) LiveShowJobTest.showManager(show).getLiveHolder().getStream();
        long me = server.addUser("me" + System.nanoTime(), "pw", "Me");
        LiveWatchActivity watch = watch(me, host, roomId);
        waitRunning(() -> seats(watch).size() == 6);
        RoomMember alice = new RoomMember(server, host);
        // No request came first, so Me gets a dialog, and its positive button accepts.
        alice.inviteToSeat(roomId, me);
        AlertDialog invited = dialogSaying(watch.getString(R.string.multi_seat_invited, "Alice"));
        invited.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ViewGroup hostSeats = show.findViewById(R.id.flConference);
        waitRunning(() -> hostStream.roomStreams.size() == 1 && stream(hostSeats) != null);

        // the host removes the guest from the room, as the card's "Remove from room" does
        assertEquals(ResultResponse.Code.SC_SUCCESS, alice.remove(roomId, me));
        // Both screens follow: Me's seat 0 turns free, and the host drops the stream and its view.
        waitRunning(() -> watch.getString(R.string.multi_seat_free).equals(seats(watch).get(0)));
        waitRunning(() -> hostStream.roomStreams.isEmpty() && stream(hostSeats) == null);
    }

    @Test
    public void aGuestSpinsTheMorePanelsWheelOverTheSeats() throws Exception {
        RoomMember host = new RoomMember(server, server.addUser("host" + System.nanoTime(), "pw", "Alice"));
        server.openMultipleLive(host.uid);
        server.setSpinWheel(10, 5);
        long roomId = host.goLive("Party", 1);
        RoomMember bob = viewer("Bob");
        bob.enter(roomId);
        long me = server.addUser("me" + System.nanoTime(), "pw", "Me");
        // Me has 10 diamonds, and Bob and the host start at 0, so any diamonds reaching Bob would
        // show in the check at the end.
        server.setDiamonds(me, 10);
        server.setDiamonds(bob.uid, 0);
        server.setDiamonds(host.uid, 0);
        LiveWatchActivity watch = watch(me, host.uid, roomId);
        waitRunning(() -> seats(watch).size() == 6);
        seat(watch, 0).performClick();
        waitRunning(() -> watch.getString(R.string.multi_request_hint).equals(ShadowToast.getTextOfLatestToast()));
        host.inviteToSeat(roomId, me);
        waitRunning(() -> "Me".equals(seats(watch).get(0)));

        watch.findViewById(R.id.tvLiveMore).performClick();
        RecyclerView grid = watch.findViewById(R.id.rvMore);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        // Ends as the last child whose label is the interactive string.
        View interactive = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tvPopItemText);
            interactive = watch.getString(R.string.interactive).contentEquals(label.getText()) ? grid.getChildAt(i) : interactive;
        }
        interactive.performClick();
        // The wheel is reached through the chat presenter of the watch room's delegate.
        LiveBottomHolder bottom = room(watch).getChatPresenter();
        waitRunning(() -> bottom.spinWheel != null);
        View wheel = bottom.spinWheel.getContentView();
        waitRunning(() -> wheel.findViewById(R.id.bannerGroup).getVisibility() == View.VISIBLE);
        // The winner is read from awardText once bannerGroup is visible.
        String winner = ((TextView) wheel.findViewById(R.id.awardText)).getText().toString();
        // the wheel holds the seats (the host and the guest), not Bob, who is only in the room
        assertTrue(winner.equals("Alice") || winner.equals("Me"));
        assertEquals(0L, server.diamonds(bob.uid));
    }

    @Test
    public void theEndPageOfAShowWithTwoGuestsMakesAGroupOfThem() throws Exception {
        long host = logInHost("Alice");
        LiveShowActivity show = goLiveMultiGuest(host);
        long roomId = server.liveRooms().roomOf(host);
        waitRunning(() -> seats(show).size() == 6);
        RoomMember bob = viewer("Bob");
        RoomMember carol = viewer("Carol");
        bob.enter(roomId);
        carol.enter(roomId);
        // Each ask is answered before the next, so Bob takes seat 0 and Carol seat 1.
        bob.askSeat(roomId);
        dialogSaying(show.getString(R.string.multi_seat_asked, "Bob")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        carol.askSeat(roomId);
        dialogSaying(show.getString(R.string.multi_seat_asked, "Carol")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitRunning(() -> "Carol".equals(seats(show).get(1)));

        show.findViewById(R.id.tvShowEnd).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The end page's group button starts MultiliveCreateGroupActivity, which is built here
        // from the captured intent.
        View group = show.findViewById(R.id.btnCreateChatGroup);
        waitFor(() -> group.getVisibility() == View.VISIBLE);
        group.performClick();
        MultiliveCreateGroupActivity create = Robolectric.buildActivity(MultiliveCreateGroupActivity.class,
                shadowOf(show).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) create.findViewById(R.id.etGroupName)).setText("Party friends");
        create.findViewById(R.id.btnGroupDone).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        // Done starts an activity whose KEY_GROUP_INFO extra is the new group. Its total of 3
        // matches the host and the two guests.
        GroupInfo made = shadowOf(create).getNextStartedActivity().getParcelableExtra("KEY_GROUP_INFO");
        assertEquals("Party friends", made.getName());
        assertEquals(3, made.getTotal());
    }

    /**
     * The host opens the home's social tab, whose first row starts a multi-guest live while the
     * user's multi-guest lives are open; the home opens the go-live page for it; the host goes live.
     */
    private LiveShowActivity goLiveMultiGuest(long host) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen must have set LiveUtils.isConnecting before the live tab is tapped.
        waitFor(() -> LiveUtils.isConnecting);
        home.findViewById(R.id.layoutLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is picked by the position of 10 in SocialFragment.TAB_IDS, not by a fixed index.
        SocialFragment live = find(home.getSupportFragmentManager().getFragments(), SocialFragment.class);
        ((TabLayout) live.getView().findViewById(R.id.tabLayout)).getTabAt(SocialFragment.TAB_IDS.indexOf(10)).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The RecyclerView behind the data controller of SocialLiveListFragment's delegate.
        RecyclerView social = ((RefreshableListController) find(live.getChildFragmentManager().getFragments(),
                SocialLiveListFragment.class).delegate.getDataController()).recyclerView;
        // It is measured and laid out on each poll, because rows arrive after the request and
        // RecyclerView binds them only in layout. Row 0 must be the multi-guest start row.
        waitFor(() -> {
            social.measure(0, 0);
            social.layout(0, 0, 1080, 1920);
            return social.findViewHolderForAdapterPosition(0) instanceof LiveListMultiLiveStartHolder;
        });
        social.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array, because the lambda cannot assign a local. Intents for other
        // activities are taken off the queue and dropped until one targets LiveShowActivity.
        Intent[] goLive = new Intent[1];
        waitFor(() -> {
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null && LiveShowActivity.class.getName().equals(started.getComponent().getClassName())) {
                goLive[0] = started;
            }
            return goLive[0] != null;
        });
        LiveShowActivity show = Robolectric.buildActivity(LiveShowActivity.class, goLive[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((TextView) show.findViewById(R.id.etStartTitle)).setText("Party");
        show.findViewById(R.id.tvStartLive).performClick();
        // Going live is confirmed on the server rather than on the screen.
        waitFor(() -> server.liveRooms().isOnAir(host));
        return show;
    }

    /**
     * Returns the first fragment of the given type, or fails naming the type.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The user opens the room from its row, as the live lists do. */
    private static LiveWatchActivity watch(long uid, long host, long roomId) {
        // Logs in first, so the room opens as this user.
        logIn(uid);
        LiveListModel row = new LiveListModel();
        row.setUid(host);
        row.setRoomId(roomId);
        return Robolectric.buildActivity(LiveWatchActivity.class, new Intent().putExtra("roominfo", row)).setup().get();
    }

    /**
     * Binds every adapter item into a fresh holder, so lines count even if the list was never laid
     * out.
     */
    private static boolean chatSays(Activity page, String line) {
        RecyclerView chat = page.findViewById(R.id.rvChatList);
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
            if (line.equals(lineAt(chat, i))) {
                return true;
            }
        }
        return false;
    }

    private static String lineAt(RecyclerView chat, int position) {
        RecyclerView.ViewHolder holder = chat.getAdapter().createViewHolder(chat, chat.getAdapter().getItemViewType(position));
        chat.getAdapter().onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tvChatText)).getText().toString();
    }

    private static BaseLiveDelegate room(LiveWatchActivity watch) {
        for (Fragment fragment : watch.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveWatchItemFragment) {
                // The room is the delegate of the first LiveWatchItemFragment's presenter.
                return ((LiveWatchItemFragment) fragment).presenter.baseDelegate;
            }
        }
        throw new AssertionError("no room");
    }

    private static RoomMember viewer(String name) {
        // The login is the lower-cased name plus System.nanoTime(), and the display name is the
        // name as given.
        return new RoomMember(server, server.addUser(name.toLowerCase() + System.nanoTime(), "pw", name));
    }

    /** A new host whose multi-guest lives are open, logged in from the login screen. */
    private static long logInHost(String name) {
        long uid = AppStart.addNumberUser(server, name);
        // Lets this host start multi-guest lives before AppStart.logIn makes it the app's user.
        server.openMultipleLive(uid);
        AppStart.logIn(uid);
        return uid;
    }

    private static void logIn(long uid) {
        // Sets only the id and a fresh session token.
        UserManager.setUserId(uid);
        UserManager.setUserToken(server.openSession(uid));
    }

    /** The texts of the room's seats (flConference). */
    private static List<String> seats(Activity page) {
        ViewGroup group = page.findViewById(R.id.flConference);
        List<String> texts = new ArrayList<>();
        // Only TextView children count, so a stream's TextureView is skipped; seat, by contrast,
        // uses the raw child index.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    /** The stream view playing over a seat of the group, if any. */
    private static View stream(ViewGroup seats) {
        for (int i = 0; i < seats.getChildCount(); i++) {
            if (seats.getChildAt(i) instanceof TextureView) {
                return seats.getChildAt(i);
            }
        }
        return null;
    }

    private static View seat(Activity page, int index) {
        return ((ViewGroup) page.findViewById(R.id.flConference)).getChildAt(index);
    }

    private static AlertDialog dialogSaying(String text) {
        // The latest dialog must be an AlertDialog that is showing and whose message equals the
        // text. Any other dialog keeps the wait going.
        waitRunning(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().equals(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
