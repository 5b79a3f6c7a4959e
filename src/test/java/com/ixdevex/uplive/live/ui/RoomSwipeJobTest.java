package com.ixdevex.uplive.live.ui;

import static com.ixdevex.uplive.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.common.ApiBaseUrl;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.hot.HotLiveListFragment;
import com.ixdevex.uplive.main.social.SocialFragment;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import server.StubServer;
import unnamed.RefreshableListController;
import unnamed.UserManager;

/** Swiping between the rooms of the list a room was opened from. */
@RunWith(RobolectricTestRunner.class)
public class RoomSwipeJobTest {

    private static StubServer server;
    private static long me;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl());
        me = server.addUser("13800000071", "pw", "Me");
        server.startLive(server.addUser("13800000072", "pw", "Alice"), "Alice sings", "EG", 0, 0);
        server.startLive(server.addUser("13800000073", "pw", "Bob"), "Bob cooks", "SA", 0, 0);
    }

    @Test
    public void aRoomOpenedFromTheHotListSwipesToTheListsOtherRoomUnlessLocked() {
        ApiBaseUrl.apply();
        UserManager.setUserId(me);
        UserManager.setUserToken(server.openSession(me));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layoutLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SocialFragment live = find(main.getSupportFragmentManager().getFragments(), SocialFragment.class);
        RefreshableListController hot = (RefreshableListController) find(live.getChildFragmentManager().getFragments(),
                HotLiveListFragment.class).delegate.getDataController();
        waitFor(() -> hot.getRooms().size() == 2);
        List<LiveListModel> rooms = hot.getRooms();
        hot.recyclerView.measure(0, 0);
        hot.recyclerView.layout(0, 0, 1080, 1920);
        hot.recyclerView.findViewHolderForAdapterPosition(hot.datas.indexOf(rooms.get(0))).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<LiveWatchActivity> controller = Robolectric.buildActivity(LiveWatchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        LiveWatchActivity watch = controller.get();
        TextView host = watch.findViewById(R.id.tvAnchorName);
        waitFor(() -> rooms.get(0).getUsername().contentEquals(host.getText()));
        long first = rooms.get(0).getRoomIdlongValue();
        long second = rooms.get(1).getRoomIdlongValue();

        // locked from the more panel, the room stays
        tapMoreItem(watch, R.string.live_scroll_lock);
        swipeUp(watch);
        assertTrue(server.liveRooms().inside(first).contains(me));
        assertEquals(rooms.get(0).getUsername(), host.getText().toString());

        // unlocked, the swipe reaches the list's other room and leaves the first
        tapMoreItem(watch, R.string.live_scroll_unlock);
        swipeUp(watch);
        waitFor(() -> rooms.get(1).getUsername().contentEquals(host.getText()));
        waitFor(() -> server.liveRooms().inside(second).contains(me));
        assertFalse(server.liveRooms().inside(first).contains(me));
        controller.pause().stop().destroy();
    }

    /** Opens the room's more panel, taps its item with this text and closes the panel. */
    private static void tapMoreItem(LiveWatchActivity watch, int text) {
        watch.findViewById(R.id.tvLiveMore).performClick();
        RecyclerView more = watch.findViewById(R.id.rvMore);
        more.measure(0, 0);
        more.layout(0, 0, 1000, 2000);
        for (int i = 0; i < more.getChildCount(); i++) {
            if (watch.getString(text).contentEquals(((TextView) more.getChildAt(i).findViewById(R.id.tvPopItemText)).getText())) {
                more.getChildAt(i).performClick();
            }
        }
        watch.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn up over the room, as over the pager that holds it. */
    private static void swipeUp(LiveWatchActivity watch) {
        View pager = ((ViewGroup) watch.findViewById(R.id.clContainer)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        float y = pager.getHeight() * 0.8f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            y -= pager.getHeight() * 0.06f;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
