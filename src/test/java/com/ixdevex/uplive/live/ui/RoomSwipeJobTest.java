/*
 * Tests swiping between the rooms of the hot list a room was opened from, against one StubServer
 * started for the class with a viewer "Me", a viewer "Ray" to be removed and two hosts already on
 * air. openFirstRoomOfTheHotList signs a viewer in, goes from MainActivity's live tab to the hot
 * list, taps its first room and builds LiveWatchActivity from the intent MainActivity started. It
 * stores the two controllers and the room list in fields that the tests, hostName, pageOnScreen
 * and closeScreens then read. The first test locks scrolling from the more panel, swipes and
 * expects to stay, then unlocks and expects the second room on screen and on the server. The
 * second test removes Ray from the second room and checks its skip hint takes him back to the
 * first.
 */
package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitFor;
import static com.ixdevex.uplive.Waits.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.TestEnd;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.hot.HotLiveListFragment;
import com.ixdevex.uplive.main.social.SocialFragment;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.StubServer;
import unnamed.RefreshableListController;
import unnamed.UserManager;

/** Swiping between the rooms of the list a room was opened from. */
@RunWith(RobolectricTestRunner.class)
public class RoomSwipeJobTest {

    @Rule
    public final TestEnd end = new TestEnd();

    private static StubServer server;
    /**
     * Static because the users are made once in startBackend and shared by both tests.
     */
    private static long me;
    private static long removed;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13800000071", "pw", "Me");
        removed = server.addUser("13800000074", "pw", "Ray");
        // Two hosts on air give the hot list the two rooms the tests swipe between.
        server.startLive(server.addUser("13800000072", "pw", "Alice"), "Alice sings", "EG", 0, 0);
        server.startLive(server.addUser("13800000073", "pw", "Bob"), "Bob cooks", "SA", 0, 0);
    }

    private ActivityController<MainActivity> main;
    private ActivityController<LiveWatchActivity> watch;
    /**
     * Room order is the hot list's own, so index 0 and 1 refer to this list, not to the order the
     * shows were started.
     */
    private List<LiveListModel> rooms;

    /** Signs the viewer in, opens the hot list's first room and waits until the room shows its host. */
    private LiveWatchActivity openFirstRoomOfTheHotList(long viewer) {
        ApiBaseUrl.apply();
        UserManager.setUserId(viewer);
        UserManager.setUserToken(server.openSession(viewer));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets MainActivity attach its fragments before the live tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.layoutLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SocialFragment live = find(main.get().getSupportFragmentManager().getFragments(), SocialFragment.class);
        RefreshableListController hot = (RefreshableListController) find(live.getChildFragmentManager().getFragments(),
                HotLiveListFragment.class).delegate.getDataController();
        // Waits until the hot list has loaded both rooms.
        waitFor(() -> hot.getRooms().size() == 2);
        rooms = hot.getRooms();
        // The list is measured and laid out so it has view holders; unlaid out,
        // findViewHolderForAdapterPosition returns null.
        hot.recyclerView.measure(0, 0);
        hot.recyclerView.layout(0, 0, 1080, 1920);
        // The first room's index in datas is used as its adapter position.
        hot.recyclerView.findViewHolderForAdapterPosition(hot.datas.indexOf(rooms.get(0))).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the room intent MainActivity started instead of launching it, so the
        // watch screen is built from that intent.
        watch = Robolectric.buildActivity(LiveWatchActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        // The room counts as open once its host's name is shown.
        waitFor(() -> rooms.get(0).getUsername().contentEquals(hostName()));
        return watch.get();
    }

    /** The screens close (the main screen forgets the list as it goes). */
    @After
    public void closeScreens() {
        // watch can be null or already destroyed, so it is only torn down when still alive; main
        // is not checked because both tests call openFirstRoomOfTheHotList first.
        if (watch != null && !watch.get().isDestroyed()) {
            watch.pause().stop().destroy();
        }
        main.pause().stop().destroy();
    }

    /** The host name on screen ("" while no room view is). */
    private CharSequence hostName() {
        TextView name = watch.get().findViewById(R.id.tvAnchorName);
        // An empty string is returned while the name view is missing or hidden, so the waits that
        // compare it to a username keep waiting.
        return name != null && name.isShown() ? name.getText() : "";
    }

    /** The list position of the room page that fills the screen. */
    private int pageOnScreen() {
        ViewGroup container = watch.get().findViewById(R.id.clContainer);
        // The first child of clContainer is the vertical pager of room pages.
        RecyclerView pager = (RecyclerView) container.getChildAt(0);
        // The page covering the top-left corner is taken as the one on screen: 0 for the first
        // room, 1 for the second.
        return pager.getChildAdapterPosition(pager.findChildViewUnder(0, 0));
    }

    @Test
    public void aRoomOpenedFromTheHotListSwipesToTheListsOtherRoomUnlessLocked() {
        LiveWatchActivity room = openFirstRoomOfTheHotList(me);
        long first = rooms.get(0).getRoomIdlongValue();
        long second = rooms.get(1).getRoomIdlongValue();

        // locked from the more panel, the room stays (given the time the unlocked swipe takes to move)
        tapMoreItem(room, R.string.live_scroll_lock);
        swipeUp(room);
        // Still page 0, still inside the first room on the server and still showing its host.
        assertEquals(0, pageOnScreen());
        assertTrue(server.liveRooms().inside(first).contains(me));
        assertEquals(rooms.get(0).getUsername(), hostName().toString());

        // unlocked, the swipe reaches the list's other room and leaves the first
        tapMoreItem(room, R.string.live_scroll_unlock);
        swipeUp(room);
        // The pager is already on page 1 after the one-second idle in swipeUp; the host name and
        // the server's membership follow later, hence the waits.
        assertEquals(1, pageOnScreen());
        waitFor(() -> rooms.get(1).getUsername().contentEquals(hostName()));
        waitFor(() -> server.liveRooms().inside(second).contains(me));
        assertFalse(server.liveRooms().inside(first).contains(me));
    }

    @Test
    public void aViewerRemovedFromARoomOfTheListSkipsToItsOtherRoom() throws Exception {
        // swiped on to the list's other room and removed there, the viewer skips to its next (the first)
        swipeUp(openFirstRoomOfTheHotList(removed));
        waitFor(() -> rooms.get(1).getUsername().contentEquals(hostName()));
        // A RoomMember with the second room's host uid opens its own session and removes Ray from
        // that room.
        new RoomMember(server, rooms.get(1).getUid()).remove(rooms.get(1).getRoomIdlongValue(), removed);
        String hint = watch.get().getString(R.string.live_has_force_out_hint);
        // Waits for a showing dialog with the force-out hint text, so no other latest dialog is
        // mistaken for it.
        waitRunning(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && hint.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        Button skip = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // The hint's positive button reads as the skip string.
        assertEquals(watch.get().getString(R.string.skip), skip.getText().toString());
        skip.performClick();
        waitRunning(() -> rooms.get(0).getUsername().contentEquals(hostName()));
        // The skip lands on the first room both on screen and in the server's list of who is
        // inside.
        waitFor(() -> server.liveRooms().inside(rooms.get(0).getRoomIdlongValue()).contains(removed));
    }

    /** Opens the room's more panel, taps its item with this text and closes the panel (its slide out ends). */
    private static void tapMoreItem(LiveWatchActivity watch, int text) {
        watch.findViewById(R.id.tvLiveMore).performClick();
        RecyclerView more = watch.findViewById(R.id.rvMore);
        // measure and layout give the panel its item views; every item whose text matches is
        // clicked.
        more.measure(0, 0);
        more.layout(0, 0, 1000, 2000);
        for (int i = 0; i < more.getChildCount(); i++) {
            if (watch.getString(text).contentEquals(((TextView) more.getChildAt(i).findViewById(R.id.tvPopItemText)).getText())) {
                more.getChildAt(i).performClick();
            }
        }
        // Back closes the panel; the one-second idle lets its slide-out finish before the next
        // touch.
        watch.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger drawn up from the room's middle (where none of its parts takes the touch), as over the pager. */
    private static void swipeUp(LiveWatchActivity watch) {
        View pager = ((ViewGroup) watch.findViewById(R.id.clContainer)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        // The finger starts at 45% of the height and rises 4% in each of 10 moves, ending at 5%;
        // on a 1000-pixel pager that is from 450 down to 50.
        float y = pager.getHeight() * 0.45f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            y -= pager.getHeight() * 0.04f;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Moves are 10 ms apart and the lift comes 10 ms after the last, at 110 ms.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        // Idling a second lets the pager finish any scroll the gesture set off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // With no fragment of the type the test fails, naming the class it looked for.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
