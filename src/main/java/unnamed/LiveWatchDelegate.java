package unnamed;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.snap.VerticalViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The view side of a room being watched: the room's parts (LiveRoomBase) over the room's video.
 * The video plays in the shared player once the room's play address is known; the room's cover
 * shows until the first frame is drawn. The page can be swiped to the next room while no part of
 * the room holds the touch.
 */
public class LiveWatchDelegate extends BaseLiveDelegate implements VerticalViewPager.onTouchSwitcher {

    /** The page still owes the list a WatchFinishEvent. */
    public boolean needNotifyFinish = true;
    public final FansGroupHolder fansGroupHolder = new FansGroupHolder();
    private String dataSourceUrl;
    private TextureView videoView;
    private Surface surface;
    private SimpleDraweeView coverView;
    private SimpleDraweeView lastOneView;
    private SimpleDraweeView nextOneView;
    private PlayerCoverHolder playerCoverHolder;
    private boolean timerEnabled = true;
    private final HolderManager holderManager = new HolderManager();
    private final WatchComponents watchComponents = new WatchComponents();
    private int orientation = 1;
    private final LiveRoomStatus roomStatus;
    private LiveMultiModel multiModel;
    /** The viewer's own stream while on a seat (publishes the camera and the microphone). */
    private StreamBase seatStream;

    public LiveWatchDelegate(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, boolean livePermission) {
        super(presenter, inflater, container, livePermission);
        roomStatus = new LiveRoomStatus(presenter);
        videoView = findViewById(R.id.liveTexture);
        coverView = findViewById(R.id.sdLiveCover);
        lastOneView = findViewById(R.id.sdLastCover);
        nextOneView = findViewById(R.id.sdNextCover);
        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                LivePlayerDelegate.shared.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                LivePlayerDelegate.shared.setSurface(null);
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public LiveWatchManager getWatchManager() {
        return (LiveWatchManager) manager;
    }

    @Override
    public boolean isBroadcaster() {
        return false;
    }

    @Override
    public LiveRoomStatus getRoomStatus() {
        return roomStatus;
    }

    @Override
    public void leavePage() {
        getWatchManager().exitWatch(true);
    }

    /**
     * The pager may take the touch to swipe to another room: not while the more panel's lock is on,
     * a panel is open or the keyboard shows.
     */
    @Override
    public boolean canInterceptTouchEvent() {
        return LiveUtils.isAutoCheckEnabled && !hasAnyVisiblePanel() && !keyboardShownNow();
    }

    private boolean keyboardShownNow() {
        return keyboardHeight > 0;
    }

    // ---- the room's video ----

    public void setDataSourceUrl(String url) {
        this.dataSourceUrl = url;
    }

    /** Plays the room's address in the shared player (a new address restarts it). */
    public void startPlay() {
        if (TextUtils.isEmpty(dataSourceUrl)) {
            return;
        }
        if (!TextUtils.equals(LivePlayerDelegate.shared.getDataSource(), UrlUtils.convert(dataSourceUrl))) {
            LivePlayerDelegate.shared.prepareToPlay(dataSourceUrl);
            LivePlayerDelegate.shared.setDataSource(dataSourceUrl);
            showCover(true);
        }
    }

    /** Plays what the list entry gave while the room is being entered. */
    public void replayCurrentUrl() {
        if (liveListModel != null && !TextUtils.isEmpty(liveListModel.getLiveMsg())) {
            RoomInfoModel entry = new RoomInfoModel();
            entry.setLiveMsg(liveListModel.getLiveMsg());
            setDataSourceUrl(entry.getDefaultUrl());
            startPlay();
        }
    }

    /** The list moved to another room: its cover shows and its address plays. */
    public void prepareLivePlayback(LiveListModel model) {
        if (model != null) {
            setLiveListModel(model);
            showCoverOf(model);
            replayCurrentUrl();
        }
    }

    public void hideVideoView() {
        videoView.setVisibility(View.INVISIBLE);
    }

    private void showCover(boolean show) {
        coverView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (playerCoverHolder != null) {
            playerCoverHolder.onCoverVisible(show);
        }
    }

    private void showCoverOf(LiveListModel model) {
        String cover = model.getLiveCoverUrl();
        if (!TextUtils.isEmpty(cover)) {
            coverView.setImageURI(Uri.parse(cover));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerEventMessage message) {
        if (message.getEvent() == LivePlayerDelegate.PlayerEvent.RENDER_START) {
            videoView.setVisibility(View.VISIBLE);
            showCover(false);
        } else if (message.getEvent() == LivePlayerDelegate.PlayerEvent.ERROR) {
            showCover(true);
        }
    }

    /** The room's sound is off while the device's media volume is down to nothing. */
    public void updateVolume() {
        android.media.AudioManager audio = (android.media.AudioManager) manager.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
        boolean muted = audio != null && audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) == 0;
        LivePlayerDelegate.shared.setVolume(muted ? 0f : 1f);
    }

    public SimpleDraweeView getLastOneView() {
        return lastOneView;
    }

    public SimpleDraweeView getNextOneView() {
        return nextOneView;
    }

    public void setPlayerCoverHolder(PlayerCoverHolder holder) {
        this.playerCoverHolder = holder;
    }

    /** The phone was turned (0 landscape, 1 portrait): the host's avatar waits in the new layout. */
    public void waitAvatarView(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            onOrientationChanged(orientation == 0);
        }
    }

