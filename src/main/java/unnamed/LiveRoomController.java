package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.live.base.BaseLiveActivity;
import com.ixdevex.uplive.live.base.BaseLiveFragment;
import com.ixdevex.uplive.live.model.ListModel;
import com.ixdevex.uplive.live.ui.fragment.LiveWatchItemFragment;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.player.LivePlayerDelegate;

/**
 * The room of the watch screen: the room the screen was opened for (its list entry in the intent's
 * "roominfo", or the uid and room id of a jump link's "json" parameter) shown as the room's page
 * in the screen's container. The page is the app's room fragment (LiveWatchItemFragment), made by
 * the fragment manager's factory from its name as the fragment manager makes it again after the
 * screen is recreated. A screen without a room to show closes.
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
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The page enters its room once its view (and its presenter) is built.
        fragments.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof LiveWatchItemFragment) {
                    ((LiveWatchItemFragment) f).refreshLive(liveListModel);
                }
            }
        }, false);
        Fragment page = fragments.findFragmentByTag(PAGE_TAG);
        if (page == null) {
            page = fragments.getFragmentFactory().instantiate(activity.getClassLoader(), ROOM_PAGE);
            Bundle arguments = new Bundle();
            arguments.putParcelable("listmodel", liveListModel);
            arguments.putParcelable("listInfo", readList(activity.getIntent(), liveListModel));
            page.setArguments(arguments);
            fragments.beginTransaction().add(container.getId(), page, PAGE_TAG).commitNow();
        }
        liveHolder.page = page;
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

    /** The rooms the page can move between: the room alone, unless the intent gives a list. */
    static ListModel readList(Intent intent, LiveListModel room) {
        ListModel list = intent == null ? null : (ListModel) intent.getParcelableExtra("listInfo");
        if (list == null) {
            list = new ListModel();
            java.util.List<LiveListModel> rooms = new java.util.ArrayList<>();
            rooms.add(room);
            list.setList(rooms);
        }
        return list;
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
