/*
 * Shows the members of a fan group page by page in a list and keeps the paging state the load-more
 * listener reads. A page is asked for by sending MSG_LOAD_PAGE with the page number in arg1
 * through loadHandler, which is the presenter; the answer comes back in showPage. loading,
 * currentPage and hasMore are the state shared with the listener: loading starts true for the
 * first request, and showPage clears it on every answer. The last page received also supplies the
 * group info drawn on every row.
 */
package com.ixdevex.uplive.main.fansgroup.memberlist;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.main.fansgroup.mygroup.FansGroupMemberViewHolder;
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDataController;
import unnamed.FragmentPresenter2;

/**
 * The view of a fan group's members: the group's badge on each member, a page more when the list
 * is scrolled to its end (FansGroupMemberListLoadMoreListener asks its handler for page
 * {@link #MSG_LOAD_PAGE}).
 */
public class FansGroupMemberListDC extends BaseDataController {

    /**
     * The message code for a page request; arg1 carries the page number, starting at 1.
     */
    public static final int MSG_LOAD_PAGE = 1001;

    private final List<FansApiGroupMemberPage.GroupMember> members = new ArrayList<>();
    private final RecyclerView.Adapter<FansGroupMemberViewHolder> adapter;
    private final TextView emptyView;
    private FansApiGroupMemberPage.Response lastPage;
    /**
     * Starts true because the first page is asked for as soon as the screen opens; showPage sets
     * it back to false.
     */
    private boolean loading = true;
    /**
     * The page last asked for; showPage steps it back when a request fails.
     */
    private int currentPage = 1;

    /** Asks for the next page when the last row shows. */
    public abstract class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {
        private final LinearLayoutManager layoutManager;

        protected LoadMoreOnScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Fires only while scrolling down and once the last row is on screen; with 20 members,
            // a last visible position of 19 calls onLoadMore.
            if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= members.size() - 1) {
                onLoadMore();
            }
        }

        public abstract void onLoadMore();
    }

    public FansGroupMemberListDC(FragmentPresenter2 presenter) {
        super(presenter);
        setContentView(R.layout.common_list_refresh, inflater, container);
        findViewById(R.id.layoutToolBar).setVisibility(View.VISIBLE);
        new UpToolBar(rootView, getActivity()).setTitleRes(R.string.fansgroup_members_title);
        // Pull to refresh is switched off; new data comes only from page requests.
        findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        emptyView = findViewById(R.id.layoutListError);
        RecyclerView list = findViewById(R.id.recyclerCommon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<FansGroupMemberViewHolder>() {
            @NonNull
            @Override
            public FansGroupMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new FansGroupMemberViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fansgroup_member_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull FansGroupMemberViewHolder holder, int position) {
                // Every row takes the group info of the latest page; lastPage is set whenever a
                // page adds members, so it is there once rows exist.
                holder.setGroupInfo(lastPage.getGroupInfo());
                holder.setData(members.get(position));
            }

            @Override
            public int getItemCount() {
                return members.size();
            }
        };
        list.setAdapter(adapter);
        // The listener gets this list and its layout manager, so it can read the paging state and
        // send requests through loadHandler.
        list.addOnScrollListener(FansGroupMemberListLoadMoreListenerKt.FansGroupMemberListLoadMoreListener(this, layoutManager));
    }

    public boolean hasMore() {
        // False until a page has arrived, then whatever the latest page reports.
        return lastPage != null && lastPage.getHasMore();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public Handler loadHandler() {
        return presenter;
    }

    public int currentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    /** A page came back (null: it didn't load, and the list stays as it was). */
    public void showPage(int page, FansApiGroupMemberPage.Response result) {
        loading = false;
        if (result == null) {
            // A failed page steps back one so it can be asked for again: page 3 failing leaves 2,
            // and page 1 failing stays at 1.
            currentPage = Math.max(1, page - 1);
            presenter.showDefaultError();
        } else {
            // Page 1 replaces the list; any later page is appended to it.
            if (page == 1) {
                members.clear();
            }
            lastPage = result;
            members.addAll(result.getMembersList());
            adapter.notifyDataSetChanged();
        }
        // The empty view reads as a network error after a failure and as the empty-group text
        // otherwise, but it shows only while there are no members.
        emptyView.setText(result == null ? R.string.net_error : R.string.fansgroup_members_empty);
        emptyView.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