    // ---- the room ----

    @Override
    public void setLiveListModel(LiveListModel model) {
        super.setLiveListModel(model);
        if (model != null) {
            showCoverOf(model);
        }
    }

    /** The list entry the page shows now (before the room is entered). */
    public void onLiveListReady(LiveListModel model) {
        setLiveListModel(model);
        refreshLiveTop();
    }

    @Override
    public void onIntoSuccess(RoomInfoModel response) {
        // a live house plays its hosts one after the other: its presenter follows them
        if (response.isLiveHouse() && fightListener == null) {
            fightListener = new LiveHousePresenter(getWatchManager());
        }
        super.onIntoSuccess(response);
        if (liveListModel != null) {
            liveListModel.setUid(response.getUid());
        }
        refreshLiveTop();
    }

    /** The top of the room shows the room's host again. */
    public void refreshLiveTop() {
        if (topHolder != null) {
            topHolder.refresh();
        }
    }

    public void refreshAnchorProfile() {
        manager.sendMessage(manager.obtainMessage(4080, new ProfileRequest(getAuthorUid(), false, false)));
    }

    public void refreshFollowState() {
        refreshAnchorProfile();
    }

    public void refreshGiftList() {
        getLiveManager().requestGiftConfig();
    }

    /** The user's account changed: what the room cached for the old one goes. */
    public void reloginClearCache() {
        clearSendTimes();
        resetRoom();
    }

    public void updateUserInfo() {
        refreshAuthorInfo();
    }

    public long getAuthorUid() {
        return getAnchorUid();
    }

    public String getAuthorName2() {
        return getAuthorUserName();
    }

    public long getRoomId3() {
        return getRoomId();
    }

    public void setTimerEnabled(Boolean enabled) {
        this.timerEnabled = enabled != null && enabled;
    }

    /** The user's diamonds came (message 1065 hands them in here): an open gift panel shows them. */
    public void setGiftReceiverUid(long diamond) {
        UserPrefs.setDiamond(diamond);
        if (chatPresenter.liveGiftPanel.isShowing()) {
            chatPresenter.liveGiftPanel.refreshBalance();
        }
    }

    /** The page lets go of the room it showed (the next room may come into it). */
    public void release2() {
        resetRoom();
        releaseConnectors();
        showCover(true);
    }

    public void enterLiveHouseAgain(LiveListModel model, LiveEndModel endModel) {
        if (model != null) {
            setLiveListModel(model);
        }
        if (endModel != null && roomStatus != null) {
            roomStatus.showEnd(endModel);
        }
        refreshLiveTop();
    }

    public void onResumeView() {
        showCover(false);
    }

    public void showLiveHouseWaitView(String avatar, String text, boolean next) {
        if (roomStatus != null) {
            roomStatus.showWait(avatar, text, next);
        }
    }

    public void showBanner(BannerModel banner) {
        if (bannerHolder != null) {
            bannerHolder.show(banner);
        }
    }

    public void hideBanner() {
        if (bannerHolder != null) {
            bannerHolder.hide();
        }
    }

    public void showCarouselHolder(List anchors) {
        LiveHousePresenter house = getLiveHousePresenter();
        if (house != null) {
            house.setAnchorList(anchors);
        }
    }

    public void showAsiaGameHolder(List<GameItemModel> games) {
        if (gameHolder != null) {
            gameHolder.show(games);
        }
    }

    public LiveHousePresenter getLiveHousePresenter() {
        return fightListener;
    }

    public CachedConfig getLiveHouseInfo() {
        return liveHouseInfo;
    }

    public long getLiveHouseRoomId() {
        return liveHouseInfo != null ? liveHouseInfo.getRoomId() : getRoomId();
    }

    public HolderManager getHolderManager() {
        return holderManager;
    }

    public WatchComponents getWatchComponents() {
        return watchComponents;
    }

    public void onReceiveGiftWebResponse(GiftWebEvent event) {
        if (gifFlowHandler != null) {
            gifFlowHandler.handleGiftRequest(event);
        }
    }

    // ---- the host's beauty settings and the mics of a multi-guest room ----

    public void applyBeautyConfig(BeautifyConfigModel config) {
        setBeautifyConfig(config);
    }

