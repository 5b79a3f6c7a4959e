/*
 * Fetches users from the server as protobuf requests through ProtoApiClient, turns each reply into
 * UserInfo rows, and stores them in the local database before handing them on. batchGetUserInfo
 * converts and saves in its first callback and reports to the caller in its second. loadFriends
 * chains into it: it fetches the mutual-follow uids, replaces the stored friend list with them,
 * then loads those users' details through batchGetUserInfo.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.FriendListModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.FollowMutualConcernUids;

import java.util.ArrayList;
import java.util.List;

/** Reads users from the server and keeps them in the local database. */
public class UserDaoImpl implements UserDao {

    public final Context context;

    public UserDaoImpl(Context context) {
        this.context = context;
    }

    @Override
    public void batchGetUserInfo(BatchUserinfoGet.Request request, NetworkCallbacks.SuccessCallback<UserInfoResponse> listener,
                                 NetworkCallbacks.ErrorCallback errorListener) {
        // The first lambda turns the raw result into the value the second lambda receives.
        // Returning null there makes the second lambda call errorListener.onError(null) instead of
        // the listener.
        ProtoApiClient.request(context, request, APIConfigs.batchUserInfoUrl(), result -> {
            Object response = ChatMessageHelper.unpack(result, BatchUserinfoGet.Response.class);
            if (response == null) {
                return null;
            }
            List<UserInfo> users = new ArrayList<>();
            for (BatchUserinfoGet.UserInfo user : ((BatchUserinfoGet.Response) response).getInfosList()) {
                users.add(toUserInfo(user));
            }
            // Users are saved before the listener hears of them, so the database already holds
            // this batch when onSuccess runs. insertOrReplace overwrites a uid already stored
            // rather than adding a second row.
            DaoManager.getDaoSession(context).getUserInfoDao().insertOrReplaceInTx(users);
            UserInfoResponse userInfoResponse = new UserInfoResponse();
            userInfoResponse.setUserInfoList(users);
            return userInfoResponse;
        }, response -> {
            if (response == null) {
                errorListener.onError(null);
            } else {
                listener.onSuccess((UserInfoResponse) response);
            }
        }, errorListener);
    }

    /**
     * The user's friends (users it follows who follow it back) from the server, with their names and
     * avatars; they are kept as the user's friends.
     */
    public void loadFriends(NetworkCallbacks.SuccessCallback<List<UserInfo>> listener, NetworkCallbacks.ErrorCallback errorListener) {
        ProtoApiClient.request(context, FollowMutualConcernUids.Request.getDefaultInstance(), APIConfigs.mutualFollowUidsUrl(),
                result -> ChatMessageHelper.unpack(result, FollowMutualConcernUids.Response.class), response -> {
                    if (response == null) {
                        errorListener.onError(null);
                        return;
                    }
                    List<Long> uids = ((FollowMutualConcernUids.Response) response).getUidsList();
                    List<FriendListModel> friends = new ArrayList<>();
                    for (Long uid : uids) {
                        FriendListModel friend = new FriendListModel();
                        friend.setUid(uid);
                        friends.add(friend);
                    }
                    // deleteAll before the insert makes the stored friend list exactly the
                    // server's latest uids, dropping anyone no longer returned. The rows hold only
                    // uids.
                    DaoManager.getDaoSession(context).getFriendListModelDao().deleteAll();
                    DaoManager.getDaoSession(context).getFriendListModelDao().insertOrReplaceInTx(friends);
                    UserPrefs.setFriendUids("");
                    // With no uids, no second request is made and the listener gets an empty list.
                    // Otherwise it gets the second request's users, and that request's failure
                    // goes to the same errorListener.
                    if (uids.isEmpty()) {
                        listener.onSuccess(new ArrayList<>());
                    } else {
                        batchGetUserInfo(BatchUserinfoGet.Request.newBuilder().addAllUids(uids).build(),
                                users -> listener.onSuccess(users.getUserInfoList()), errorListener);
                    }
                }, errorListener);
    }

    /**
     * Copies the protobuf user field by field into the local model; any field not set here keeps
     * the model's default.
     */
    public static UserInfo toUserInfo(BatchUserinfoGet.UserInfo user) {
        UserInfo info = new UserInfo();
        info.setUid(user.getUid());
        info.setUserName(user.getUsername());
        info.setAvatar(user.getAvatar());
        info.setGender(user.getGender());
        info.setGrade(user.getGrade());
        info.setVipLevel(user.getVipLevel());
        info.setCountry(user.getCountry());
        info.setFollowType(user.getFollowType());
        return info;
    }
}
