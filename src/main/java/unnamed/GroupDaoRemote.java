/*
 * Adds four group requests to the group reader, all on the same context. Each passes
 * ProtoApiClient a request, its endpoint from APIConfigs, a function that shapes the server
 * result, and a callback that casts that shape back for the typed listener. The error callback is
 * passed through unchanged, so only a failed call reaches it.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.GroupApplyReponse;
import com.ixdevex.uplive.chat.model.GroupUsersReponse;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.ImGroupApply;
import com.ixdevex.uplive.proto.ImGroupConfirm;
import com.ixdevex.uplive.proto.ImGroupCreate;
import com.ixdevex.uplive.proto.ImGroupUsers;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/** The group requests of the server: create a group, read its members, add members, accept an invite. */
public class GroupDaoRemote extends GroupDaoImpl {

    public GroupDaoRemote(Context context) {
        super(context);
    }

    /** The result code of accepting an invite into a group. */
    public void confirmGroupInvite(ImGroupConfirm.Request request, NetworkCallbacks.SuccessCallback<ResultResponse.Code> listener,
                                   NetworkCallbacks.ErrorCallback errorListener) {
        // Only the result's code is kept, so both an accepted and a refused invite reach
        // onSuccess; the listener must compare the code itself.
        ProtoApiClient.request(context, request, APIConfigs.groupConfirmUrl(), ResultResponse.Result::getCode,
                response -> listener.onSuccess((ResultResponse.Code) response), errorListener);
    }

    /** The group made; null when the server refused (the listener still gets it). */
    public void createGroup(ImGroupCreate.Request request, NetworkCallbacks.SuccessCallback<ImGroupCreate.Response> listener,
                            NetworkCallbacks.ErrorCallback errorListener) {
        // The unpacked value goes on even when null, so unlike getGroupInfos a missing payload
        // reaches onSuccess as null and not the error callback.
        ProtoApiClient.request(context, request, APIConfigs.groupCreateUrl(),
                result -> ChatMessageHelper.unpack(result, ImGroupCreate.Response.class),
                response -> listener.onSuccess((ImGroupCreate.Response) response), errorListener);
    }

    public void loadGroupUsers(ImGroupUsers.Request request, NetworkCallbacks.SuccessCallback<GroupUsersReponse> listener,
                               NetworkCallbacks.ErrorCallback errorListener) {
        // This always delivers a GroupUsersReponse. The code is copied from the raw result, and
        // the member list stays empty when the payload cannot be unpacked, so callers must check
        // getCode to tell an empty group from a refused request.
        ProtoApiClient.request(context, request, APIConfigs.groupUsersUrl(), result -> {
            GroupUsersReponse users = new GroupUsersReponse();
            users.setCode(result.getCode());
            List<UserInfo> infos = new ArrayList<>();
            Object response = ChatMessageHelper.unpack(result, ImGroupUsers.Response.class);
            if (response != null) {
                for (BatchUserinfoGet.UserInfo user : ((ImGroupUsers.Response) response).getUsersList()) {
                    // Each member is converted by UserDaoImpl.toUserInfo and kept in the order the
                    // server sent.
                    infos.add(UserDaoImpl.toUserInfo(user));
                }
            }
            users.setUserInfos(infos);
            return users;
        }, response -> listener.onSuccess((GroupUsersReponse) response), errorListener);
    }

    /** Adds members; the names of those who must still accept come back. */
    public void applyGroup(ImGroupApply.Request request, NetworkCallbacks.SuccessCallback<GroupApplyReponse> listener,
                           NetworkCallbacks.ErrorCallback errorListener) {
        ProtoApiClient.request(context, request, APIConfigs.groupApplyUrl(), result -> {
            GroupApplyReponse apply = new GroupApplyReponse();
            apply.setCode(result.getCode());
            Object response = ChatMessageHelper.unpack(result, ImGroupApply.Response.class);
            // A payload that cannot be unpacked gives an empty list of names, not null, so the
            // listener can iterate without a check; the code is still set from the raw result.
            apply.setConfirmUserNames(response != null ? new ArrayList<>(((ImGroupApply.Response) response).getConfirmUserNamesList())
                    : new ArrayList<>());
            return apply;
        }, response -> listener.onSuccess((GroupApplyReponse) response), errorListener);
    }
}