    /** The panel of the mics of a multi-guest room. */
    public LiveSeatHolder getMultiPanel() {
        return liveSeatHolder;
    }

    public void updateMultiModel(LiveMultiModel model) {
        this.multiModel = model;
    }

    public LiveMultiModel getMultiModel() {
        return multiModel;
    }

    public void refreshWaitList(WaitListModel model) {
        if (model != null) {
            WaitListResponse response = new WaitListResponse(model);
            response.setCode(ResultResponse.Code.SC_SUCCESS);
            onMultiWaitListResponse(response);
        }
    }

    public void onMicStateChanged(int seat, Boolean open) {
        updateSeatVolume(seat);
    }

    public void setZegoParams(ZegoParams params) {
        if (roomInfo != null) {
            roomInfo.setZegoParams(params);
        }
    }

    /**
     * Publishing from a viewer's mic needs the stream room's parameters; without them nothing
     * starts. The viewer's stream (of the show's live type) joins the stream room and publishes
     * the camera; the room hears of the others' streams in it.
     */
    public void startPublish() {
        if (roomInfo != null && roomInfo.getZegoParams() != null && seatStream == null) {
            startCameraCaptureForRoom();
            StreamParamsModel params = new StreamParamsModel();
            params.setUid(UserPrefs.getUserId());
            try {
                seatStream = (StreamBase) TypeRegistry.getClassForType(ShowLiveHolder.LIVE_TYPE).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no stream for live type " + ShowLiveHolder.LIVE_TYPE, e);
            }
            seatStream.init(getActivity(), params, true);
            seatStream.setRoomMode(isRoomTypeOne());
            seatStream.setLiveRoomCallback(this);
            seatStream.start();
            seatStream.setVideoProcessor(cameraCapture);
            seatStream.joinRoom(roomInfo.getZegoParams());
        }
    }

    /** The conference ends for this viewer: the own stream stops and leaves the stream room. */
    @Override
    public void stopConference(String reason) {
        super.stopConference(reason);
        if (seatStream != null) {
            seatStream.onDestroy();
            seatStream = null;
        }
    }

    public void addConferenceFee(Integer fee) {
        if (fee != null && fee > 0) {
            showTip(TextFormatter.format(getString(R.string.conference_fee_paid), fee));
        }
    }

    public void conferencePayFailed(ResultResponse.Code code) {
        showToast(code == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH ? R.string.has_not_recharge : R.string.conference_pay_failed);
    }

    public void conferencePayNetError() {
        showToast(R.string.net_error);
    }

    public void conferenceFinish() {
        stopConference("conferenceFinish");
    }

    public void exitMultiLive() {
        stopConference("exitMultiLive");
    }

    public void destroyConference() {
        stopConference("destroyConference");
    }

    public void destroyConferenceAndPlayInFloatWindowIfCan() {
        stopConference("floatWindow");
    }

    public void closeGuestVideo() {
        stopCameraCapture();
    }

    public void closeLocalVideo() {
        stopCameraCapture();
    }

    /** The fans group of the room's host as the page keeps it. */
    public static class FansGroupHolder {
        private com.ixdevex.uplive.model.json.FansGroupInfo fansGroupInfo;

        public com.ixdevex.uplive.model.json.FansGroupInfo getFansGroupInfo() {
            return fansGroupInfo;
        }

        public void setFansGroupInfo(com.ixdevex.uplive.model.json.FansGroupInfo info) {
            this.fansGroupInfo = info;
        }
    }

    /** The parts of a live house page that come and go with the house. */
    public static class HolderManager {
        public LiveHouseUsersHolder liveHouseUsersHolder;
        public MultiApplyHolder multiApplyHolder;
    }

    /** The users of a live house as its page lists them. */
    public static class LiveHouseUsersHolder {
        private List users;

        public void updateUsers(List users) {
            this.users = users;
        }

        public List getUsers() {
            return users;
        }
    }

    /** The applications to join the host on a mic. */
    public static class MultiApplyHolder {
        private final java.util.List<MultiApplyModel> models = new java.util.ArrayList<>();

        public void addApplyModel(MultiApplyModel model) {
            models.add(model);
        }

        public java.util.List<MultiApplyModel> getModels() {
            return models;
        }
    }

    /** What the page sends for the rewards of sharing the room. */
    public class WatchComponents {
        private final RewardHandler rewardHandler = new RewardHandler();

        public RewardHandler getRewardHandler() {
            return rewardHandler;
        }
    }

    /** Claims the reward of a share (the request goes to the room's presenter as message 4101). */
    public class RewardHandler {
        public void sendRewardRequest(RequestPacket packet, long targetId, String extra, boolean show) {
            packet.setTargetId(targetId);
            packet.setExtra(extra);
            manager.sendMessage(manager.obtainMessage(4101, packet));
        }
    }
}
