/*
 * Tests sending a gift from the live-watch screen's gift panel as a viewer against a stub backend,
 * checking both the backend balance and what the room shows. The backend, two users, Alice's room
 * and two gifts, one cheap and one costly, are made once per class. Each test logs in as me and
 * sets 100 diamonds. openRoomAndGiftPanel() opens the room, taps the gift button and waits until
 * gift 601 is in the panel grid, pick() taps a gift cell, and waitFor() polls conditions while
 * pumping the main looper.
 */
package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Views.findGift;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.StubServer;
import unnamed.GiftItem;
import unnamed.LiveBottomHolder;
import unnamed.UserManager;

/** The room's gift panel: a viewer in a room picks a gift and sends it; the host's backend takes the diamonds. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    private static long me;
    private static long alice;
    private static long roomId;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13800000031", "pw", "Me");
        alice = server.addUser("13800000032", "pw", "Alice");
        roomId = server.startLive(alice, "Alice sings", "EG", 0, 0);
        // Tulip at 30 fits the 100-diamond balance the tests set; Yacht at 5000 does not.
        server.addGift(601, "Tulip", 30, "Hot");
        server.addGift(602, "Yacht", 5000, "Hot");
    }

    @Before
    public void loggedIn() {
        // Runs before each test so the room is entered as me with a live session.
        ApiBaseUrl.apply();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        UserManager.setUserPass("pw");
    }

    @Test
    public void aViewerSendsAGiftFromTheRoomsGiftPanelAndPaysItsDiamonds() {
        server.setDiamonds(me, 100);
        LiveWatchActivity watch = openRoomAndGiftPanel();

        pick(watch, 601);
        watch.findViewById(R.id.btnSendGift).performClick();
        // 100 less 30 is 70; the test also waits until the gift holder has played something.
        waitFor(() -> server.diamonds(me) == 70 && !room(watch).getPlayed().isEmpty());

        GiftItem shown = room(watch).getPlayed().get(0);
        assertEquals("Tulip", shown.getGiftModel().getName());
        // The mall request's receiver is Alice, the host.
        assertEquals(alice, shown.getMallRequest().getRid());
        // The played gift item carries the balance left after paying.
        assertEquals(70L, shown.getBalance());
        assertEquals("70", ((TextView) watch.findViewById(R.id.tvMoney)).getText().toString());
        // the gift reaches the room's chat as a line naming it and its count
        String line = "Me: " + watch.getString(R.string.room_chat_gift, "Tulip", 1);
        waitFor(() -> chat(watch).getLines().stream().anyMatch(event -> line.equals(LiveBottomHolder.lineText(event))));
    }

    @Test
    public void aGiftTheViewerCantPayForIsRefusedAndNothingIsTaken() {
        server.setDiamonds(me, 100);
        LiveWatchActivity watch = openRoomAndGiftPanel();

        pick(watch, 602);
        watch.findViewById(R.id.btnSendGift).performClick();
        // The refusal shows as a dialog, and its message is checked next.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(watch.getString(R.string.gift_buy_error_no_recharge), message.getText().toString());
        // The balance is still 100 and nothing was played.
        assertEquals(100L, server.diamonds(me));
        assertTrue(room(watch).getPlayed().isEmpty());
    }

    private static LiveWatchActivity openRoomAndGiftPanel() {
        LiveListModel row = new LiveListModel();
        row.setUid(alice);
        row.setRoomId(roomId);
        LiveWatchActivity watch = Robolectric.buildActivity(LiveWatchActivity.class,
                new Intent().putExtra("roominfo", row)).setup().get();
        // Two seconds of idle let the room settle before the gift button is tapped.
        idle();
        watch.findViewById(R.id.tvLiveGift).performClick();
        // Waits until gift 601's cell is in the store pager, meaning the gift list has loaded.
        waitFor(() -> findGift(watch.findViewById(R.id.storePackViewPager), 601) != null);
        assertEquals(View.VISIBLE, watch.findViewById(R.id.rlGift).getVisibility());
        return watch;
    }

    /** Taps the gift's cell in the panel's grid. */
    private static void pick(LiveWatchActivity watch, long giftId) {
        View cell = findGift(watch.findViewById(R.id.storePackViewPager), giftId);
        cell.performClick();
        idle();
    }

    /** What the room shows of the gifts sent in it. */
    private static LiveBottomHolder.BottomGiftHolder room(LiveWatchActivity watch) {
        // The gift holder inside the room's bottom, which records the gifts it has played.
        return chat(watch).giftHolder;
    }

    /** The room's bottom: its chat and gifts. */
    private static LiveBottomHolder chat(LiveWatchActivity watch) {
        // Returns the first LiveWatchItemFragment's chat presenter, and fails with an
        // AssertionError if there is none.
        for (Fragment fragment : watch.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveWatchItemFragment) {
                return ((LiveWatchItemFragment) fragment).presenter.baseDelegate.getChatPresenter();
            }
        }
        throw new AssertionError("no room");
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 2 s of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    private static void waitFor(BooleanSupplier condition) {
        // A 10-second real-time deadline, after which the test fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs main-looper tasks due within 50 ms of virtual time, then sleeps 10
            // ms of real time so work on other threads can move on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test.
                throw new AssertionError(e);
            }
        }
    }
}
