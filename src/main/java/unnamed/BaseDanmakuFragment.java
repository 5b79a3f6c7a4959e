package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A part of the live room that lives beside the room's view (a panel, popup or bar). The room
 * (LiveRoomBase) keeps its parts in one list and tells each of them what happens; a part overrides
 * the hooks it cares about. The room and the parts name the same moments in several ways, so each
 * call of the room reaches every hook that stands for it (for example release() reaches onRelease,
 * onLeaveRoom and onDestroy). A part may hold child parts (addHolder), which hear the same calls.
 * Messages for the screen go to the room's presenter (dispatch, postEvent, postEmptyMessage).
 */
public class BaseDanmakuFragment {

    public final FragmentPresenter2 manager;
    public View rootView;
    /** The room is in the foreground. */
    public boolean isActive;
    /** initViews ran and the part is not released. */
    public boolean isViewActive;
    public boolean isReleased;
    /** The current user is the room's host. */
    public boolean isAnchor;
    /** The part belongs to the host's own show. */
    public boolean isShowOrWatch;
    public LiveListModel liveListModel;
    public RoomInfoModel roomInfoModel;
    /** The room info once the room was entered (the same model as roomInfoModel). */
    public RoomInfoModel roomData;
    public PkStatus pkStatus;
    /** The room's owner as the room keeps it (uid, room, name). */
    public CachedConfig config;
    /** Another name of config: the room owner's info. */
    public CachedConfig userInfo;
    public HouseListener houseListener;
    public final Prefs preferences;
    public int orientation;
    public boolean danmakuEnabled = true;
    public boolean fill;
    public boolean keyboardHidden = true;
    public boolean displayFlag;
    private final List<BaseDanmakuFragment> holders = new ArrayList<>();
    private final DateHelper dateHelper = new DateHelper();

    public BaseDanmakuFragment(FragmentPresenter2 manager) {
        this(manager, true);
    }

    public BaseDanmakuFragment(FragmentPresenter2 manager, boolean active) {
        this.manager = manager;
        this.isActive = active;
        this.preferences = new Prefs(manager.getContext());
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
    }

    public FragmentPresenter2 getManager() {
        return manager;
    }

    /** A part that listens on the event bus says so; it is registered here and let go on release. */
    public boolean useEventBus() {
        return false;
    }

    /** The room this part belongs to, when its presenter is a live room's. */
    public LiveRoomBase getRoom() {
        BaseDataController controller = manager.getDataController();
        return controller instanceof LiveRoomBase ? (LiveRoomBase) controller : null;
    }

    // ---- what the part knows of the room ----

    public RoomInfoModel getRoomInfo() {
        return roomInfoModel;
    }

    public long getRoomId() {
        if (roomInfoModel != null && roomInfoModel.getRoomId() > 0) {
            return roomInfoModel.getRoomId();
        }
        if (liveListModel != null) {
            return liveListModel.getRoomIdlongValue();
        }
        return config != null ? config.getRoomId() : 0;
    }

    /** The host of the room: the current user in the own show, else the room's owner. */
    public long getRoomUid() {
        if (isAnchor) {
            return UserPrefs.getUserId();
        }
        if (roomInfoModel != null && roomInfoModel.getUid() > 0) {
            return roomInfoModel.getUid();
        }
        if (liveListModel != null) {
            return liveListModel.getUid();
        }
        return config != null ? config.getUid() : 0;
    }

    public long getAnchorUid() {
        return getRoomUid();
    }

    public long getHostUid() {
        return getRoomUid();
    }

    /** The owner of the live house the room plays in (0 outside a live house). */
    public long getHouseUid() {
        if (roomInfoModel != null && roomInfoModel.isLiveHouse()) {
            return roomInfoModel.getLiveHouseUid();
        }
        return 0;
    }

    public long getLiveHouseUid() {
        return getHouseUid();
    }

    public int getRoomType() {
        return roomInfoModel != null ? roomInfoModel.getLiveType() : 0;
    }

    public String getAuthorInfo() {
        return "uid=" + getRoomUid() + ",roomId=" + getRoomId() + ",house=" + getHouseUid();
    }

    public boolean isSelf() {
        return getRoomUid() == UserPrefs.getUserId();
    }

    public boolean isHouseMode() {
        return roomInfoModel != null && roomInfoModel.isLiveHouse();
    }

    public boolean isMultiLive() {
        if (roomInfoModel != null) {
            return roomInfoModel.getLiveType() == 1;
        }
        return liveListModel != null && liveListModel.isMultiLive();
    }

    public boolean isVoiceRoom() {
        if (roomInfoModel != null) {
            return roomInfoModel.isVoiceLive();
        }
        return liveListModel != null && liveListModel.isVoiceFlag();
    }

