/*
 * Drives a live-house room in which several anchors take turns. Construction starts a poll that
 * dispatches message 4158 at once and then every 60 s. The list that comes back through
 * setAnchorList is copied into anchorList, shown in a carousel, and used to find the anchor after
 * the current one. onRoomInfoChanged records the current anchor uid, requests its profile and
 * builds the AnchorPanel; onProfileLoaded stores the house profile used for names. Online and
 * offline events switch rooms, and onRelease cancels both posted tasks and drops the list and
 * panel.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.dc.holder.CarouselHolder;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.AnchorPlayList;
import com.cia.lv.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class LiveHousePresenter extends BaseDanmakuFragment {

    public static final String LOG_TAG = "liveHouse";

    private final LiveWatchManager room;
    private final LiveWatchDelegate roomUi;
    /**
     * Uid of the anchor on screen in house mode and 0 otherwise; nextAnchor searches the list from
     * it.
     */
    private long currentUid;
    /**
     * Created on the first non-empty anchor list and kept after that.
     */
    private CarouselHolder carousel;
    private LiveHouseTopView bannerHolder;
    private AnchorPanel roomHolder;
    /**
     * Local copy of the anchor list; null until a non-empty list creates the carousel.
     * updateHeader reads null as waiting and an empty list as ended.
     */
    private List<AnchorPlayList.AnchorInfo> anchorList;
    /** The users of the live house (message 4159). */
    private List users;
    /**
     * Both tasks are kept so a pending post can be removed before reposting and on release.
     */
    private Runnable refreshTask;
    private Runnable pollTask;
    /**
     * Profile whose uid equals the house uid; once set, its username and avatar replace the
     * fallbacks below.
     */
    private ProfileModel houseProfile;
    /**
     * Fallback taken from the LiveListModel at construction and replaced when the house profile
     * loads.
     */
    private String anchorName;
    private String anchorAvatar;

    /**
     * Polling starts here, so the first anchor request goes out as soon as the presenter is built.
     */
    public LiveHousePresenter(LiveWatchManager presenter) {
        super(presenter);
        this.room = presenter;
        this.roomUi = presenter.livePresenter;
        LiveListModel liveListModel = presenter.liveListModel;
        if (liveListModel != null) {
            anchorName = liveListModel.getUsername();
            anchorAvatar = liveListModel.getAvatar();
        }
        startPolling();
    }

    /**
     * Removes any pending poll before posting, so only one 60 s chain exists; post runs the first
     * poll right away rather than after the interval.
     */
    private void startPolling() {//更新列表
        if (pollTask == null) {
            pollTask = () -> pollAnchors();
        } else {
            room.removeCallbacks(pollTask);
        }
        room.post(pollTask);
    }

    /**
     * Refreshes the anchor list first, then resumes the view, resets the room, dispatches 1026 and
     * posts RoomRefresh.
     */
    private void switchRoom() {
        Logger.debug(LOG_TAG, "switchLiveRoom getAuthorInfo = " + getAuthorInfo());
        startPolling();//刷新数据 切换房间
        roomUi.onResumeView();
        room.resetRoom();
        dispatch(1026, LOG_TAG);
        EventDispatcher.post(new RoomRefresh());
    }

    /**
     * Three states: a null list shows the house avatar with the wait prompt; a non-empty list
     * shows the first anchor's avatar and name with the flag true; an empty list shows the end
     * title.
     */
    private void updateHeader() {
        if (anchorList == null) {
            roomUi.showLiveHouseWaitView(anchorAvatar, room.getString(R.string.livehouse_wait_prompt), false);
        } else if (anchorList.size() > 0) {
            AnchorPlayList.AnchorInfo anchorInfo = anchorList.get(0);
            roomUi.showLiveHouseWaitView(anchorInfo.getAvatar(), anchorInfo.getUsername(), true);
        } else {
            roomUi.showLiveHouseWaitView(anchorAvatar, room.getString(R.string.end_title), false);
        }
    }

    /**
     * Linear search; returns -1 when uid is 0 or negative, the list is null or empty, or nothing
     * matches.
     */
    private int indexOfUid(long uid) {
        if (uid > 0 && ListUtils.isNotEmpty(anchorList)) {
            for (int i = 0; i < anchorList.size(); i++) {
                AnchorPlayList.AnchorInfo anchorInfo = anchorList.get(i);
                if (anchorInfo.getUid() == uid) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns null for any index outside the list or when there is no list.
     */
    private AnchorPlayList.AnchorInfo anchorAt(int index) {
        if (index < 0 || anchorList == null || index >= anchorList.size()) {
            return null;
        }
        return anchorList.get(index);
    }

    private AnchorPlayList.AnchorInfo anchorByUid(long uid) {
        if (uid > 0 && ListUtils.isNotEmpty(anchorList)) {
            for (int i = 0; i < anchorList.size(); i++) {
                AnchorPlayList.AnchorInfo anchorInfo = anchorList.get(i);
                if (anchorInfo.getUid() == uid) {
                    return anchorInfo;
                }
            }
        }
        return null;
    }

    /**
     * Example: list [uid 5, uid 8, uid 9] with currentUid 8 gives index 1, so uid 9 is next; with
     * currentUid 9, anchorAt(3) is out of range and the result is null, with no wrap to the start.
     */
    private AnchorPlayList.AnchorInfo nextAnchor() {
        int anchorIndex = indexOfUid(currentUid);
        if (anchorIndex != -1) {
            return anchorAt(anchorIndex + 1);
        }
        return null;
    }

    private void refreshHouse() {
        room.reloadRoom();
    }

    /**
     * Re-posts itself after 60000 ms, so the chain keeps running until startPolling or onRelease
     * removes it.
     */
    private void pollAnchors() {
        dispatch(4158, LOG_TAG);
        room.postDelayed(pollTask, 60000);//轮询
    }

    /**
     * The house name comes from the loaded house profile when there is one, otherwise from
     * anchorName.
     */
    private void bindCarousel(List<AnchorPlayList.AnchorInfo> anchorInfos) {
        carousel.setAnchors(anchorInfos);
        if (houseProfile != null) {
            carousel.setHouseName(houseProfile.username);
        } else {
            carousel.setHouseName(anchorName);
        }
    }

    /**
     * The answer to this request arrives in onProfileLoaded.
     */
    private void requestProfile(long authorUid) {
        dispatch(4080, new ProfileRequest(authorUid, false, false));
        Logger.debug(LOG_TAG, "请求liveHouse正在直播的主播profile " + authorUid);
    }

    /**
     * Each call cancels the pending refresh and posts a new one after millis, so only the latest
     * delay counts.
     */
    private void scheduleRefresh(long millis) {
        if (refreshTask == null) {
            refreshTask = () -> {
                refreshHouse();
            };
        } else {
            room.removeCallbacks(refreshTask);
        }
        room.postDelayed(refreshTask, millis);
    }

    @Override
    public void onLiveListModel(LiveListModel listModel) {
        super.onLiveListModel(listModel);

    }

    public void onCarouselEvent(FollowStateEvent event) {
        if (bannerHolder != null) {
            bannerHolder.updateFollowState(event);
        }
    }

    @Override
    public void onRoomInfoChanged(RoomInfoModel roomInfo) {
        super.onRoomInfoChanged(roomInfo);

        Logger.debug(LOG_TAG, "setCurrentUserRoomInfo house holder = " + roomInfo);

        if (roomHolder != null) {
            roomHolder.release();
            roomHolder = null;
        }
        boolean change = houseProfile == null || getRoomUid() == getHouseUid();
        room.requestUserRoomDatas(roomInfo.getUid(), change);

        // The long pk prepare time is cast to int when it is passed to AnchorPanel.
        long checkTime = roomInfo.getPkPrepareTime();

        // In house mode the new uid becomes currentUid, its profile is requested, and the panel
        // gets the next anchor when one exists.
        if (isHouseMode()) {
            currentUid = roomInfo.getUid();
            requestProfile(currentUid);
            roomHolder = new AnchorPanel(room, (int) checkTime);
            AnchorPlayList.AnchorInfo nextAnchor = nextAnchor();
            if (nextAnchor != null) {
                roomHolder.setNextAnchor(nextAnchor);
            }
        } else {
            currentUid = 0;
        }
        updateHeader();
    }

    @Override
    public void onPauseRoom() {
        super.onPauseRoom();
        if (carousel != null) {
            carousel.pause();
        }
    }

    public void onBannerUpdate(FollowEvent event) {
        if (bannerHolder != null) {
            bannerHolder.showFollowButtons(event);
        }
    }

    @Override
    public void initViews(@NonNull View parent) {
        super.initViews(parent);
        bannerHolder = new LiveHouseTopView(room);
        bannerHolder.initViews(parent);
        addHolder(bannerHolder);
    }

    @Override
    public void onRelease() {
        if (refreshTask != null) {
            room.removeCallbacks(refreshTask);
            refreshTask = null;
        }
        if (pollTask != null) {
            room.removeCallbacks(pollTask);
            pollTask = null;
        }
        if (anchorList != null) {
            anchorList.clear();
            anchorList = null;
        }
        if (roomHolder != null) {
            roomHolder.release();
            roomHolder = null;
        }
        super.onRelease();
    }

    public void onAnchorOffline(AnchorEvent event, String json) {    //主播下线切换直播间 同时移除列表中下架主播
        Logger.debug(LOG_TAG, "onAnchorOffline json---->" + json);
        // Parse errors, including JSON that is not an object, are caught and logged.
        try {
            if (!TextUtils.isEmpty(json)) {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(json);
                JsonObject jsonObj = element.getAsJsonObject();
                // Any payload with a uid switches rooms; the anchor is removed from the list
                // first, but only when it is found there.
                if (jsonObj.has("uid")) {
                    long uid = jsonObj.get("uid").getAsLong();//下架uid
                    AnchorPlayList.AnchorInfo anchorInfo = anchorByUid(uid);
                    if (anchorInfo != null) {
                        anchorList.remove(anchorInfo);
                        // pass a copy: setAnchorList clears anchorList before copying from its argument
                        setAnchorList(new ArrayList<>(anchorList));
                    }
                    switchRoom();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * onAnchorOnline  上线
     *
     * @param json
     */
    public void onAnchorOnline(AnchorEvent event, String json) {
        Logger.debug(LOG_TAG, "onAnchorOnLine json---->" + json);
        try {
            if (!TextUtils.isEmpty(json)) {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(json);
                JsonObject jsonObj = element.getAsJsonObject();
                // A payload with a uid triggers switchRoom, which also refreshes the anchor list.
                if (jsonObj.has("uid")) {
                    long uid = jsonObj.get("uid").getAsLong();
                    switchRoom();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onBannerRefresh(FollowEvent event) {
        if (bannerHolder != null) {
            bannerHolder.hideFollowButtons(event);
        }
    }

    /**
     * Restarts polling, which requests the anchor list right away.
     */
    public void onPlayBillUpdate() {
        Logger.debug(LOG_TAG, "onPlayBillUpdate");
        startPolling();
    }

    /**
     * The parameter means hidden, so true hides the carousel.
     */
    public void setCarouselEnabled(boolean hidden) {
        if (carousel != null) {
            carousel.setShowing(!hidden);
        }
    }

    @Override
    public void onProfileLoaded(ProfileModel profile) {//资料模型
        super.onProfileLoaded(profile);
        if (profile == null) {
            return;
        }
        long uid = profile.getUidLong();
        if (uid == getHouseUid()) {
            Logger.debug(LOG_TAG, "onProfileResponse house holder set house profile = " + profile);
            houseProfile = profile;
            anchorName = houseProfile.username;
            anchorAvatar = houseProfile.avatar;
            if (houseListener != null) {
                houseListener.onHouseProfile(houseProfile);
            }
        } else if (uid == getRoomUid()) {
            if (houseListener != null) {
                houseListener.onPeerProfile(profile);
            }
        }
    }

    /**
     * The argument must be non-null, since its size is logged before the try. When no carousel
     * exists and the list is empty, nothing is stored and anchorList stays null.
     */
    public void setAnchorList(List<AnchorPlayList.AnchorInfo> anchorList) {//主页 主播列表
        Logger.debug(LOG_TAG, "setAnchorInfoList---->" + anchorList.size());
        try {
            if (carousel != null) {
                bindCarousel(anchorList);
            } else {
                if (anchorList.size() > 0) {
                    carousel = new CarouselHolder(room);
                    addHolder(carousel);
                    bindCarousel(anchorList);//同步列表
                    // anchorList is first created here, together with the carousel.
                    this.anchorList = new ArrayList<>();
                }
            }
            // Existing contents are replaced by the new list, not merged with it.
            if (this.anchorList != null) {
                if (this.anchorList.size() > 0) {
                    this.anchorList.clear();
                }

                if (ListUtils.isNotEmpty(anchorList)) {
                    this.anchorList.addAll(anchorList);
                }

            }

            // In house mode only the panel's next anchor changes; otherwise the header is redrawn
            // from the new list.
            if (isHouseMode()) {
                AnchorPlayList.AnchorInfo nextAnchor = nextAnchor();
                if (nextAnchor != null) {
                    if (roomHolder != null) {
                        roomHolder.setNextAnchor(nextAnchor);
                    }
                }
            } else {
                updateHeader();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onLiveUidChanged(long uid) {
        if (bannerHolder != null) {
            bannerHolder.setOnlineNum(uid);
        }
    }


    /**
     * Stores the caller's list reference as it is.
     */
    public void updateUsers(List users) {
        this.users = users;
    }

    public List getUsers() {
        return users;
    }
}
