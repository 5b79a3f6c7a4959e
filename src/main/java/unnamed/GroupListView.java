/*
 * Holds the group list's RecyclerView for GroupListPresenter. The presenter passes each loaded
 * list to setGroups, and pick events that reach onEvent refresh a single row. groupExtra goes to
 * the adapter as it is.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.chat.group.list.GroupListAdapter;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.webview.model.ManorModel;

import java.util.List;

/** The view side of the group chats list: the groups, and a hint while there are none. */
public class GroupListView extends BaseFragment2 {

    private final GroupListAdapter adapter;

    public GroupListView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, JsonObject groupExtra) {
        super(presenter, inflater, container);
        setContentView(R.layout.im_group_list, inflater, container);
        RecyclerView list = findViewById(R.id.rvGroups);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupListAdapter(groupExtra);
        list.setAdapter(adapter);
    }

    public void setGroups(List<GroupInfo> groups) {
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
        // The hint follows each new list: it is shown for zero groups and hidden otherwise. groups
        // must not be null.
        findViewById(R.id.txtEmpty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A group was picked or unpicked: its row shows it. */
    public void onEvent(ManorModel model) {
        if (model.getType() == ManorModel.ManorModelType.GROUP_CHAT) {
            // The model goes as a payload, so only that row rebinds; its position must match the
            // adapter's current list, and events of other types are ignored.
            adapter.notifyItemChanged(model.getPosition(), model);
        }
    }
}
