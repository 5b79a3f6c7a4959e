package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserUnfollow;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ResultResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The live room's data requests (profiles, following, the room's own data). A request is the
 * protobuf message POSTed to its API address with the user's session; the answer is a
 * ResultResponse.Result whose code says how it went and whose data holds the answer. Answers come
 * back on the main thread.
 */
public class RoomDataRequester {

    private static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Hears how a request went: the result's code, and the answer when it succeeded. */
    public interface Result<T> {
        void onResult(ResultResponse.Code code, T value);
    }

    private final BaseLiveManager manager;
    private CachedConfig cachedConfig;
    private String coverUrl;
    private RoomInfoModel roomInfo;
    private int state;

    public RoomDataRequester(BaseLiveManager manager) {
        this.manager = manager;
    }

    /**
     * Sends a request and hands its outcome to result on the main thread. A request that does not
     * reach the server, or an answer that cannot be read, ends as SC_SYSTEM_ERROR.
     */
    public static <T> void post(final String url, final MessageLite request, final Parser<T> parser, final Result<T> result) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                ResultResponse.Code code = ResultResponse.Code.SC_SYSTEM_ERROR;
                T value = null;
                try {
                    Request.Builder builder = new Request.Builder().url(url)
                            .post(RequestBody.create(PROTOBUF, request.toByteArray()))
                            .header("uid", String.valueOf(UserPrefs.getUserId()));
                    String token = UserPrefs.getUserToken();
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    try (Response response = HTTP.newCall(builder.build()).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            ResultResponse.Result answer = ResultResponse.Result.parseFrom(response.body().bytes());
                            code = answer.getCode();
                            if (parser != null && answer.hasData()) {
                                value = parser.parseFrom(answer.getData().getValue());
                            }
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    Logger.d("RoomDataRequester", "request to " + url + " failed: " + e);
                }
                final ResultResponse.Code finalCode = code;
                final T finalValue = value;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            result.onResult(finalCode, finalValue);
                        }
                    }
                });
            }
        });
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
        post(APIConfigs.followAddUrl(), FollowUserAdd.Request.newBuilder().setFuid(request.getUid()).build(), null,
                new Result<Object>() {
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
        post(APIConfigs.unfollowUrl(), FollowUserUnfollow.Request.newBuilder().setFuid(uid).build(), null,
                new Result<Object>() {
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
        post(APIConfigs.profileGetUrl(), ProfileGet.Request.newBuilder().setVuid(request.getUid()).build(),
                ProfileGet.Response.parser(), new Result<ProfileGet.Response>() {
                    @Override
                    public void onResult(ResultResponse.Code code, ProfileGet.Response value) {
                        ProfileModel profile = value != null ? toProfile(value) : null;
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
        profile.setSignature(value.getSignature());
        profile.setFollowType(value.getFollowType());
        profile.setFollowTotal(value.getFollowTotal());
        profile.setFanTotal(value.getFanTotal());
        profile.setGrade(value.getGrade());
        profile.setUpliveCode(value.getUpliveCode());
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
}
