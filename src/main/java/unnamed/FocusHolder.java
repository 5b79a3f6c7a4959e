/*
 * Builds the follow-list screen inside a BaseDataController. initViews either sets up or hides the
 * toolbar, and it builds a RecyclerAdapter over the shared users list, with rows made by
 * createRow. The presenter pushes data in through setUsers and updateFollowType, which edit that
 * list in place and then notify the adapter. Subclasses can change the title and the row holder by
 * overriding getTitle and createRow.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.webview.model.ManorModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of a follow list (the users someone follows): the rows, an empty text, and a toolbar
 * when the screen was opened with "hasToolBar".
 */
public class FocusHolder extends BaseDataController {

    /**
     * The adapter is built over this same list object, so every change is made in place and then
     * notified rather than by replacing the list.
     */
    protected final List<FollowUserModel> users = new ArrayList<>();
    /**
     * This is null until initViews runs, and setUsers, updateFollowType and onEvent all call it,
     * so they must come after initViews.
     */
    protected RecyclerAdapter<FollowUserModel> adapter;
    private View emptyText;

    public FocusHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_follow_list, inflater, container);
    }

    protected int getTitle() {
        return R.string.profile_follows;
    }

    protected RecyclerHolder<FollowUserModel> createRow(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_user, parent, false);
        return new com.ixdevex.uplive.profile.adapter.holder.FocusHolder(presenter, row);
    }

    @Override
    public void initViews() {
        View toolbar = findViewById(R.id.upToolbar);
        // The toolbar is set up only when the activity's intent carries hasToolBar as true; a
        // missing extra counts as false and hides the toolbar view.
        if (presenter.getActivity().getIntent().getBooleanExtra("hasToolBar", false)) {
            UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
            toolBar.setTitleRes(getTitle());
            toolBar.initBackNavigation();
        } else {
            toolbar.setVisibility(View.GONE);
        }
        emptyText = findViewById(R.id.txtFollowEmpty);
        RecyclerView list = findViewById(R.id.followList);
        list.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new RecyclerAdapter<FollowUserModel>(users, presenter) {
            @Override
            public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
                return createRow(parent);
            }
        };
        list.setAdapter(adapter);
    }

    /** Asks the presenter to load the list (code 102). */
    public void startLoad(int code) {
        // The holder only passes the code on; FocusPresenter handles 102 by loading the list
        // again.
        presenter.sendEmptyMessage(code);
    }

    public void setUsers(List<FollowUserModel> list) {
        // The old rows are replaced entirely, and an empty list shows the empty text in place of
        // rows.
        users.clear();
        users.addAll(list);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public List<FollowUserModel> getUsers() {
        return users;
    }

    /** The follow type of the row at this position changed. */
    public void updateFollowType(int position, int followType) {
        // A position outside the list, such as one left stale by a reload, is ignored.
        if (position >= 0 && position < users.size()) {
            users.get(position).setFollowType(followType);
            adapter.notifyItemChanged(position);
        }
    }

    /** A farm (manor) change: the rows show again. */
    public void onEvent(ManorModel event) {
        adapter.notifyDataSetChanged();
    }
}