    public boolean isInPk() {
        return pkStatus != null && pkStatus.isPking();
    }

    public boolean isPkMode() {
        return isInPk();
    }

    /** The room was entered (its info came back from the server). */
    public boolean isInChatRoom() {
        return roomInfoModel != null;
    }

    /** The current user may run the room (host or room admin). */
    public boolean isCurrentUserControl() {
        return isAnchor || (roomInfoModel != null && roomInfoModel.isControlPower());
    }

    /** A private or paid room: outside links (games, farm, sharing) stay closed in it. */
    public boolean isRestrictedRoom() {
        if (roomInfoModel != null) {
            return roomInfoModel.isPrivateLiveFlag() || roomInfoModel.getFee() > 0;
        }
        return liveListModel != null && (liveListModel.isPrivateLiveFlag() || liveListModel.getFee() > 0);
    }

    public boolean isConferenceOn() {
        LiveRoomBase room = getRoom();
        return room != null && room.isConferenceOn();
    }

    public boolean isConferenceUser(Long uid) {
        LiveRoomBase room = getRoom();
        return uid != null && room != null && room.isConferenceUser(uid);
    }

    /** The current user is on a mic of the room. */
    public boolean isMicLinking() {
        return isConferenceUser(UserPrefs.getUserId());
    }

    /** Guests may join the host on a mic in this room, or guests sit on its seats. */
    public boolean isInteractiveOpen() {
        LiveRoomBase room = getRoom();
        return isConferenceOn() || (roomInfoModel != null && roomInfoModel.isApplyMultiliveFlag())
                || (room != null && room.chatHolder != null && room.chatHolder.isRunning());
    }

    public DateHelper getDateHelper() {
        return dateHelper;
    }

