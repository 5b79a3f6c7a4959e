package unnamed;

import android.text.TextUtils;

import com.cia.lv.R;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.proto.FeedActivityBannerList;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserUnfollow;
import com.ixdevex.uplive.proto.MallGiftLabelList;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;
import com.ixdevex.uplive.proto.RoomNormalMultiliveinvite;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's data requests (profiles, following, the room's own data). A request is the
 * protobuf message POSTed to its API address with the user's session; the answer is a
 * ResultResponse.Result whose code says how it went and whose data holds the answer. Answers come
 * back on the main thread.
 */
public class RoomDataRequester {

    private final BaseLiveManager manager;
    private CachedConfig cachedConfig;
    private String coverUrl;
    private RoomInfoModel roomInfo;
    private int state;

    public RoomDataRequester(BaseLiveManager manager) {
        this.manager = manager;
    }

    public void setCachedConfig(CachedConfig cachedConfig) {
        this.cachedConfig = cachedConfig;
    }

    public CachedConfig getCachedConfig() {
        return cachedConfig;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        if (cachedConfig != null) {
            cachedConfig.setCoverUrl(coverUrl);
        }
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void updateRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }

    /** Forgets what was loaded for the room (the state of the next load). */
    public void resetState(int state) {
        this.state = state;
        this.roomInfo = null;
    }

    // ---- following ----

    /** Follows the request's user; the outcome is posted as a FollowEvent. */
    public void follow(final FollowRequest request, int source) {
        if (request.getSource() == 0) {
            request.setSource(source);
        }
        LiveApi.post(APIConfigs.followAddUrl(), FollowUserAdd.Request.newBuilder().setFuid(request.getUid()).build(), null,
                new LiveApi.Result<Object>() {
                    @Override
                    public void onResult(ResultResponse.Code code, Object value) {
                        manager.dismissLoading();
                        EventBusHelper.post(new FollowEvent(code, request.getUid(), request));
                    }
                });
    }

    public void follow(FollowRequest request) {
        follow(request, request.getSource());
    }

    /** Stops following the user; the room hears the outcome as a FollowResponse. */
    public void unfollow(final long uid) {
        LiveApi.post(APIConfigs.unfollowUrl(), FollowUserUnfollow.Request.newBuilder().setFuid(uid).build(), null,
                new LiveApi.Result<Object>() {
                    @Override
                    public void onResult(ResultResponse.Code code, Object value) {
                        BaseLiveDelegate delegate = manager.baseDelegate;
                        if (delegate != null) {
                            delegate.onAttentionResult(new FollowResponse(code, uid, null));
                        }
                    }
                });
    }

    // ---- profiles ----

    /** Loads a user's profile; the room gets it as a ProfileResponse. */
    public void requestProfile(final ProfileRequest request) {
        LiveApi.post(APIConfigs.profileGetUrl(), ProfileGet.Request.newBuilder().setVuid(request.getUid()).setRoomId(manager.getRoomId()).build(),
                ProfileGet.Response.parser(), new LiveApi.Result<ProfileGet.Response>() {
                    @Override
                    public void onResult(ResultResponse.Code code, ProfileGet.Response value) {
                        ProfileModel profile = value != null ? toProfile(value) : null;
                        if (profile != null) {
                            // the room permissions the user holds over the card's user (its menu)
                            List<PermissionItem> permissions = new ArrayList<>();
                            for (ProfileGet.Permission held : value.getPermissionsList()) {
                                PermissionItem item = new PermissionItem();
                                item.permission = held.getPermission();
                                item.setAvailable(held.getAvailable());
                                item.setDuration(held.getDuration());
                                item.setRemainCount(held.getRemainCount());
                                permissions.add(item);
                            }
                            profile.setPermissionInfoModels(permissions);
                        }
                        BaseLiveDelegate delegate = manager.baseDelegate;
                        if (delegate != null) {
                            delegate.onProfileResponse(new ProfileResponse(request, code, profile));
                        }
                    }
                });
    }

    static ProfileModel toProfile(ProfileGet.Response value) {
        ProfileModel profile = new ProfileModel();
        profile.setUid(value.getUid());
        profile.setUsername(value.getUsername());
        profile.setAvatar(value.getAvatar());
        profile.setGender(value.getGender());
        profile.setCountryCode(value.getCountryCode());
        profile.setLabelList(new ArrayList<>(value.getLabelsList()));
        profile.setSignature(value.getSignature());
        profile.setFollowType(value.getFollowType());
        profile.setFollowTotal(value.getFollowTotal());
        profile.setFanTotal(value.getFanTotal());
        profile.setGrade(value.getGrade());
        profile.setUpliveCode(value.getUpliveCode());
        profile.setFansGroupInfo(value.getFansGroupInfo());
        return profile;
    }

    /** Profiles of the users on the mics of a multi-guest room. */
    public void requestMultiProfile(List<Long> uids, int flag) {
        if (uids == null) {
            return;
        }
        for (Long uid : uids) {
            if (uid != null && uid > 0) {
                requestProfile(new ProfileRequest(uid, false, false));
            }
        }
    }

