/*
 * Fetches topics with their video posts, turning each video into a FeedInfoModel and each topic
 * into a TopicItemModel. The instance method feeds this screen's list, and on failure stops its
 * refresh spinner and shows the default error. The static method takes its own callbacks, so the
 * short video list uses it for its topic row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.DynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicTopics;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic list's presenter (VideoTopicListFragment): loads the topics with their latest videos
 * into its list (ListPresenter) once the list type is set.
 */
public class ViewDelegate extends FragmentPresenter2 {

    private final ListPresenter listPresenter;

    public ViewDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        listPresenter = new ListPresenter(this, inflater, container);
        setDataController(listPresenter);
    }

    /** Loads the topics; the list shows them. */
    public void loadTopics() {
        // On failure the spinner stops before the error shows, so the list isn't left refreshing.
        loadTopics(context, listPresenter::showTopics, () -> {
            listPresenter.stopRefreshing();
            showDefaultError();
        });
    }

    /** The topics and their videos, for every screen that lists topics. */
    public static void loadTopics(android.content.Context context, NetworkCallbacks.SuccessCallback<List<TopicItemModel>> onTopics,
                                  Runnable onError) {
        // The request carries no fields.
        FeedRequests.send(context, DynamicTopics.Request.getDefaultInstance(), APIConfigs.dynamicTopicsUrl(),
                DynamicTopics.Response.class,
                response -> {
                    List<TopicItemModel> topics = new ArrayList<>();
                    // Topics keep the response's order, and each topic's videos keep theirs.
                    for (DynamicTopics.TopicVideos item : response.getTopicsList()) {
                        List<FeedInfoModel> videos = new ArrayList<>();
                        for (DynamicInfoOuterClass.DynamicInfo video : item.getVideosList()) {
                            videos.add(FeedRequests.toFeedInfo(video));
                        }
                        topics.add(new TopicItemModel(item.getTopic(), videos));
                    }
                    // Called once with the whole list, which may be empty; each caller decides
                    // what an empty list shows.
                    onTopics.onSuccess(topics);
                },
                error -> onError.run());
    }
}
