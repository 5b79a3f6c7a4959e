package unnamed;

import android.content.Context;

import com.google.protobuf.Message;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupChangeInfo;
import com.ixdevex.uplive.proto.fans.FansApiGroupCheckName;
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;

/**
 * The fan group requests of the group pages (its tasks, its members) and of the host's own group
 * (its name and announcement). A failed request, or one the server refused, hands the callback
 * null; checkName and changeInfo hand it the server's code.
 */
public class FansGroupNetApi {

    private final Context context;

    public FansGroupNetApi(Context context) {
        this.context = context;
    }

    private <T extends Message> void page(Message request, String url, Class<T> type, NetworkCallbacks.SuccessCallback<T> callback) {
        ProtoApiClient.request(context, request, url, result -> result.getCode() == ResultResponse.Code.SC_SUCCESS
                        && result.getData().is(type) ? result.getData().unpack(type) : ResultResponse.Code.SC_SYSTEM_ERROR,
                (NetworkCallbacks.SuccessCallback<Object>) value -> callback.onSuccess(type.isInstance(value) ? type.cast(value) : null),
                error -> callback.onSuccess(null));
    }

    private void code(Message request, String url, NetworkCallbacks.SuccessCallback<ResultResponse.Code> callback) {
        ProtoApiClient.request(context, request, url, CodeParser.INSTANCE, callback, error -> callback.onSuccess(null));
    }

    /** A host's group as the user sees it (the user's place and tasks when a member). */
    public void getTaskPage(long anchorUid, NetworkCallbacks.SuccessCallback<FansApiGroupTaskPage.Response> callback) {
        page(FansApiGroupTaskPage.Request.newBuilder().setAnchorUid(anchorUid).build(), APIConfigs.fansGroupTaskPageUrl(),
                FansApiGroupTaskPage.Response.class, callback);
    }

    /** A page (from 1) of a host's group members. */
    public void getMemberPage(long anchorUid, int page, NetworkCallbacks.SuccessCallback<FansApiGroupMemberPage.Response> callback) {
        page(FansApiGroupMemberPage.Request.newBuilder().setAnchorUid(anchorUid).setPage(page).build(),
                APIConfigs.fansGroupMemberPageUrl(), FansApiGroupMemberPage.Response.class, callback);
    }

    /** Whether a name is free for the user's group. */
    public void checkName(String name, NetworkCallbacks.SuccessCallback<ResultResponse.Code> callback) {
        code(FansApiGroupCheckName.Request.newBuilder().setName(name).build(), APIConfigs.fansGroupCheckNameUrl(), callback);
    }

    /** Changes the user's own group: an empty value keeps what the group has. */
    public void changeInfo(String name, String announcement, NetworkCallbacks.SuccessCallback<ResultResponse.Code> callback) {
        code(FansApiGroupChangeInfo.Request.newBuilder().setName(name).setAnnouncement(announcement).build(),
                APIConfigs.fansGroupChangeInfoUrl(), callback);
    }
}
