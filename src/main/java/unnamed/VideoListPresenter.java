package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.DynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.proto.DynamicVideoList;
import com.ixdevex.uplive.video.videolist.VideoListConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The short video list (VideoListFragment): the topics above a grid of video posts, newest first,
 * loaded when the list first comes on screen and page by page as it scrolls.
 */
public class VideoListPresenter extends FragmentPresenter2 {

    private final VideoListView listView;
    private boolean loading;
    /** Counts the first-page loads: an answer to an older one (or to a page asked before it) is dropped. */
    private int generation;

    public VideoListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, VideoListConfig config) {
        super(fragment, inflater, container);
        listView = new VideoListView(this, inflater, container);
        setDataController(listView);
    }

    /** Loads the first page (with the topics), or the page after the last video shown. */
    public void load(final boolean first) {
        if (loading && !first) {
            return;
        }
        loading = true;
        final int asked = first ? ++generation : generation;
        if (first) {
            loadTopics();
        }
        DynamicVideoList.Request request = DynamicVideoList.Request.newBuilder()
                .setLastRid(first ? 0L : listView.lastRid()).build();
        FeedRequests.send(context, request, APIConfigs.dynamicVideoListUrl(), DynamicVideoList.Response.class,
                response -> {
                    if (asked != generation) {
                        return;
                    }
                    loading = false;
                    List<FeedInfoModel> videos = new ArrayList<>();
                    for (DynamicInfoOuterClass.DynamicInfo video : response.getDynamicsList()) {
                        videos.add(FeedRequests.toFeedInfo(video));
                    }
                    listView.showVideos(videos, first, videos.size() < FeedListManager.PAGE_SIZE);
                },
                error -> {
                    if (asked != generation) {
                        return;
                    }
                    loading = false;
                    listView.setRefreshing(false);
                    showDefaultError();
                });
    }

    private void loadTopics() {
        ViewDelegate.loadTopics(context, topics -> {
            List<DynamicTopicOuterClass.DynamicTopic> list = new ArrayList<>();
            for (TopicItemModel topic : topics) {
                list.add(topic.getTopic());
            }
            listView.showTopics(list);
        }, () -> Logger.debug("VideoList", "no topics"));
    }

    public void onListUpdateEvent(ListUpdateEvent event) {
        listView.refresh();
    }

    public void onListEvent(ListEvent event) {
        listView.refresh();
    }

    public void onVisibleToUser() {
        listView.onVisibilityChanged(true);
    }

    /** The list resumes on screen (its fragment enabled: a whole screen, or the tab shown): it loads the first time. */
    @Override
    public void onResume() {
        super.onResume();
        onVisibleToUser();
    }

    /** Topics changed (types 2 and 3): the topic row loads again. */
    public void onTopicEvent(int type) {
        loadTopics();
    }
}
