package unnamed;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.ImGroupApply;
import com.ixdevex.uplive.proto.ImGroupUsers;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The members of a group chat: reads them (the manager gets 101) and adds new ones (119 with the
 * names of those who must still accept, 120 when the server refused); 10000 when the server can't
 * be reached.
 */
public class GroupEditEngine extends BaseEngine {

    public static final int MSG_USERS = 101;
    public static final int MSG_APPLIED = 119;
    public static final int MSG_APPLY_FAILED = 120;

    public GroupEditEngine(UpFragmentPresenter manager) {
        super(manager);
    }

    public void loadGroupUsers(ImGroupUsers.Request request) {
        new GroupDaoRemote(pageView.context).loadGroupUsers(request, users -> sendMessage(MSG_USERS, users),
                error -> sendEmptyMessage(10000));
    }

    public void applyGroup(ImGroupApply.Request request) {
        new GroupDaoRemote(pageView.context).applyGroup(request, response -> {
            if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                sendMessage(MSG_APPLIED, response);
            } else {
                pageView.sendMessage(pageView.obtainMessage(MSG_APPLY_FAILED, R.string.im_group_apply_error, 0));
            }
        }, error -> sendEmptyMessage(10000));
    }
}
