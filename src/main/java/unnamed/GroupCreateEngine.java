package unnamed;

import com.cia.lv.R;
import com.ixdevex.uplive.chat.model.GroupCreateResponse;
import com.ixdevex.uplive.proto.ImGroupCreate;

/**
 * Makes a group chat on the server: the manager gets the group made (610002) or why it wasn't
 * (610003, arg1 the hint's string, 0 for the general one). While one request runs, another is not
 * sent.
 */
public class GroupCreateEngine extends BaseEngine {

    public static final int MSG_CREATED = 610002;
    public static final int MSG_FAILED = 610003;

    private boolean creating;

    public GroupCreateEngine(UpFragmentPresenter manager) {
        super(manager);
    }

    public void reset() {
        creating = false;
    }

    public void createGroup(ImGroupCreate.Request request) {
        if (creating) {
            return;
        }
        if (request.getUidsCount() == 0) {
            pageView.sendMessage(pageView.obtainMessage(MSG_FAILED, R.string.im_group_pick_members, 0));
            return;
        }
        creating = true;
        new GroupDaoRemote(pageView.context).createGroup(request, response -> {
            creating = false;
            if (response != null) {
                sendMessage(MSG_CREATED, new GroupCreateResponse(response, request.getName()));
            } else {
                sendEmptyMessage(MSG_FAILED);
            }
        }, error -> {
            creating = false;
            sendEmptyMessage(MSG_FAILED);
        });
    }
}
