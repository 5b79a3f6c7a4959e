/*
 * Shows a rename screen for a group chat, with the group's name already in the field, and a save
 * action in the toolbar. Save trims the text and, unless it is empty, sends an ImGroupModify
 * request. Only when the server answers SC_SUCCESS is the local GroupInfo renamed, stored,
 * announced through EventBusHelper and the screen popped. Any other code or error shows the
 * default error and keeps the screen open.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ImGroupModify;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The delegate of renaming a group chat: the new name goes to the server; once it is taken the
 * group is kept with it, the group's screens hear of it and this screen closes.
 */
public class GroupChangeNamePresenter extends FragmentPresenter2 {

    public GroupChangeNamePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 dc = new BaseFragment2(this, inflater, container);
        dc.setContentView(R.layout.im_group_name, inflater, container);
        setDataController(dc);
        // The group is read from the fragment, and its current name fills the field below.
        GroupInfo groupInfo = GroupEditPresenter.groupOf(fragment);
        UpToolBar toolbar = new UpToolBar(dc.rootView, activity);
        toolbar.setTitleRes(R.string.im_group_name_hint);
        toolbar.initBackNavigation();
        EditText nameView = dc.findViewById(R.id.etGroupName);
        nameView.setText(groupInfo.getName());
        toolbar.setRightText(R.string.im_save);
        toolbar.setRightClickListener(v -> {
            String name = nameView.getText().toString().trim();
            // A name of only spaces trims to empty and is not sent.
            if (name.isEmpty()) {
                return;
            }
            ProtoApiClient.request(context, ImGroupModify.Request.newBuilder().setGid(groupInfo.getGid()).setName(name).build(),
                    APIConfigs.groupModifyUrl(), ResultResponse.Result::getCode, code -> {
                        // The order matters: the cached group is renamed and saved before the
                        // event goes out, so screens that hear the event find the new name. A
                        // rejected name leaves the cached group as it was.
                        if (code == ResultResponse.Code.SC_SUCCESS) {
                            groupInfo.setName(name);
                            GroupInfoRepository.getInstance(context).saveGroupInfos(java.util.Collections.singletonList(groupInfo));
                            EventBusHelper.post(new GroupInfoUpdateEvent(groupInfo));
                            // Leaves this screen only after the rename is stored and announced.
                            activity.getSupportFragmentManager().popBackStack();
                        } else {
                            showDefaultError();
                        }
                    }, error -> showDefaultError());
        });
    }
}
