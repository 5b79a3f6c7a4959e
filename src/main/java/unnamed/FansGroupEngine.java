package unnamed;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.fans.FansApiIMGroupMemberList;

/**
 * The fans group of a fans-group chat: reads the group (by its owner) and its members from the
 * server; the manager gets the response as {@link #MSG_MEMBERS}.
 */
public class FansGroupEngine extends BaseEngine {

    public static final int MSG_MEMBERS = 2000;

    public FansGroupEngine(UpFragmentPresenter manager) {
        super(manager);
    }

    /** Reads the fans group whose owner is guid; nothing happens without an owner. */
    public void bindGroup(Long guid) {
        if (guid == null || guid <= 0L) {
            return;
        }
        ProtoApiClient.request(pageView.context, FansApiIMGroupMemberList.Request.newBuilder().setUid(guid).build(),
                APIConfigs.fansImGroupMemberListUrl(),
                result -> ChatMessageHelper.unpack(result, FansApiIMGroupMemberList.Response.class),
                response -> {
                    if (response != null) {
                        sendMessage(MSG_MEMBERS, response);
                    }
                }, error -> Logger.error("fans group not loaded " + guid));
    }
}
