package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.proto.DynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicList;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed list's presenter: loads the posts of the config's user (all users' posts for user 0,
 * the square) page by page, and does what the rows ask (see {@link FeedActions}).
 */
public class FeedListManager extends FragmentPresenter {

    /** Asks for the next page. */
    public static final int MSG_LOAD_MORE = 3;
    /** Posts in a page; a shorter page is the last. */
    public static final int PAGE_SIZE = 20;

    private final FeedConfig config;
    private final FeedListDC feedListDC;
    private final FeedActions actions;
    private long lastRid;
    private boolean loading;
    /** Counts the refreshes: an answer to an older one (or to a page asked before it) is dropped. */
    private int generation;

    public FeedListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container,
                           FeedConfig config, FeedPublishLocalModel publishModel) {
        super(fragment, inflater, container);
        this.config = config != null ? config : new FeedConfig(0L, true);
        feedListDC = new FeedListDC(this, inflater, container, this.config);
        setDataController(feedListDC);
        actions = new FeedActions(this, feedListDC);
        feedListDC.initView();
        feedListDC.showPublishing(publishModel);
        refresh();
    }

    public FeedListDC getFeedListDC() {
        return feedListDC;
    }

    public FeedConfig getConfig() {
        return config;
    }

    /** Loads the first page again. */
    public void refresh() {
        load(true);
    }

    private void load(final boolean refresh) {
        if (loading && !refresh) {
            return;
        }
        loading = true;
        final int asked = refresh ? ++generation : generation;
        DynamicList.Request request = DynamicList.Request.newBuilder()
                .setUid(config.getUserId())
                .setLastRid(refresh ? 0L : lastRid)
                .build();
        FeedRequests.send(context, request, APIConfigs.dynamicListUrl(), DynamicList.Response.class,
                response -> {
                    if (asked != generation) {
                        return;
                    }
                    loading = false;
                    List<FeedInfoModel> feeds = new ArrayList<>();
                    for (DynamicInfoOuterClass.DynamicInfo info : response.getDynamicsList()) {
                        feeds.add(FeedRequests.toFeedInfo(info));
                    }
                    if (!feeds.isEmpty()) {
                        lastRid = feeds.get(feeds.size() - 1).getRid();
                    }
                    feedListDC.showFeeds(feeds, refresh);
                },
                error -> {
                    if (asked != generation) {
                        return;
                    }
                    loading = false;
                    feedListDC.setRefreshing(false);
                    showDefaultError();
                });
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_LOAD_MORE) {
            load(false);
        } else {
            actions.handle(msg);
        }
    }

    public void onListUpdateEvent(ListUpdateEvent event) {
        feedListDC.showPublishing(null);
        refresh();
    }

    public void onItemUpdateEvent(ItemUpdateEvent event) {
        feedListDC.notifyChanged();
    }

    /** A post changed elsewhere (its likes or comments): its row shows the new counts. */
    public void onFeedEvent(FeedEvent event) {
        if (event.getFeed() != null) {
            feedListDC.updateFeed(event.getFeed());
        }
    }

    public void onCommentResponseEvent(CommentResponseEvent event) {
        feedListDC.updateCommentCount(event.getRid(), event.getCommentNum());
    }

    public void onChatMessageEvent(ChatMessageEvent event) {
        feedListDC.notifyChanged();
    }

    /** A post was deleted or its review status changed. */
    public void onFeedStatusEvent(FeedStatusEvent event) {
        feedListDC.updateStatus(event.getRid(), event.getStatus());
    }

    /** A screen started from this list returned; a finished publish or edit shows in a new first page. */
    public void onErrorEvent(ErrorEvent event) {
        if (event.getResultCode() == Activity.RESULT_OK) {
            refresh();
        }
    }

    public void onFeedActionEvent(FeedActionEvent event) {
        feedListDC.notifyChanged();
    }

    public void onRoomEvent(RoomEvent2 event) {
        feedListDC.notifyChanged();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("FeedList", "permissions " + requestCode);
    }

}
