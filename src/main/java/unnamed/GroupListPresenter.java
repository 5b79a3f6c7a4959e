package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ImGroupInfo;
import com.ixdevex.uplive.proto.ImGroupList;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate of the group chats list: the groups the user is in come from the server (and are
 * kept) each time the list shows; a tap opens the group's chat, or picks it when the list picks
 * groups (groupExtra).
 */
public class GroupListPresenter extends FragmentPresenter2 {

    private static final int MSG_LOADED = 5101;

    private final GroupListView listView;

    public GroupListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, JsonObject groupExtra) {
        super(fragment, inflater, container);
        listView = new GroupListView(this, inflater, container, groupExtra);
        setDataController(listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        ProtoApiClient.request(context, ImGroupList.Request.getDefaultInstance(), APIConfigs.groupListUrl(), result -> {
            Object response = ChatMessageHelper.unpack(result, ImGroupList.Response.class);
            if (response == null) {
                return null;
            }
            List<GroupInfo> groups = new ArrayList<>();
            for (ImGroupInfo.Group group : ((ImGroupList.Response) response).getGroupsList()) {
                groups.add(GroupDaoImpl.toGroupInfo(group));
            }
            GroupInfoRepository.getInstance(context).saveGroupInfos(groups);
            return groups;
        }, response -> {
            if (response == null) {
                showDefaultError();
            } else {
                sendMessage(obtainMessage(MSG_LOADED, response));
            }
        }, error -> showDefaultError());
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MSG_LOADED) {
            listView.setGroups((List<GroupInfo>) message.obj);
        }
    }
}
