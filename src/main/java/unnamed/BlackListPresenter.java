/*
 * Loads the block list with ProtoApiClient, turns each blocked user into a FollowUserModel for the
 * controller's rows, and sends every outcome back to handleMessage as a message. An unblock goes
 * through ProfileEngine with this class's own success and failure codes. A successful unblock
 * reloads the whole list rather than removing one row.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserBlockList;

import java.util.ArrayList;
import java.util.List;

/** The block list's delegate (BlackListFragment): the blocked users from the server; 10034 unblocks one. */
public class BlackListPresenter extends FragmentPresenter2 {

    /**
     * Codes for this handler's own replies; they share the switch with 102, 10034 and
     * ProfileEngine.MSG_FAILED, so their values must stay distinct.
     */
    private static final int MSG_LOADED = 1;
    private static final int MSG_UNBLOCKED = 2;
    private static final int MSG_UNBLOCK_FAILED = 3;

    private final BlackListController controller;
    private final ProfileEngine engine;

    public BlackListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        controller = new BlackListController(this, inflater, container);
        setDataController(controller);
        engine = new ProfileEngine(this);
    }

    @Override
    public void refresh() {
        ProtoApiClient.request(context, UserBlockList.Request.newBuilder().build(), APIConfigs.blockListUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> {
                    // A non-success code reports the failure here and returns null in place of a
                    // list.
                    if (result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                        sendEmptyMessage(ProfileEngine.MSG_FAILED);
                        return null;
                    }
                    List<FollowUserModel> models = new ArrayList<>();
                    for (UserBlockList.BlockedUser user : result.getData().unpack(UserBlockList.Response.class).getUsersList()) {
                        FollowUserModel model = new FollowUserModel();
                        model.setUid(user.getUid());
                        model.setUsername(user.getUsername());
                        model.setAvatar(user.getAvatar());
                        model.setGender(user.getGender());
                        model.setGrade(user.getGrade());
                        model.setFollowType(4);
                        models.add(model);
                    }
                    return models;
                },
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(obtainMessage(MSG_LOADED, result)),
                error -> sendEmptyMessage(ProfileEngine.MSG_FAILED));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
            case MSG_UNBLOCKED:
                refresh();
                break;
            case MSG_LOADED:
                // Drops a message whose obj is not a list, such as a null from the converter
                // reaching the success callback.
                if (msg.obj instanceof List) {
                    controller.setUsers((List<FollowUserModel>) msg.obj);
                }
                break;
            case 10034:
                // msg.obj is cast to Long, so any other type throws ClassCastException here. The
                // engine answers with MSG_UNBLOCKED or MSG_UNBLOCK_FAILED into this same handler.
                engine.unblock((Long) msg.obj, MSG_UNBLOCKED, MSG_UNBLOCK_FAILED);
                break;
            case MSG_UNBLOCK_FAILED:
            // Failed loads and failed unblocks both show the same network error toast.
            case ProfileEngine.MSG_FAILED:
                showToast(R.string.net_error);
                break;
            default:
                break;
        }
    }
}