    /**
     * What a viewer needs of the room once it is entered: the host's profile with its follow
     * state (a host needs none).
     */
    public void requestUserRoomData(boolean viewer, long roomId, long anchorUid) {
        if (viewer && anchorUid > 0) {
            requestProfile(new ProfileRequest(anchorUid, false, false));
        }
    }

    // ---- the room's own data ----

    /**
     * The gift list of the room's scene (the simple list holds the gifts' ids only), through the
     * room's GiftManager: it answers 2043 (first the built-in gifts, then the server's list).
     */
    public void requestGiftList(boolean simple, int scene) {
        GiftRequest request = new GiftRequest();
        if (simple) {
            request.setSimpleRequest(MallGiftLabelListSimple.Request.newBuilder().setScene(scene).build());
        } else {
            request.setLabelRequest(MallGiftLabelList.Request.newBuilder().setScene(scene).build());
        }
        manager.giftManager.getGiftLabelListOrSimple(request);
    }

    /** The user's diamonds as the server holds them (message 1065; the user's own profile carries them). */
    public void requestBalance() {
        LiveApi.post(APIConfigs.profileGetUrl(), ProfileGet.Request.newBuilder().setVuid(UserPrefs.getUserId()).build(),
                ProfileGet.Response.parser(), new LiveApi.Result<ProfileGet.Response>() {
                    @Override
                    public void onResult(ResultResponse.Code code, ProfileGet.Response value) {
                        if (code == ResultResponse.Code.SC_SUCCESS && value != null) {
                            manager.sendMessage(manager.obtainMessage(1065, value.getDiamond()));
                        }
                    }
                });
    }

    /**
     * Asks the server for the state of the room's mics again; the users on them come as the
     * room's messages.
     */
    public void refreshMultiState(long roomId) {
        LiveApi.post(APIConfigs.multiliveUsersUrl(), RoomNormalMultiliveUsers.Request.newBuilder().setRoomId(roomId).build(),
                null, new LiveApi.Result<Object>() {
                    @Override
                    public void onResult(ResultResponse.Code code, Object value) {
                        Logger.d("RoomDataRequester", "refreshMultiState roomId = " + roomId + " code = " + code);
                    }
                });
    }

    /** The users who came into the room (message 2084). */
    public void requestRoomUsers() {
        manager.sendMessage(manager.obtainMessage(2084, manager.getRoomUsers()));
    }

    /** A guard of the room's host: the guard's card loads. */
    public void requestGuardInfo(long roomId, Long uid, long anchorUid) {
        if (uid != null && uid > 0) {
            requestProfile(new ProfileRequest(uid, false, false));
        }
    }

    /** The room's activity banner: the first one is shown (message 4161, null when there is none). */
    public void requestBannerList() {
        LiveApi.post(APIConfigs.activityBannerListUrl(), FeedActivityBannerList.Request.newBuilder().setTabType("live").build(),
                FeedActivityBannerList.Response.parser(), new LiveApi.Result<FeedActivityBannerList.Response>() {
                    @Override
                    public void onResult(ResultResponse.Code code, FeedActivityBannerList.Response value) {
                        BannerModel banner = null;
                        if (value != null) {
                            for (FeedActivityBannerList.Zone zone : value.getZonesList()) {
                                if (zone.getBannersCount() > 0) {
                                    FeedActivityBannerList.Banner first = zone.getBanners(0);
                                    banner = new BannerModel();
                                    banner.setType(first.getType());
                                    banner.setJump(first.getJump());
                                    banner.setImage(first.getImage());
                                    break;
                                }
                            }
                        }
                        manager.sendMessage(manager.obtainMessage(4161, banner));
                    }
                });
    }

    /**
     * The games the host offers in the room. The app's services hold no list of a room's games,
     * so the room has none to show.
     */
    public void requestGameList(long anchorUid, NetworkCallbacks.SuccessCallback<List<GameItemModel>> callback) {
        if (callback != null) {
            callback.onSuccess(new ArrayList<GameItemModel>());
        }
    }

    /**
     * Invites a user to a seat of the room (one who asked for it takes it); the answer's code goes
     * to the callback, or a refusal is told.
     */
    public void inviteUser(boolean cancel, long uid, long roomId, long inviterUid, int type, boolean gameFlag,
                           final NetworkCallbacks.SuccessCallback<ResultResponse.Code> callback) {
        LiveApi.post(APIConfigs.multiliveInviteUrl(), RoomNormalMultiliveinvite.Request.newBuilder().setRoomId(roomId).setUid(uid).build(),
                null, new LiveApi.Result<Object>() {
                    @Override
                    public void onResult(ResultResponse.Code code, Object value) {
                        if (callback != null) {
                            callback.onSuccess(code);
                        } else if (code != ResultResponse.Code.SC_SUCCESS) {
                            manager.showToast(R.string.multi_live_no_permission);
                        }
                    }
                });
    }
}
