/*
 * Drives the live-watch screen as a logged-in viewer against a stub backend, while other members
 * act in the room through RoomMember and the server. The backend starts once per class and holds
 * one gift. Before each test, fresh users are made, the host goes live, and the viewer's id and
 * session token are set in UserManager. Each test opens the room with open(), which waits until
 * the backend lists the viewer inside and the chat connector is on that room. The test then acts
 * and waits for the screen or the room's delegate to show the outcome, using room(), card() and
 * layOut() to reach the delegate, the user card popup and laid-out chat rows.
 */
package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.ResultResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubServer;
import unnamed.AnchorEvent;
import unnamed.BaseLiveDelegate;
import unnamed.ChatConnector;
import unnamed.UserManager;

/** The room as a viewer sees it: what others do in it, likes, the show's end, the user card, the gift panel. */
@RunWith(RobolectricTestRunner.class)
public class RoomAudienceJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    /**
     * Started once for the class, so every test's users and rooms live on the same backend.
     */
    private static StubServer server;
    /**
     * The viewer's uid, set as the logged-in user before each test.
     */
    private long me;
    private RoomMember host;
    private RoomMember bob;
    private long roomId;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        server.addGift(701, "Tulip", 30, "Hot");
    }

    @Before
    public void aShowOnAir() throws Exception {
        ApiBaseUrl.apply();
        // The nanoTime suffix keeps each test's user names distinct on the class-wide server.
        me = server.addUser("me" + System.nanoTime(), "pw", "Me");
        host = new RoomMember(server, server.addUser("host" + System.nanoTime(), "pw", "Alice"));
        bob = new RoomMember(server, server.addUser("bob" + System.nanoTime(), "pw", "Bob"));
        // Alice goes live before the viewer logs in, and open() puts this roomId in the room row.
        roomId = server.startLive(host.uid, "Alice sings", "EG", 0, 0);
        // The viewer's id and token must be set before open() builds the activity, which enters
        // the room as this user.
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
    }

    @Test
    public void aGiftAnotherMemberSendsShowsInTheViewersRoom() throws Exception {
        LiveWatchActivity watch = open();
        // a gift the room's gift list doesn't hold yet is dropped: the list comes before the gift
        waitRunning(() -> room(watch).getGiftModel(701) != null);
        bob.enter(roomId);
        server.setDiamonds(bob.uid, 100);
        // Bob gets 100 diamonds first so that gift 701, priced at 30 in startBackend, goes
        // through.
        assertEquals(ResultResponse.Code.SC_SUCCESS, bob.sendGift(roomId, host.uid, 701));

        waitRunning(() -> room(watch).getAnimationManager().getPlaying() != null);
        assertEquals("Bob", room(watch).getAnimationManager().getPlaying().sender.getName());
        // The online count reads 2 once Bob has entered alongside the viewer.
        assertEquals("2", text(watch, R.id.tvOnlineCount));
    }

    @Test
    public void aLikeReachesEveryoneInTheRoom() throws Exception {
        LiveWatchActivity watch = open();
        // The viewer's own like plus Bob's make the count of 2 waited for below.
        watch.findViewById(R.id.tvLiveLike).performClick();
        bob.enter(roomId);
        bob.like(roomId);

        waitRunning(() -> "2".equals(text(watch, R.id.tvLiveLike)));
        // Bob's like and his entry each add a line to the room's chat, checked by their rendered
        // text.
        assertTrue(room(watch).getChatPresenter().getLines().stream()
                .anyMatch(line -> "Bob: liked the show".equals(unnamed.LiveBottomHolder.lineText(line))));
        assertTrue(room(watch).getChatPresenter().getLines().stream()
                .anyMatch(line -> "Bob: came in".equals(unnamed.LiveBottomHolder.lineText(line))));
    }

    @Test
    public void theHostEndsTheShowAndTheViewersRoomShowsItsEnd() throws Exception {
        LiveWatchActivity watch = open();
        // Only the host quits here; the viewer's screen just waits for the status banner to
        // appear.
        host.quit(roomId);

        waitRunning(() -> watch.findViewById(R.id.tvLiveStatus).getVisibility() == View.VISIBLE);
        assertEquals(watch.getString(R.string.live_end_title), text(watch, R.id.tvLiveStatus));
    }

    @Test
    public void theUserCardTalksPrivatelySendsAGiftAndOpensTheGuard() throws Exception {
        // Done before open(), so the room loads with the viewer already following the host.
        server.follow(me, host.uid);
        LiveWatchActivity watch = open();
        // Tapping the host's avatar opens the user card, and card() waits for its popup to show.
        watch.findViewById(R.id.sdAnchorAvatar).performClick();
        card(watch).findViewById(R.id.tvSingleTalk).performClick();
        idle();
        // The private-talk button starts ChatActivity, which Robolectric records as the next
        // started activity instead of launching it.
        assertEquals(ChatActivity.class.getName(), shadowOf(watch).getNextStartedActivity().getComponent().getClassName());

        watch.findViewById(R.id.sdAnchorAvatar).performClick();
        card(watch).findViewById(R.id.llAttention).performClick();
        // The card's attention row makes the delegate's data source show; the test waits for it
        // rather than checking at once.
        waitRunning(() -> room(watch).getDataSource().isShowing());

        bob.enter(roomId);
        bob.say(roomId, "hi");
        RecyclerView chat = watch.findViewById(R.id.rvChatList);
        // The chat must know Bob's name before his line is tapped, so the card opened next is his.
        waitRunning(() -> room(watch).getChatPresenter().getUserName(bob.uid).equals("Bob"));
        layOut(watch);
        // After layout, the last chat row is taken as Bob's "hi", and tapping it opens Bob's card.
        chat.getChildAt(chat.getChildCount() - 1).performClick();
        card(watch).findViewById(R.id.flSendGift).performClick();
        idle();
        // The gift panel opened from Bob's card names Bob as the receiver.
        assertTrue(text(watch, R.id.tvSendOther).contains("Bob"));
        assertEquals(View.VISIBLE, watch.findViewById(R.id.rlGift).getVisibility());
    }

    @Test
    public void theGiftPanelShowsTheBalanceAndBackClosesIt() {
        server.setDiamonds(me, 100);
        LiveWatchActivity watch = open();
        watch.findViewById(R.id.tvLiveGift).performClick();
        // The panel is looked up again on each check and null-guarded before its visibility is
        // read.
        waitRunning(() -> watch.findViewById(R.id.rlGift) != null && watch.findViewById(R.id.rlGift).getVisibility() == View.VISIBLE);
        // The balance shows 100, the diamonds set on the backend before the room opened.
        waitRunning(() -> "100".equals(text(watch, R.id.tvMoney)));

        layOut(watch);
        // With the gift panel showing, back hides the panel instead of finishing the activity.
        watch.onBackPressed();
        idle();
        assertEquals(View.GONE, watch.findViewById(R.id.rlGift).getVisibility());
        assertFalse(watch.isFinishing());
    }

    @Test
    public void aLineTheRoomRefusesShowsAsNotSent() {
        LiveWatchActivity watch = open();
        watch.findViewById(R.id.tvChatEntry).performClick();
        ((EditText) watch.findViewById(R.id.etChatInput)).setText(new String(new char[201]).replace('\0', 'a'));
        watch.findViewById(R.id.tvChatSend).performClick();

        // the viewer's own "came in" line may come before or after it
        waitRunning(() -> room(watch).getChatPresenter().getLines().stream().anyMatch(AnchorEvent::isSendFailed));
        RecyclerView chat = watch.findViewById(R.id.rvChatList);
        layOut(watch);
        boolean shown = false;
        // Every visible row is scanned; the not-sent mark ends the failed line's text, so endsWith
        // finds it wherever the line sits.
        for (int i = 0; i < chat.getChildCount(); i++) {
            shown |= ((TextView) chat.getChildAt(i)).getText().toString().endsWith(watch.getString(R.string.room_chat_not_sent));
        }
        assertTrue(shown);
    }

    /**
     * Opens the watch screen on the test's room the way a list row would: a LiveListModel with the
     * host uid and room id under the "roominfo" extra, and setup() takes the activity through
     * create, start and resume.
     */
    private LiveWatchActivity open() {
        LiveListModel row = new LiveListModel();
        row.setUid(host.uid);
        row.setRoomId(roomId);
        LiveWatchActivity watch = Robolectric.buildActivity(LiveWatchActivity.class,
                new Intent().putExtra("roominfo", row)).setup().get();
        // Returns only once the backend lists the viewer among the room's members.
        waitRunning(() -> server.liveRooms().inside(roomId).contains(me));
        // the room has taken the entry's answer: it reads and sends the room's chat from now on
        waitRunning(() -> ChatConnector.getInstance().getRoomId() == roomId);
        return watch;
    }

    /**
     * Returns the delegate of the first LiveWatchItemFragment attached, and fails the test with an
     * AssertionError if the activity holds none.
     */
    private static BaseLiveDelegate room(LiveWatchActivity watch) {
        for (Fragment fragment : watch.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveWatchItemFragment) {
                return ((LiveWatchItemFragment) fragment).presenter.baseDelegate;
            }
        }
        throw new AssertionError("no room");
    }

    /** The user card once it shows. */
    private static View card(LiveWatchActivity watch) {
        // Waits until Robolectric's latest popup is showing; an earlier popup that has closed does
        // not count.
        waitRunning(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The system's layout pass over the page (the host lays out no window after it first shows). */
    private static void layOut(LiveWatchActivity watch) {
        // Measures the decor view exactly at its current size and lays it out, so the chat's
        // RecyclerView binds rows that getChildAt can then reach.
        View page = watch.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(page.getHeight(), View.MeasureSpec.EXACTLY));
        page.layout(0, 0, page.getWidth(), page.getHeight());
    }

    private static String text(LiveWatchActivity watch, int id) {
        return ((TextView) watch.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 500 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