    /** Opens the private chat with the room's host. */
    public void openPrivateMessage() {
        UserInfo user = new UserInfo();
        user.setUid(getRoomUid());
        if (liveListModel != null) {
            user.setUserName(liveListModel.getUsername());
            user.setAvatar(liveListModel.getAvatar());
        } else if (config != null) {
            user.setUserName(config.getName());
            user.setAvatar(config.getAvatar());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_USER_INFO", user);
        AppNavigator.startActivityWithBundle(manager.getActivity(), ChatActivity.class, bundle);
    }

    // ---- messages to the screen ----

    public void dispatch(int what, Object obj) {
        manager.sendMessage(manager.obtainMessage(what, obj));
    }

    public void dispatchMessage(int what, Object obj) {
        dispatch(what, obj);
    }

    public void postEvent(int what, Object obj) {
        dispatch(what, obj);
    }

    public void postMessage(int what, Object obj) {
        dispatch(what, obj);
    }

    public void postEmptyMessage(int what) {
        manager.sendEmptyMessage(what);
    }

    // ---- child parts ----

    public void addHolder(BaseDanmakuFragment holder) {
        if (holder != null && holder != this && !holders.contains(holder)) {
            holders.add(holder);
        }
    }

    private List<BaseDanmakuFragment> children() {
        return new ArrayList<>(holders);
    }

    // ---- what the room tells its parts ----

    public boolean needsViewInit() {
        return rootView == null && !isReleased;
    }

    public boolean isReady() {
        return rootView != null && !isReleased;
    }

    public void initViews(View view) {
        rootView = view;
        isViewActive = true;
    }

    /** Binds a part that finds its own views (its initViews needs no base): the part is on the page. */
    public void attachView(View view) {
        initViews(view);
        rootView = view;
        isViewActive = true;
    }

    public void setRoomInfo(RoomInfoModel roomInfo) {
        roomInfoModel = roomInfo;
        roomData = roomInfo;
        onRoomInfoChanged(roomInfo);
        onRoomInfoChanged(new RoomInfoEvent(roomInfo));
        setCurrentUserRoomInfo(roomInfo);
        onRoomInfoLoaded(roomInfo);
        if (roomInfo != null) {
            updateAnchorLayout(roomInfo);
        }
        for (BaseDanmakuFragment holder : children()) {
            holder.setRoomInfo(roomInfo);
        }
    }

    public void onRoomInfoUpdated() {
        setRoomInfo(roomInfoModel);
    }

    public void onRoomInfoResponse(RoomInfoResponse response) {
        onGameStateChanged(response);
        for (BaseDanmakuFragment holder : children()) {
            holder.onRoomInfoResponse(response);
        }
    }

    public void setLiveListModel(LiveListModel model) {
        liveListModel = model;
        onLiveListModel(model);
        onLiveListUpdated(model);
        if (model != null) {
            showAvatarState(model);
        }
        for (BaseDanmakuFragment holder : children()) {
            holder.setLiveListModel(model);
        }
    }

    public void onProfileUpdate(ProfileModel profile) {
        bindProfile(profile);
        onProfileLoaded(profile);
        onProfileResponse(profile);
        for (BaseDanmakuFragment holder : children()) {
            holder.onProfileUpdate(profile);
        }
    }

    public void updateAuthorInfo() {
        onAuthorInfoUpdate();
        for (BaseDanmakuFragment holder : children()) {
            holder.updateAuthorInfo();
        }
    }

    public void setHouseConfig(CachedConfig houseConfig) {
        setConfig(houseConfig);
        for (BaseDanmakuFragment holder : children()) {
            holder.setHouseConfig(houseConfig);
        }
    }

    public void setConfig(CachedConfig houseConfig) {
        this.config = houseConfig;
        this.userInfo = houseConfig;
    }

    public void setHouseListener(HouseListener listener) {
        this.houseListener = listener;
        for (BaseDanmakuFragment holder : children()) {
            holder.setHouseListener(listener);
        }
    }

    public void setPkStatus(PkStatus status) {
        this.pkStatus = status;
        for (BaseDanmakuFragment holder : children()) {
            holder.setPkStatus(status);
        }
    }

    public void onPkStart(PkStatus status) {
        this.pkStatus = status;
    }

    public void onPkStop(PkStatus status) {
        this.pkStatus = status;
    }

    public void setAnchorFlag(boolean anchor) {
        this.isAnchor = anchor;
        this.isShowOrWatch = anchor;
        onLiveModeChanged(anchor);
        for (BaseDanmakuFragment holder : children()) {
            holder.setAnchorFlag(anchor);
        }
    }

    public void setDanmakuEnabled(boolean enabled) {
        this.danmakuEnabled = enabled;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public void applyDisplayFlag(boolean flag) {
        this.displayFlag = flag;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        onOrientationChanged(orientation);
        if (isLandscape()) {
            onLandscape();
        } else {
            onPortrait();
        }
        for (BaseDanmakuFragment holder : children()) {
            holder.setOrientation(orientation);
        }
    }

    public void setKeyboardHidden(boolean hidden) {
        this.keyboardHidden = hidden;
        onKeyboardChanged();
        onKeyboardChanged(!hidden);
    }

    public void onConfigChanged(Configuration newConfig) {
        onConfigurationChanged(newConfig);
        for (BaseDanmakuFragment holder : children()) {
            holder.onConfigChanged(newConfig);
        }
    }

    public void onUserJoin(long uid) {
        onConferenceJoin(uid);
        onConferenceChanged();
    }

    public void onUserLeave(int uid) {
        onConferenceLeave(uid);
        onConferenceChanged();
    }

    public void onMultiLiveMsg(AnchorEvent event) {
        onAnchorEvent(event);
    }

    public void onResume() {
        isActive = true;
        onVisibilityChanged(true);
        for (BaseDanmakuFragment holder : children()) {
            holder.onResume();
        }
    }

    public void onPause() {
        isActive = false;
        onVisibilityChanged(false);
        for (BaseDanmakuFragment holder : children()) {
            holder.onPause();
        }
    }

    /** The room is left for the background or another room: open popups close. */
    public void onRoomPause() {
        onPauseRoom();
        onHide();
        for (BaseDanmakuFragment holder : children()) {
            holder.onRoomPause();
        }
    }

    /** A new room comes into this page: what belonged to the old one goes. */
    public void reset() {
        onRoomSwitch();
        onRoomReset();
        onReset();
        resetState();
        resetAnchorViews();
        pkStatus = null;
        for (BaseDanmakuFragment holder : children()) {
            holder.reset();
        }
    }

    public void refresh() {
        if (roomInfoModel != null) {
            onRoomInfoChanged(roomInfoModel);
        }
        for (BaseDanmakuFragment holder : children()) {
            holder.refresh();
        }
    }

    public void refreshLayout() {
        onScreenChanged();
    }

    public void showOrHide(boolean show) {
        if (!show) {
            onHide();
            onHidden();
            onPanelDismissed();
        }
    }

    /** True when the part took the back press (it was open and closes now). */
    public boolean consumeBackPressed() {
        return shouldTakePress();
    }

    /** The part takes the back press when it is open (it closes now). */
    public boolean shouldTakePress() {
        if (onBackPressed()) {
            onClose();
            return true;
        }
        return onBackPressedClose();
    }

    public void release() {
        if (isReleased) {
            return;
        }
        isReleased = true;
        isActive = false;
        isViewActive = false;
        onLeaveRoom();
        onRelease();
        onDestroy();
        onDetach();
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        for (BaseDanmakuFragment holder : children()) {
            holder.release();
        }
    }

    public void onRoomDestroy() {
        release();
    }

    // ---- hooks a part overrides ----

    public void onRoomInfoChanged(RoomInfoModel roomInfo) {
    }

    public void onRoomInfoLoaded(RoomInfoModel roomInfo) {
    }

    public void updateAnchorLayout(RoomInfoModel roomInfo) {
    }

    public void onGameStateChanged(RoomInfoResponse response) {
    }

    public void onLiveListModel(LiveListModel model) {
    }

    public void onLiveListUpdated(LiveListModel model) {
    }

    public void showAvatarState(LiveListModel model) {
    }

    public void bindProfile(ProfileModel profile) {
    }

    public void onProfileLoaded(ProfileModel profile) {
    }

    public void onProfileResponse(ProfileModel profile) {
    }

    public void onAuthorInfoUpdate() {
    }

    public void onConferenceJoin(long uid) {
    }

    public void onConferenceLeave(long uid) {
    }

    public void onConferenceChanged() {
    }

    public void onConferenceUpdate(boolean update) {
    }

    public void onAnchorEvent(AnchorEvent event) {
    }

    /** The room's mode: the host's own show (true) or watching (false). */
    public void onLiveModeChanged(boolean showMode) {
    }

    /** The room's info as the current user is in it. */
    public void setCurrentUserRoomInfo(RoomInfoModel roomInfo) {
    }

    /** The room's info reached the part as an event: the part keeps it. */
    public void onRoomInfoChanged(RoomInfoEvent event) {
        if (event.getRoomInfo() != null) {
            roomInfoModel = event.getRoomInfo();
            roomData = event.getRoomInfo();
        }
    }

    public void onKeyboardChanged(boolean shown) {
    }

    /** A new room comes into the page. */
    public void onRoomReset() {
    }

    public void onLandscape() {
    }

    public void onPortrait() {
    }

    public boolean isLandscape() {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A game live (live type 2), shown in landscape. */
    public boolean isGameLive() {
        return roomInfoModel != null && roomInfoModel.getLiveType() == 2;
    }

    /** The users on the room's mics, in mic order. */
    public List<LiveMultiModel> getMultiList() {
        List<LiveMultiModel> list = new ArrayList<>();
        LiveRoomBase room = getRoom();
        if (room != null) {
            int index = 0;
            for (Integer uid : room.getConferenceMemberIds()) {
                LiveMultiModel model = new LiveMultiModel();
                model.uid = uid;
                model.index = index++;
                list.add(model);
            }
        }
        return list;
    }

    /** Not enough diamonds: the recharge opens; from says where it was asked for. */
    public void openRecharge(int from) {
        LiveRoomBase room = getRoom();
        if (room != null) {
            room.showRechargeDialog(from);
        } else {
            AppNavigator.openRecharge(manager.getActivity(), String.valueOf(from));
        }
    }

    public void onOrientationChanged(int orientation) {
    }

    public void onKeyboardChanged() {
    }

    public void onScreenChanged() {
    }

    public void onUserInfoChanged() {
    }

    public void onLiveHouseRoomChange() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onVisibilityChanged(boolean foreground) {
    }

    public void onPauseRoom() {
    }

    public void onHide() {
    }

    public void onHidden() {
    }

    public void onPanelDismissed() {
    }

    public void onRoomSwitch() {
    }

    public void onReset() {
    }

    public void resetState() {
    }

    public void resetAnchorViews() {
    }

    public void onLeaveRoom() {
    }

    public void onRelease() {
    }

    public void onDestroy() {
    }

    public void onClose() {
    }

    public boolean isShowing() {
        return false;
    }

    public boolean isPanelVisible() {
        return isShowing();
    }

    public boolean handleBackPressed() {
        return false;
    }

    /** The back key reached the part; true when it used it. */
    public boolean onBackPressed() {
        return handleBackPressed();
    }

    /** The part builds what it adds to the room's page (the room's creator of the part calls it). */
    public void onCreate() {
    }

    /** The part lets go of the views it added to the room's page. */
    public void onDetach() {
    }

    public boolean onBackPressedClose() {
        return false;
    }

    /** The part lets the room's page be swiped while it shows. */
    public boolean isSwipeEnabled() {
        return false;
    }

    /** The day as the parts keep it in their once-a-day hints. */
    public static class DateHelper {
        public String getToday() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        }
    }

    /** The room's hint flags, kept on the device ("liveHint"). */
    public static class Prefs {
        private final SharedPreferences prefs;

        public Prefs(Context context) {
            this.prefs = context.getSharedPreferences("liveHint", Context.MODE_PRIVATE);
        }

        public String getString(String key, String def) {
            return prefs.getString(key, def);
        }

        public int getInt(String key, int def) {
            return prefs.getInt(key, def);
        }

        public boolean getBoolean(String key, boolean def) {
            return prefs.getBoolean(key, def);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
