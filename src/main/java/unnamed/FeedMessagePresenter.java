/*
 * Builds the feed messages screen around a plain BaseFragment2 that uses the shared refresh-list
 * layout, with its toolbar shown and titled and an inline adapter over the messages list. Each
 * load sends an empty request and, on success, replaces the whole list. Pulling down runs the same
 * load as the first show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.message.AbstractFeedMessageViewHolder;
import com.ixdevex.uplive.proto.DynamicMessageList;
import com.ixdevex.uplive.proto.DynamicMessageOuterClass;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed messages (FeedMessageFragment): who commented on or liked the user's posts, newest
 * first; pulling the list down loads it again.
 */
public class FeedMessagePresenter extends FragmentPresenter2 {

    /**
     * Holds only the latest response. Each successful load clears it before adding, so messages
     * never pile up twice.
     */
    private final List<DynamicMessageOuterClass.DynamicMessage> messages = new ArrayList<>();
    private final BaseFragment2 listView;
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView.Adapter<AbstractFeedMessageViewHolder> adapter;

    public FeedMessagePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(fragment, inflater, container);
        listView = new BaseFragment2(this, inflater, container);
        listView.setContentView(R.layout.common_list_refresh, inflater, container);
        setDataController(listView);
        // The shared layout's toolbar area is made visible here and given the feed messages title.
        listView.findViewById(R.id.layoutToolBar).setVisibility(View.VISIBLE);
        new UpToolBar(listView.rootView, activity).setTitleRes(R.string.feed_messages_title);
        refreshLayout = listView.findViewById(R.id.swipeRefreshLayout);
        // load() turns the spinner on itself, so the first load shows it as well as a pull.
        refreshLayout.setOnRefreshListener(this::load);
        RecyclerView recyclerView = listView.findViewById(R.id.recyclerCommon);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<AbstractFeedMessageViewHolder>() {
            @NonNull
            @Override
            public AbstractFeedMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every message uses the same row layout and holder, so viewType is not consulted.
                return new DynamicMessageViewHolder(inflater.inflate(R.layout.feed_message_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull AbstractFeedMessageViewHolder holder, int position) {
                holder.bindMessage(messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // The first load starts after the adapter is attached, so its result has somewhere to be
        // drawn.
        load();
    }

    private void load() {
        refreshLayout.setRefreshing(true);
        // The request sets no fields, so no paging cursor is sent and each load asks for the same
        // list again.
        FeedRequests.send(context, DynamicMessageList.Request.getDefaultInstance(), APIConfigs.dynamicMessageListUrl(),
                DynamicMessageList.Response.class,
                response -> {
                    refreshLayout.setRefreshing(false);
                    messages.clear();
                    messages.addAll(response.getMessagesList());
                    adapter.notifyDataSetChanged();
                },
                error -> {
                    refreshLayout.setRefreshing(false);
                    showDefaultError();
                });
    }
}
