/*
 * Requests groups by id from the server, turns each protobuf group into a GroupInfo, stores the
 * batch in the local database through GroupInfoRepository, and then hands the list to the success
 * callback. When the payload cannot be unpacked, the error callback is called with null instead.
 * GroupDaoRemote extends it with the other group requests.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ImGroupInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads groups from the server and keeps them in the local database. */
public class GroupDaoImpl implements GroupDao {

    /**
     * Shared with the subclasses, which use it for their own requests; here it also serves the
     * repository lookup.
     */
    public final Context context;

    public GroupDaoImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getGroupInfos(List<Long> gids, NetworkCallbacks.SuccessCallback<List<GroupInfo>> listener,
                              NetworkCallbacks.ErrorCallback errorListener) {
        ProtoApiClient.request(context, ImGroupInfo.Request.newBuilder().addAllGids(gids).build(), APIConfigs.groupInfoUrl(),
                result -> {
                    Object response = ChatMessageHelper.unpack(result, ImGroupInfo.Response.class);
                    // Returning null here is what makes the second lambda report an error instead
                    // of delivering an empty list.
                    if (response == null) {
                        return null;
                    }
                    List<GroupInfo> groups = new ArrayList<>();
                    for (ImGroupInfo.Group group : ((ImGroupInfo.Response) response).getGroupsList()) {
                        groups.add(toGroupInfo(group));
                    }
                    // Saving runs before the listener, so a listener that reads the repository
                    // finds these groups; rows already stored under the same gid are replaced.
                    GroupInfoRepository.getInstance(context).saveGroupInfos(groups);
                    return groups;
                }, response -> {
                    if (response == null) {
                        // onError receives null rather than an error object, so error callbacks
                        // must cope with a null argument.
                        errorListener.onError(null);
                    } else {
                        listener.onSuccess((List<GroupInfo>) response);
                    }
                }, errorListener);
    }

    public static GroupInfo toGroupInfo(ImGroupInfo.Group group) {
        GroupInfo info = new GroupInfo();
        info.setGid(group.getGid());
        info.setName(group.getName());
        info.setTotal(group.getTotal());
        info.setLimit(group.getLimit());
        // The avatars are copied into a new ArrayList, so GroupInfo holds a mutable list rather
        // than the message's read-only one.
        info.setAvatars(new ArrayList<>(group.getAvatarsList()));
        info.setStatus(group.getStatus());
        info.guid = group.getGuid();
        return info;
    }
}
