package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.player.LivePlayerDelegate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view side of a live room page, watching or hosting: the room's layout with its parts
 * (LiveRoomBase), the shared player, and the room's list entry. A page's back press goes to the
 * room's parts first; only when none of them takes it does the page go.
 */
public abstract class BaseLiveDelegate extends LiveRoomBase {

    /** The player the room plays in. */
    public LivePlayerDelegate player = LivePlayerDelegate.shared;
    public LiveListModel liveListModel;

    public BaseLiveDelegate(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, boolean livePermission) {
        super(presenter, inflater, container, livePermission);
        setContentView(R.layout.live_room, inflater, container);
        initHolders();
    }

    /** The page's presenter. */
    public BaseLiveManager getLiveManager() {
        return (BaseLiveManager) manager;
    }

    /**
     * The back key: an open part of the room closes first; otherwise the page leaves (and a
     * viewer's leaving is the presenter's exitWatch).
     */
    public void onBackPressed(boolean fromKey) {
        if (handleBackPressed()) {
            return;
        }
        leavePage();
    }

    /** Leaves the page (a host ends the show, a viewer leaves the room). */
    public abstract void leavePage();

    /** Opens the input to answer a user (the input starts with "@name "). */
    public void replyTo(String name) {
        if (chatPresenter != null) {
            chatPresenter.showInput(TextFormatter.format("@%s ", name));
        }
    }

    /** The room's list entry: every part of the room gets it. */
    public void setLiveListModel(LiveListModel model) {
        this.liveListModel = model;
        if (configChangeListeners != null) {
            for (BaseDanmakuFragment part : configChangeListeners) {
                if (part != null) {
                    part.setLiveListModel(model);
                }
            }
        }
    }

    /** The room was entered: its parts get its info (the online count too) and the room's chat is heard. */
    public void onIntoSuccess(RoomInfoModel response) {
        setCurrentUserRoomInfo(response);
        setHolderCurrentRoomInfoModel();
        topHolder.setOnlineTotal(response.getOnlineTotal());
        getLiveManager().joinChat(response.getRoomId());
        refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if (event != null) {
            handleFollowResult(event);
        }
    }

    /** The room's sound on or off. */
    public void switchSound(boolean on) {
        player.setVolume(on ? 1f : 0f);
    }

    /** The user recharged (the amount still missing for the room's fee): the room's parts hear it. */
    public void onRechargeSuccess(int amount) {
        postRechargeSuccess(amount);
    }

    public ConferenceController getConferenceManager() {
        return chatHolder;
    }

    /** The current user may manage the room (its host or an admin). */
    public boolean isRoomControl() {
        return hasLiveTag();
    }

    @Override
    public long getLiveId() {
        return getRoomId();
    }
}
