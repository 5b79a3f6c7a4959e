package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import com.ixdevex.uplive.webview.WebViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of a live room page (watching or hosting). It owns the room's view side (the
 * delegate, a LiveRoomBase), the room's requests (RoomDataRequester) and the room's state (its
 * info once entered, its host), and does what the room's parts ask through its messages:
 * 1017 say something in the room, 1018 follow a user, 4080 load a profile, 1016/1033/4150 talk to a
 * user, 2005 load the room's gifts, 1013 send a gift (its answer 1014), 4075/4091 open a page of the room, 2067 a closed card, ...
 * The card's 1028 reports its user, 2037 opens the gift panel for its user, 7001 invites to a mic,
 * 2028 uses a room permission on its user (e.g. removes the user from the room), 1038 (an admin)
 * bans the host from going live; the answers go back to the card;
 * 19010/2064 open the host's guard dialog, whose offer (19001, also 2044 on entering) and purchase
 * (19004) go to GuardianEngine. GiftManager's answers: 2043 the gift list, 4070 all gifts, 2035 the
 * backpack (asked for by 2034), 10000 a gift list that failed; 1030 sends a gift again with its
 * transaction id. 2032 asks for the user's diamonds (1065), 1010 a like reached the room, 4021 asks
 * for the room's PK.
 */
public abstract class BaseLiveManager extends LiveRoomManager {

    /** The application's context (the page may go, the room's requests stay). */
    public Context appContext;
    /** The room's view side, under the names the room's screens use. */
    public BaseLiveDelegate baseDelegate;
    /** The view side when watching (null while hosting). */
    public LiveWatchDelegate livePresenter;
    public RoomDataRequester roomRequester;
    public RoomInfoModel roomInfo;
    /** What the room knows of the current user as it entered (built once per room). */
    public UserEnterModel userInfo;
    public long anchorUid;
    /** The current user hosts this room. */
    public boolean anchorMode;
    /** The gift scene the room's gift list was loaded for (-1: none yet). */
    public int giftScene = -1;
    private final List<UserInfo> roomUsers = new ArrayList<>();
    /** Sends the gifts picked in the room's gift panel (message 1013); their answers come back as 1014. */
    public GiftManager giftManager;
    /** The host's guard offer and purchases (answers 19011 and 19012). */
    private GuardianEngine guardianEngine;
    private static final int MSG_GUARD_OFFER = 19011;
    private static final int MSG_GUARD_BOUGHT = 19012;

