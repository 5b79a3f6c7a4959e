/*
 * Tests a viewer's gift pack and a host's fan group from inside a watched room, against one
 * StubServer that is started once with a single gift (id 901, "Rose") and a fan offer. Before
 * every test a fresh viewer "Me" and host "Alice" are added, Alice's show goes on air and Me is
 * signed in through UserManager. The pack test sends a Rose from the last page of the gift panel
 * and checks the pack empties, the gift plays and no diamonds are spent. The fan test joins
 * Alice's fan group from the room, checks the diamond charge, then follows the host card's medal
 * to the member list and finds Me there.
 */
package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.main.fansgroup.memberlist.FansGroupMemberListActivity;
import com.ixdevex.uplive.model.db.LiveListModel;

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
import unnamed.BaseLiveDelegate;
import unnamed.GiftSlot;
import unnamed.UserManager;

/** A viewer's pack in the room's gift panel, and the host's fan group joined from the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomPackAndFansJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    private long me;
    private long alice;
    private long roomId;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        // 901 is the id packCell looks for in the pack page's grid.
        server.addGift(901, "Rose", 10, "Hot");
        server.setFansOffer(10, 30);
    }

    @Before
    public void aShowOnAir() {
        ApiBaseUrl.apply();
        // The nanoTime suffixes make new users for each test, since the server and its data live
        // for the whole class.
        me = server.addUser("me" + System.nanoTime(), "pw", "Me");
        alice = server.addUser("alice" + System.nanoTime(), "pw", "Alice");
        roomId = server.startLive(alice, "Alice sings", "EG", 0, 0);
        // Signs in by setting the user id and a server session token directly, skipping the login
        // screen.
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
    }

    @Test
    public void aGiftSentFromThePackUsesItUpAndNoDiamonds() {
        // With 5 diamonds, the later check that the balance is still 5 shows the pack gift was not
        // paid for.
        server.setDiamonds(me, 5);
        server.addToPack(me, 901, 1);
        LiveWatchActivity watch = open();
        watch.findViewById(R.id.tvLiveGift).performClick();
        ViewPager pages = watch.findViewById(R.id.storePackViewPager);
        // Waits for more than one page, then jumps to the last one, where the pack's cells are.
        waitRunning(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        // Both a Rose cell and the room's gift cache must exist before the cell is picked and
        // sent.
        waitRunning(() -> packCell(pages) != null && room(watch).getGiftCache() != null);

        packCell(pages).performClick();
        // Idling 500 ms lets the selection take effect before the send button is tapped.
        idle();
        watch.findViewById(R.id.btnSendGift).performClick();
        // Waits until the server's pack for Me is empty and the room's gift holder has played at
        // least one gift.
        waitRunning(() -> server.pack(me).isEmpty() && !room(watch).getChatPresenter().giftHolder.getPlayed().isEmpty());

        assertEquals("Rose", room(watch).getChatPresenter().giftHolder.getPlayed().get(0).getGiftModel().getName());
        assertEquals(5L, server.diamonds(me));
        // After the send the pack page drops the used-up Rose, so packCell finds nothing.
        waitRunning(() -> packCell(pages) == null);
    }

    @Test
    public void joiningTheHostsFanGroupFromTheRoomListsTheUserAmongItsMembers() {
        server.setDiamonds(me, 25);
        LiveWatchActivity watch = open();
        watch.findViewById(R.id.tvAnchorFansGroup).performClick();
        // Idling lets the dialog fragment attach so it can be found by its TAG.
        idle();
        FansGroupDialogFragment dialog = (FansGroupDialogFragment) watch.getSupportFragmentManager()
                .findFragmentByTag(FansGroupDialogFragment.TAG);
        ((ViewPager) dialog.getView().findViewById(R.id.fansGroupPager)).setCurrentItem(0, false);
        // Page 0 holds the join layout; it only becomes visible once the offer has loaded.
        waitRunning(() -> dialog.getView().findViewById(R.id.layoutFansGroupJoin).getVisibility() == View.VISIBLE);

        dialog.getView().findViewById(R.id.btnFansGroupJoin).performClick();
        // The task list showing in place of the join layout marks the group as joined.
        waitRunning(() -> dialog.getView().findViewById(R.id.rvFansGroupTasks).getVisibility() == View.VISIBLE);
        // Joining took 10 of the 25 diamonds given above, leaving 15.
        assertEquals(15L, server.diamonds(me));

        // The dialog is dismissed so the avatar tap reaches the room and opens the host's card.
        dialog.dismiss();
        watch.findViewById(R.id.sdAnchorAvatar).performClick();
        // medal() stays null until the card popup is showing.
        waitRunning(() -> medal() != null && medal().getVisibility() == View.VISIBLE);
        medal().performClick();
        // Robolectric only records the activity the medal starts, so its intent is read here and
        // the member list is built from it by hand; groupId is Alice's uid.
        Intent members = shadowOf(watch).getNextStartedActivity();
        assertEquals(alice, members.getLongExtra("groupId", 0L));
        Activity list = Robolectric.buildActivity(FansGroupMemberListActivity.class, members).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerCommon);
        waitRunning(() -> rows.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child rows until measured and laid out; an exact 1000×1000
        // pass gives row 0 so getChildAt(0) works.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1000);
        assertEquals("Me", ((TextView) rows.getChildAt(0).findViewById(R.id.userName)).getText().toString());
    }

    /**
     * Opens the watch screen on Alice's room through the "roominfo" extra and returns only after
     * the server lists Me inside the room.
     */
    private LiveWatchActivity open() {
        LiveListModel row = new LiveListModel();
        row.setUid(alice);
        row.setRoomId(roomId);
        LiveWatchActivity watch = Robolectric.buildActivity(LiveWatchActivity.class,
                new Intent().putExtra("roominfo", row)).setup().get();
        waitRunning(() -> server.liveRooms().inside(roomId).contains(me));
        return watch;
    }

    /** The pack page's cell of the Rose, while the pack holds one. */
    private static View packCell(View view) {
        // Searches depth first: a GridView has its adapter scanned for the GiftSlot with id 901
        // and the adapter's view for it returned, any other ViewGroup has its children searched in
        // order, and null comes back when nothing matches, for example once the Rose is used up.
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof GiftSlot && ((GiftSlot) item).getGiftId() == 901) {
                    return grid.getAdapter().getView(i, null, grid);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = packCell(((ViewGroup) view).getChildAt(i));
                // The first match in child order wins; later pages are not searched.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fan group medal of the user card on screen. */
    private static View medal() {
        // The card is the application's latest popup window; null when there is none or it is
        // closed.
        android.widget.PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return card == null || !card.isShowing() ? null : card.getContentView().findViewById(R.id.fansGroupMedal);
    }

    private static BaseLiveDelegate room(LiveWatchActivity watch) {
        // The room is the delegate of the first LiveWatchItemFragment found; with none the test
        // fails with an AssertionError.
        for (Fragment fragment : watch.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveWatchItemFragment) {
                return ((LiveWatchItemFragment) fragment).presenter.baseDelegate;
            }
        }
        throw new AssertionError("no room");
    }

    private static void idle() {
        // Runs queued main-thread work over 500 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
