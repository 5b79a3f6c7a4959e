/*
 * Shows a pull-to-refresh list of news items and an empty or error message, as the view half of a
 * presenter it talks to through messages. A swipe or refresh(...) sends 102 to the presenter,
 * which answers through setNews or showError; both of those stop the spinner. The news list is
 * owned here and shared with the RecyclerAdapter, so it is changed in place and then the adapter
 * is notified. A tapped row calls openNewsDetail on the presenter's fragment, but only when that
 * fragment is a NewsListFragment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdevex.uplive.main.news.list.NewsListFragment;
import com.ixdevex.uplive.main.news.model.NewsModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

/** The view side of the news list: a pull-to-refresh list of news; a tap opens the news item. */
public class NewsListDC extends BaseFragment2 {

    /**
     * The adapter reads this same list, so it is cleared and refilled in place and never replaced
     * with another list.
     */
    private final List<NewsModel> news = new ArrayList<>();
    private final RecyclerAdapter<NewsModel> adapter;
    private final SwipeRefreshLayout refreshLayout;
    private final TextView emptyView;

    public NewsListDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_label_users, inflater, container);
        refreshLayout = findViewById(R.id.swipeRefresh);
        emptyView = findViewById(R.id.txtEmpty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows are NewsHolders bound to the presenter (the adapter's manager), so a tapped row can
        // reach the fragment.
        adapter = new RecyclerAdapter<NewsModel>(news, presenter) {
            @Override
            public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
                return new NewsHolder(manager, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });
    }

    /** Loads the news again when asked to, or when none is shown. */
    public void refresh(Boolean needRefresh) {
        // Boolean.TRUE.equals treats null as false, so refresh(null) behaves like refresh(false).
        // For example, onResume's refresh(false) loads on the first showing, but not once news has
        // arrived.
        if (Boolean.TRUE.equals(needRefresh) || news.isEmpty()) {
            refreshLayout.setRefreshing(true);
            // 102 asks the presenter to load; the spinner keeps turning until setNews or showError
            // answers.
            presenter.sendEmptyMessage(102);
        }
    }

    /**
     * A null items list is handled as an empty result, so the empty-news text appears.
     */
    public void setNews(List<NewsModel> items) {
        news.clear();
        if (items != null) {
            news.addAll(items);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        // The text is set again each time because showError may have left the error text in this
        // same view.
        emptyView.setText(R.string.home_news_empty);
        emptyView.setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showError() {
        refreshLayout.setRefreshing(false);
        // When news is already showing, a failed reload keeps the old rows and only stops the
        // spinner.
        if (news.isEmpty()) {
            emptyView.setText(R.string.net_error_refresh);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    static class NewsHolder extends RecyclerHolder<NewsModel> {
        private final TextView titleView;
        private final TextView labelView;

        NewsHolder(FragmentPresenter2 manager, View itemView) {
            super(manager, itemView);
            titleView = itemView.findViewById(R.id.txtTitle);
            labelView = itemView.findViewById(R.id.txtLabel);
        }

        @Override
        public void setDatas(@NonNull final NewsModel item) {
            super.setDatas(item);
            titleView.setText(item.getTitle());
            labelView.setText(item.getLabel());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a NewsListFragment can open the detail; under any other fragment the
                    // tap does nothing.
                    if (manager.getFragment() instanceof NewsListFragment) {
                        ((NewsListFragment) manager.getFragment()).openNewsDetail(item);
                    }
                }
            });
        }
    }
}
