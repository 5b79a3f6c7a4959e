/*
 * Builds the users page and ties its refresh gesture to the presenter. The users list is shared
 * with the DiscoverLanguageFollowAdapter, so show refills it in place and then notifies the
 * adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdevex.uplive.main.discover.DiscoverLanguageFollowAdapter;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The view side of a label's users (the anchors of a country or a language): a pull-to-refresh
 * list of users to follow. Pulling, or the page showing with no users yet, sends 102.
 */
public class LanguageLabelAdapter extends BaseFragment2 {

    /**
     * This list is handed to the adapter below and never replaced, so clearing and refilling it
     * changes what the list displays.
     */
    public final List<FollowUserModel> users = new ArrayList<>();
    public final DiscoverLanguageFollowAdapter adapter;
    private final SwipeRefreshLayout refreshLayout;
    private final TextView emptyView;
    private int listType;

    public LanguageLabelAdapter(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_label_users, inflater, container);
        refreshLayout = findViewById(R.id.swipeRefresh);
        emptyView = findViewById(R.id.txtEmpty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscoverLanguageFollowAdapter(users, presenter);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner this gesture started stays on until setLoadingVisible(false) is
                // called, because show does not stop it.
                LanguageLabelAdapter.this.presenter.sendEmptyMessage(102);
            }
        });
    }

    public void setLoadingVisible(boolean visible) {
        refreshLayout.setRefreshing(visible);
    }

    /** The kind of list the page is (102: the users of a label). */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    public void onVisible() {
        // Skips the request while a spinner shows, and when the list already has users. A page
        // that loaded empty requests again each time it becomes visible.
        if (users.isEmpty() && !refreshLayout.isRefreshing()) {
            presenter.sendEmptyMessage(102);
        }
    }

    protected void show(List<FollowUserModel> found, int emptyText) {
        users.clear();
        if (found != null) {
            users.addAll(found);
        }
        adapter.notifyDataSetChanged();
        // The text is set on every call, but the view shows only when the list ended empty, for
        // example after a null result.
        emptyView.setText(emptyText);
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
