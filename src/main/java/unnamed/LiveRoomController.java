package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.live.base.BaseLiveActivity;
import com.ixdevex.uplive.live.base.BaseLiveFragment;
import com.ixdevex.uplive.live.model.ListModel;
import com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.widget.snap.VerticalViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The room of the watch screen: the room the screen was opened for (its list entry in the intent's
 * "roominfo", or the uid and room id of a jump link's "json" parameter) shown as the room's page
 * in the screen's container. The page is the app's room fragment (LiveWatchItemFragment), made by
 * the fragment manager's factory from its name as the fragment manager makes it again after the
 * screen is recreated. A screen without a room to show closes. The rooms of the list the room was
 * opened from are the pages of a vertical pager: the room's view sits in the page on screen, and a
 * swipe (while the room lets the pager take the touch) or a ScrollNextEvent (the room's Skip) moves
 * the page to another room of the list.
 */
public class LiveRoomController {

    /** The room page's class. */
    public static final String ROOM_PAGE = "com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment";
    static final String PAGE_TAG = "liveroom";
    static final String STATE_ROOM = "liveroom.room";

    private final ConstraintLayout container;
    private final BaseLiveActivity activity;
    private final LiveHolder liveHolder = new LiveHolder();
    private LiveListModel liveListModel;
    private VerticalViewPager pager;
    private List<LiveListModel> rooms;

    /** The room page shown and its presenter. */
    public static class LiveHolder {
        private Fragment page;

        public Fragment getPage() {
            return page;
        }

        /** The page's presenter (null until the page's view is built). */
        public LiveManager getLiveManager() {
            return page instanceof BaseLiveFragment ? ((BaseLiveFragment) page).delegate : null;
        }
    }

    public LiveRoomController(ConstraintLayout container, BaseLiveActivity activity, Bundle savedInstanceState) {
        this.container = container;
        this.activity = activity;
        liveListModel = savedInstanceState != null ? (LiveListModel) savedInstanceState.getParcelable(STATE_ROOM) : null;
        if (liveListModel == null) {
            liveListModel = readRoom(activity.getIntent());
        }
        if (liveListModel == null || liveListModel.getRoomIdlongValue() == 0) {
            Logger.d("LiveRoomController", "no room to show: " + activity.getIntent());
            activity.finish();
            return;
        }
        // the swipe lock of the room's more panel, as the user left it
        LiveUtils.isAutoCheckEnabled = UserPrefs.isCanScrollRoom();
        ListModel list = readList(activity.getIntent(), liveListModel);
        rooms = list.getList();
        pager = new VerticalViewPager(activity);
        pager.setLayoutManager(new LinearLayoutManager(activity));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RoomPages());
        pager.setItemCount(rooms.size());
        pager.setCurrentItem(Math.max(0, indexOf(rooms, liveListModel)));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showRoom(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    placeRoomView();
                }
            }
        });
        container.addView(pager, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The page enters its room once its view (and its presenter) is built.
        fragments.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof LiveWatchItemFragment) {
                    ((LiveWatchItemFragment) f).refreshLive(liveListModel);
                    pager.setOnTouchSwitcher(((LiveWatchItemFragment) f).getTouchSwitcher());
                    placeRoomView();
                }
            }
        }, false);
        Fragment page = fragments.findFragmentByTag(PAGE_TAG);
        if (page == null) {
            page = fragments.getFragmentFactory().instantiate(activity.getClassLoader(), ROOM_PAGE);
            Bundle arguments = new Bundle();
            arguments.putParcelable("listmodel", liveListModel);
            arguments.putParcelable("listInfo", list);
            page.setArguments(arguments);
            fragments.beginTransaction().add(container.getId(), page, PAGE_TAG).commitNow();
        }
        liveHolder.page = page;
        EventBusUtils.register(this);
    }

    /** The Skip of the room's hints (offered while the list holds more rooms): the list's next room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollNextEvent event) {
        pager.setCurrentItem((pager.getCurrentItem() + 1) % rooms.size(), true);
    }

    /** The list's room at position came on screen: the room page leaves its room and enters that one. */
    private void showRoom(int position) {
        LiveListModel room = rooms.get(position);
        if (room.getRoomIdlongValue() == liveListModel.getRoomIdlongValue() || !(liveHolder.page instanceof LiveWatchItemFragment)) {
            return;
        }
        liveListModel = room;
        placeRoomView();
        LiveWatchItemFragment page = (LiveWatchItemFragment) liveHolder.page;
        page.switchLive(room);
        page.refreshLive(room);
    }

    /** The room's view goes into the pager's page on screen (once it is made, and as a scroll settles). */
    private void placeRoomView() {
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(pager.getCurrentItem());
        Fragment page = liveHolder.page;
        if (holder == null || !(page instanceof LiveWatchItemFragment) || page.getView() == null) {
            return;
        }
        ViewParent parent = ((LiveWatchItemFragment) page).getViewParent();
        if (parent != holder.itemView) {
            if (parent != null) {
                ((ViewGroup) parent).removeView(page.getView());
            }
            ((ViewGroup) holder.itemView).addView(page.getView());
        }
    }

    /** The pages of the list's rooms: empty frames, the one on screen holds the room's view. */
    private class RoomPages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == pager.getCurrentItem()) {
                pager.post(LiveRoomController.this::placeRoomView);
            }
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }

    /**
     * The room an intent opens: its "roominfo" list entry, else the {"uid", "roomid"} of the
     * "json" query parameter of its link (null when it names no room).
     */
    public static LiveListModel readRoom(Intent intent) {
        if (intent == null) {
            return null;
        }
        LiveListModel model = intent.getParcelableExtra("roominfo");
        if (model != null) {
            return model;
        }
        Uri data = intent.getData();
        String json = data == null ? null : data.getQueryParameter("json");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            model = new LiveListModel();
            model.setUid(object.get("uid").getAsLong());
            model.setRoomId(object.get("roomid").getAsLong());
            return model;
        } catch (RuntimeException e) {
            Logger.d("LiveRoomController", "bad room link " + data);
            return null;
        }
    }

    /**
     * The rooms the page can move between: the intent's list, else the list the room was opened
     * from (UserPrefs.liveList, which a list sets as it opens one of its rooms) when it holds the
     * room, else the room alone.
     */
    static ListModel readList(Intent intent, LiveListModel room) {
        ListModel list = intent == null ? null : (ListModel) intent.getParcelableExtra("listInfo");
        if (list == null) {
            list = new ListModel();
            List<LiveListModel> rooms = new ArrayList<>();
            if (UserPrefs.liveList != null && indexOf(UserPrefs.liveList, room) >= 0) {
                rooms.addAll(UserPrefs.liveList);
            } else {
                rooms.add(room);
            }
            list.setList(rooms);
        }
        return list;
    }

    /** Where the room is in the list (-1 when it is not there). */
    private static int indexOf(List<LiveListModel> rooms, LiveListModel room) {
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getRoomIdlongValue() == room.getRoomIdlongValue()) {
                return i;
            }
        }
        return -1;
    }

    public LiveHolder getLiveHolder() {
        return liveHolder;
    }

    public LiveListModel getLiveListModel() {
        return liveListModel;
    }

    /** The screen is closing: the room's sound stops at once (the page leaves the room as it goes). */
    public void onFinish() {
        LivePlayerDelegate.shared.stop();
    }

    public void onDestroy() {
        liveHolder.page = null;
        EventBusUtils.unregister(this);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (liveListModel != null) {
            outState.putParcelable(STATE_ROOM, liveListModel);
        }
    }

    /** A room turned sideways plays full screen (no status bar); upright it shows the bar again. */
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        container.requestLayout();
    }
}