    public BaseLiveManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        init();
    }

    public BaseLiveManager(BaseActivity activity) {
        super(activity);
        init();
    }

    private void init() {
        appContext = context.getApplicationContext();
        roomRequester = new RoomDataRequester(this);
        giftManager = new GiftManager(this);
        guardianEngine = new GuardianEngine(this);
    }

    public void setDelegate(BaseLiveDelegate delegate) {
        this.baseDelegate = delegate;
        this.liveController = new LiveController(delegate.player, delegate::onBackPressed);
        this.livePresenter = delegate instanceof LiveWatchDelegate ? (LiveWatchDelegate) delegate : null;
        setDataController(delegate);
    }

    // ---- the room ----

    public long getRoomId() {
        return roomInfo != null ? roomInfo.getRoomId() : 0;
    }

    public long getAuthorUid() {
        if (anchorMode) {
            return UserPrefs.getUserId();
        }
        return roomInfo != null && roomInfo.getUid() > 0 ? roomInfo.getUid() : anchorUid;
    }

    public String getAuthorName() {
        return baseDelegate != null ? baseDelegate.getAuthorUserName() : "";
    }

    public boolean isPusher() {
        return anchorMode;
    }

    public boolean isMultiLive() {
        return roomInfo != null && roomInfo.getLiveType() == 1;
    }

    public boolean isVoiceLive() {
        return roomInfo != null && roomInfo.isVoiceLive();
    }

    /** The gift list the room shows: 2 a voice room, 1 a multi-guest room, 0 a video room. */
    public int getGiftScene() {
        if (isVoiceLive()) {
            return 2;
        }
        return isMultiLive() ? 1 : 0;
    }

    /** Loads the gift list of the room's scene. */
    public void requestGiftConfig() {
        giftScene = getGiftScene();
        roomRequester.requestGiftList(false, giftScene);
    }

    public void setRoomInfo(RoomInfoModel info) {
        this.roomInfo = info;
        if (info != null && info.getUid() > 0) {
            anchorUid = info.getUid();
        }
        if (baseDelegate != null) {
            baseDelegate.setCurrentUserRoomInfo(info);
            baseDelegate.setHolderCurrentRoomInfoModel();
        }
    }

    /** Makes the room ready for its first entry. */
    public void initRoom() {
        userInfo = null;
        roomUsers.clear();
    }

    /** The room's parts show the room's current state again. */
    public void refreshRoomState() {
        if (baseDelegate != null) {
            baseDelegate.refreshRoomState();
        }
    }

    /** Leaves the room on the server and stops its chat. */
    public void leaveChatRoom() {
        long roomId = getRoomId();
        if (roomId != 0) {
            new RoomRequestController(this).leaveRoom(roomId);
        }
    }

    /** Forgets the room, as after its end. */
    public void clearRoom() {
        roomInfo = null;
        roomUsers.clear();
        if (baseDelegate != null) {
            baseDelegate.resetRoom();
        }
    }

    public void resetRoom() {
        if (baseDelegate != null) {
            baseDelegate.resetRoom();
        }
    }

    /** Enters the same room again. */
    public void reloadRoom() {
        sendEmptyMessage(1026);
    }

    public void reEnterRoom() {
        leaveChatRoom();
        reloadRoom();
    }

    /** The room joined: its chat is heard from now on. */
    public void joinChat(long roomId) {
        ChatConnector.getInstance().join(roomId, new ChatConnector.Listener() {
            @Override
            public void onReceiveMessage(AnchorEvent event) {
                BaseLiveDelegate delegate = baseDelegate;
                if (delegate != null) {
                    delegate.onReceiveMessage(event);
                }
            }
        });
    }

    /** The users who showed up in the room since it was entered. */
    public List<UserInfo> getRoomUsers() {
        return new ArrayList<>(roomUsers);
    }

    public void addRoomUser(UserInfo user) {
        for (UserInfo known : roomUsers) {
            if (known.getUid() != null && known.getUid().equals(user.getUid())) {
                return;
            }
        }
        roomUsers.add(user);
    }

    public void requestProfile(ProfileRequest request) {
        roomRequester.requestProfile(request);
    }

    public void onInviteUser(ConferenceInviteRequest request, int lineFlag) {
        Logger.d("BaseLiveManager", "inviteUser lineFlag = " + lineFlag);
    }

    public void onGiftListLoaded(GiftListData data) {
        if (baseDelegate != null) {
            baseDelegate.onGiftResponse(data);
            // the red packet gift of the list brings the more panel's red packet item
            baseDelegate.getChatPresenter().morePanel.checkManorUnlocked();
        }
    }

    /** The room host's fan group dialog (the host's fan group badge opens it). */
    public FansGroupDialogFragment createFansGroupDialog() {
        FansGroupDialogFragment dialog = new FansGroupDialogFragment();
        Bundle args = new Bundle();
        args.putLong("uid", getAuthorUid());
        args.putString("name", getAuthorName());
        args.putBoolean("inLiveRoom", true);
        dialog.setArguments(args);
        return dialog;
    }

    public FansGroupDialogFragment createFansGroupJoinDialog() {
        return createFansGroupDialog();
    }

    /** The current user as the room's welcome shows them. */
    public UserEnterModel buildUserInfoModel(RoomInfoModel model) {
        UserEnterModel enter = new UserEnterModel();
        enter.setUid(UserPrefs.getUserId());
        enter.setUsername(UserPrefs.getUserName());
        enter.setAvatar(UserPrefs.getUserAvatar());
        enter.setRoomId(model != null ? model.getRoomId() : getRoomId());
        userInfo = enter;
        return enter;
    }

    /** The room's configuration came back (message with a RoomConfigInfoModel). */
    public void onConfigInfoResponse(Message message) {
        if (baseDelegate != null && message.obj instanceof com.ixdevex.uplive.model.db.RoomConfigInfoModel) {
            baseDelegate.onConfigInfoLoaded((com.ixdevex.uplive.model.db.RoomConfigInfoModel) message.obj);
        }
    }

    public void onCancelMultiRequest(ResultResponse.Result response) {
        dismissLoading();
    }

    /** The page goes: the room is left and its parts let go. */
    public void onRelease() {
        leaveChatRoom();
        removeCallbacksAndMessages(null);
        if (baseDelegate != null) {
            baseDelegate.releaseRoom();
        }
    }

    // ---- what the room's parts ask for ----

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1016:
                // reply to a user: the input opens with the user's name
                if (baseDelegate != null && msg.obj instanceof String) {
                    baseDelegate.replyTo((String) msg.obj);
                }
                break;
            case 1017:
                // the user says something in the room
                if (msg.obj instanceof AnchorEvent) {
                    sendChat((AnchorEvent) msg.obj);
                }
                break;
            case 1018:
                // follow a user
                if (msg.obj instanceof FollowRequest) {
                    roomRequester.follow((FollowRequest) msg.obj);
                }
                break;
            case 1032:
                if (baseDelegate != null) {
                    baseDelegate.dismissAllPopups();
                }
                break;
            case 1033:
            case 4150:
                // a private chat with the user of the card
                if (msg.obj instanceof ProfileModel) {
                    openPrivateChat((ProfileModel) msg.obj);
                }
                break;
            case 1044:
            case 1047:
                // block (1044) or unblock (1047) is kept for the user on the device
                if (msg.obj instanceof Long) {
                    blockUser((Long) msg.obj, msg.what == 1044);
                }
                break;
            case 2005:
                requestGiftConfig();
                break;
            case 1013:
                // a gift picked in the gift panel is sent
                if (msg.obj instanceof GiftItem) {
                    giftManager.buyGift((GiftItem) msg.obj);
                }
                break;
            case 1014:
                // a gift send's answer: the room and its gift panel show it
                if (baseDelegate != null && msg.obj instanceof GiftItem) {
                    baseDelegate.onGiftBuyResponse((GiftItem) msg.obj, true);
                    baseDelegate.getChatPresenter().liveGiftPanel.onGiftSent((GiftItem) msg.obj);
                }
                break;
            case 2067:
                if (baseDelegate != null) {
                    baseDelegate.updateChatVisibility();
                }
                break;
            case 4075:
            case 4091:
                // a page of the room (the host's farm, a vote) opens over the room
                if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                    AppNavigator.openWebViewFromModel(getActivity(), new WebViewModel().setUrl((String) msg.obj)
                            .setAnchorId(getAuthorUid()).setRoomId(getRoomId()), true);
                }
                break;
            case 4101:
                // the reward of a share from the room is claimed
                if (msg.obj instanceof RequestPacket) {
                    claimShareReward((RequestPacket) msg.obj);
                }
                break;
            case 1055:
                // the red packet's send popup
                if (baseDelegate != null) {
                    baseDelegate.showRedPacketPopup();
                }
                break;
            case 2063:
                // the room is recorded: its picture goes to the capture dialog
                if (baseDelegate != null) {
                    baseDelegate.recordRoom();
                }
                break;
            case 4148:
                // the balloon game: its config is asked for, and its dialog opens with it
                requestBalloonConfig(true);
                break;
            case 1010:
                if (baseDelegate != null) {
                    baseDelegate.getChatPresenter().onHeart();
                }
                break;
            case 1028:
                com.ixdevex.uplive.report.ui.ReportActivity.navigator.openReport(getActivity(), (Long) msg.obj);
                break;
            case 1030:
                giftManager.buyGift((GiftItem) msg.obj);
                break;
            case 2032:
                roomRequester.requestBalance();
                break;
            case 2034:
                giftManager.getPackGiftListForBalance();
                // all gifts (4070): the room's gift cache, by which the pack's gifts are known
                giftManager.getGiftAllForOnce();
                break;
            case 2035:
                if (baseDelegate != null) {
                    baseDelegate.handlePackInfo((PackInfo) msg.obj);
                    if (baseDelegate.getChatPresenter().liveGiftPanel.isShowing()) {
                        baseDelegate.getChatPresenter().liveGiftPanel.onPackListLoaded((PackInfo) msg.obj);
                    }
                }
                break;
            case 2037:
                // send a gift to the user of the card: the gift panel opens with that user as receiver
                if (baseDelegate != null) {
                    ProfileModel receiver = (ProfileModel) msg.obj;
                    baseDelegate.getChatPresenter().liveGiftPanel.showPopWithOther(receiver.getUidLong(), receiver.getUsername());
                }
                break;
            case 2043:
                onGiftListLoaded((GiftListData) msg.obj);
                break;
            case 4070:
                if (baseDelegate != null) {
                    baseDelegate.onGiftAllListResponse((GiftListData) msg.obj);
                }
                break;
            case 10000:
                showDefaultError();
                break;
            case 7001:
                onInviteUser((ConferenceInviteRequest) msg.obj, 0);
                break;
            case 2064:
            case 2066:
            case 19010:
                if (baseDelegate != null) {
                    baseDelegate.getDataSource().show();
                }
                break;
            case 2044:
            case 19001:
                guardianEngine.loadOffer(getAuthorUid(), MSG_GUARD_OFFER);
                break;
            case MSG_GUARD_OFFER:
                if (baseDelegate != null && ((GuardInfoResponse) msg.obj).getData() != null) {
                    baseDelegate.onGuardInfoResponse((GuardInfoResponse) msg.obj);
                }
                break;
            case 19004:
                showLoading();
                guardianEngine.buy(getAuthorUid(), (Integer) msg.obj, MSG_GUARD_BOUGHT);
                break;
            case MSG_GUARD_BOUGHT:
                dismissLoading();
                if (baseDelegate != null && ((BuyGuardianResult) msg.obj).code == ResultResponse.Code.SC_SUCCESS) {
                    baseDelegate.onBuyGuardianSuccess((BuyGuardianResult) msg.obj);
                }
                guardianEngine.tellBought((BuyGuardianResult) msg.obj);
                break;
            case 4021:
                requestPkInfo((PkInfoGet.Request) msg.obj);
                break;
            case 2028:
                usePermission((ChatMessageRequest) msg.obj);
                break;
            case 1038:
                LiveApi.post(com.ixdevex.uplive.common.APIConfigs.adminDisableAnchorUrl(), (com.google.protobuf.Message) msg.obj, null, (code, value) -> {
                    com.ixdevex.uplive.model.ResponseBaseModel result = new com.ixdevex.uplive.model.ResponseBaseModel();
                    result.setCode(code);
                    if (baseDelegate != null) {
                        baseDelegate.attentionController.onModelResult(result);
                    }
                });
                break;
            case 4080:
                if (msg.obj instanceof ProfileRequest) {
                    requestProfile((ProfileRequest) msg.obj);
                } else if (msg.obj instanceof ConferenceUserEvent) {
                    requestProfile(new ProfileRequest(((ConferenceUserEvent) msg.obj).getUid(), false, false));
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * The balloon game of the room's host: whether it is open (the more panel's poke item follows)
     * and, when show is asked, its dialog with the game's offer.
     */
    public void requestBalloonConfig(final boolean show) {
        final long hostUid = getAuthorUid();
        final long roomId = getRoomId();
        LiveApi.post(com.ixdevex.uplive.common.APIConfigs.gameOpenConfigUrl(),
                com.ixdevex.uplive.proto.game.GameConfig.Request.newBuilder().setAcUid(hostUid).setRoomId(roomId).build(),
                com.ixdevex.uplive.proto.game.GameConfig.Response.parser(),
                new LiveApi.Result<com.ixdevex.uplive.proto.game.GameConfig.Response>() {
                    @Override
                    public void onResult(ResultResponse.Code code, com.ixdevex.uplive.proto.game.GameConfig.Response value) {
                        if (baseDelegate == null) {
                            return;
                        }
                        boolean open = code == ResultResponse.Code.SC_SUCCESS && value != null && value.getOpen();
                        baseDelegate.pokeBalloonEnabled = open;
                        baseDelegate.getChatPresenter().morePanel.refreshPokeItem();
                        if (show && open) {
                            baseDelegate.showBalloonDialog(new BalloonConfigModel(hostUid, roomId, value.getBuyConfig(),
                                    value.getPokeTimesConfig()));
                        } else if (show) {
                            showToast(com.cia.lv.R.string.live_balloon_closed);
                        }
                    }
                });
    }

    /** A game message arrived for the room: its parts show the room's state again. */
    public void handleMessage(GameMessageEvent event) {
        refreshRoomState();
    }

    /**
     * Shows the user's message at once, then sends it to the room (so a refusal finds its line);
     * the room's connection does not show the user's own messages again when they come back.
     */
    public void sendChat(AnchorEvent event) {
        event.setRemote(false);
        if (event.getUserInfo() == null) {
            event.setUserInfo(UserPrefs.buildRoomUserInfo(roomInfo));
        }
        if (baseDelegate != null) {
            baseDelegate.onReceiveMessage(event);
        }
        if (event.isNeedSend()) {
            new RoomRequestController(this).sendChat(event);
        }
    }

    /** Asks for the PK the room is in (message 4021); the room reconciles its PK with the answer. */
    private void requestPkInfo(PkInfoGet.Request request) {
        LiveApi.post(com.ixdevex.uplive.common.APIConfigs.pkInfoUrl(), request, PkInfoGet.Response.parser(), (code, info) -> {
            PkInfoResponse response = new PkInfoResponse();
            response.setCode(code);
            if (info != null && !info.getPkContent().isEmpty()) {
                response.setData(new PkInfoResponse.PkInfo());
                response.getData().setPkContent(info.getPkContent());
            }
            if (baseDelegate != null) {
                baseDelegate.onPkInfoGetResponse(response);
            }
        });
    }

    /** A room permission used on a user of the room (message 2028); the card shows the answer. */
    private void usePermission(final ChatMessageRequest request) {
        LiveApi.post(com.ixdevex.uplive.common.APIConfigs.labelPermissionUrl(), request.getRequest(), null, (code, value) -> {
            if (baseDelegate != null) {
                baseDelegate.handlePermissionResult(new PermissionUseResult(code, request));
            }
        });
    }

    private void claimShareReward(RequestPacket packet) {
        if (packet.getBody() == null) {
            return;
        }
        LiveApi.post(com.ixdevex.uplive.common.APIConfigs.userShareRewardUrl(), packet.getBody(), null, new LiveApi.Result<Object>() {
            @Override
            public void onResult(ResultResponse.Code code, Object value) {
                Logger.d("BaseLiveManager", "share reward target " + packet.getTargetId() + " code = " + code);
            }
        });
    }

    private void openPrivateChat(ProfileModel profile) {
        UserInfo user = new UserInfo();
        user.setUid(profile.getUidLong());
        user.setUserName(profile.getUsername());
        user.setAvatar(profile.getAvatar());
        user.setGender(profile.getGender());
        user.setGrade(profile.getGrade());
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_USER_INFO", user);
        AppNavigator.startActivityWithBundle(getActivity(), ChatActivity.class, bundle);
    }

    /** Blocks (or unblocks) the user for the current user; the toast tells how it went. */
    private void blockUser(long uid, final boolean block) {
        com.google.protobuf.Message request = block
                ? com.ixdevex.uplive.proto.UserBlockAdd.Request.newBuilder().setFuid(uid).build()
                : com.ixdevex.uplive.proto.UserBlockDelete.Request.newBuilder().setFuid(uid).build();
        LiveApi.post(block ? com.ixdevex.uplive.common.APIConfigs.blockAddUrl() : com.ixdevex.uplive.common.APIConfigs.blockDeleteUrl(),
                request, null, new LiveApi.Result<Object>() {
                    @Override
                    public void onResult(ResultResponse.Code code, Object value) {
                        if (code == ResultResponse.Code.SC_SUCCESS) {
                            showToast(block ? com.cia.lv.R.string.live_black_add_success : com.cia.lv.R.string.live_black_remove_success);
                        } else {
                            showDefaultError();
                        }
                    }
                });
    }
}
