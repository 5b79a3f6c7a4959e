/*
 * Loads a post's likers page by page into FeedLikesDC. A refresh message asks from the start and
 * replaces the list. A load-more message asks after the last shown liker and appends. Paging stops
 * once a page comes back shorter than FeedListManager.PAGE_SIZE. The post id and the starting like
 * count come from the fragment's arguments, and both are 0 when there are none.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.details.likes.FeedLikesDC;
import com.ixdevex.uplive.feed.model.FeedLikeUserModel;
import com.ixdevex.uplive.proto.DynamicLikeList;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of a post's likers (FeedLikesFragment: "rid" is the post, "likes" its like
 * count): loads them page by page, newest like first.
 */
public class FeedLikesManager extends FragmentPresenter {

    public static final int MSG_REFRESH = 2;
    public static final int MSG_LOAD_MORE = 5;

    private final FeedLikesDC likesDC;
    private final long rid;
    private boolean allLoaded;

    public FeedLikesManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        rid = fragment.getArguments() != null ? fragment.getArguments().getLong("rid") : 0L;
        likesDC = new FeedLikesDC(this, inflater, container);
        // The count from the arguments shows before any page arrives, and each page then brings
        // the server's own count.
        likesDC.updateLikeCount(fragment.getArguments() != null ? fragment.getArguments().getLong("likes") : 0L);
        setDataController(likesDC);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_REFRESH) {
            load(true);
        } else if (msg.what == MSG_LOAD_MORE && !allLoaded) {
            load(false);
        }
    }

    private void load(final boolean refresh) {
        likesDC.setRefreshing(true);
        DynamicLikeList.Request request = DynamicLikeList.Request.newBuilder().setRid(rid)
                .setLastLikeId(refresh ? 0L : likesDC.getLastUserId()).build();
        FeedRequests.send(context, request, APIConfigs.dynamicLikeListUrl(), DynamicLikeList.Response.class,
                response -> {
                    likesDC.setRefreshing(false);
                    List<FeedLikeUserModel> users = new ArrayList<>();
                    for (DynamicLikeList.LikeUser user : response.getUsersList()) {
                        users.add(FeedRequests.toLikeUser(user));
                    }
                    // For example, 20 likers keep paging open, while 7 or 0 mark the end.
                    allLoaded = users.size() < FeedListManager.PAGE_SIZE;
                    FeedLikeUserList page = new FeedLikeUserList(users, response.getLikeCount());
                    if (refresh) {
                        likesDC.resetData(page);
                    } else {
                        likesDC.appendData(page);
                    }
                },
                error -> {
                    likesDC.setRefreshing(false);
                    showDefaultError();
                });
    }
}
