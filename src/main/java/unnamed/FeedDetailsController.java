/*
 * Drives a post's details screen. On creation it loads the post with its latest likers and the
 * first page of comments, then loads further pages as FeedDetailsDC reports the end of the list.
 * Messages from the rows arrive through handleMessage: comment messages are handled here and the
 * rest go to FeedActions, which reports back through FeedDetailsDC as its Rows. The FeedInfoModel
 * is updated in place, so the view's rebuild reads current counts. Changes to the comment count
 * are posted on the EventBus.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicCommentList;
import com.ixdevex.uplive.proto.DynamicCommentOuterClass;
import com.ixdevex.uplive.proto.DynamicContentOuterClass;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicDetail;
import com.ixdevex.uplive.proto.DynamicLikeList;
import com.ixdevex.uplive.proto.DynamicReport;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of a post's details (FeedDetailsFragment): loads the post, its latest likers and
 * its comments, sends the user's comments and replies, and deletes or reports comments. A like or
 * comment is counted on the server; the post's new counts go to the other feed screens
 * (FeedEvent, CommentResponseEvent).
 */
public class FeedDetailsController extends FragmentPresenter {

    /**
     * These are the message codes sent by the rows and by FeedDetailsDC. Any other code is passed
     * to FeedActions, whose codes differ from these.
     */
    public static final int MSG_OPEN_COMMENT = 1;
    public static final int MSG_LOAD_COMMENTS = 2;
    public static final int MSG_DELETE_COMMENT = 11;
    public static final int MSG_REPORT_COMMENT = 14;
    public static final int MSG_SEND_COMMENT = 101;

    private final FeedDetailsDC detailsDC;
    private final FeedActions actions;
    private final FeedInfoModel feed;
    /**
     * The writer of the comment being answered, or null for a plain comment; it is cleared once a
     * comment is sent.
     */
    private FeedUserModel replyTo;
    /**
     * loadingComments blocks a second page request while one is in flight; allComments stops
     * paging after a short page.
     */
    private boolean loadingComments;
    private boolean allComments;

    public FeedDetailsController(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        // A missing "feedinfo" argument yields an empty model, and the requests then go out with
        // that model's rid.
        FeedInfoModel info = arguments.getParcelable("feedinfo");
        feed = info != null ? info : new FeedInfoModel();
        detailsDC = new FeedDetailsDC(this, inflater, container, feed, arguments.getBoolean("comment"));
        setDataController(detailsDC);
        // FeedActions gets detailsDC as its Rows, so likes, follows and deletes done there refresh
        // this screen.
        actions = new FeedActions(this, detailsDC);
        // Both loads start together. Their answers may arrive in either order, and each one
        // rebuilds the list.
        loadDetail();
        loadComments(true);
    }

    public FeedDetailsDC getDetailsHelper() {
        return detailsDC;
    }

    public FeedInfoModel getFeed() {
        return feed;
    }

    /** The post as it is now, with its latest likers. */
    public void loadDetail() {
        DynamicDetail.Request request = DynamicDetail.Request.newBuilder().setRid(feed.getRid()).build();
        FeedRequests.send(context, request, APIConfigs.dynamicDetailUrl(), DynamicDetail.Response.class,
                response -> {
                    FeedInfoModel loaded = FeedRequests.toFeedInfo(response.getDynamic());
                    // The counts and the status are always taken from the server's copy.
                    feed.setLikeNum(loaded.getLikeNum());
                    feed.setLiked(loaded.isLiked());
                    feed.setCommentNum(loaded.getCommentNum());
                    feed.setStatus(loaded.getStatus());
                    // The remaining fields are filled only when the post has no author info yet. A
                    // post that already has user info keeps its own content.
                    if (feed.getUserInfo() == null) {
                        feed.setUid(loaded.getUid());
                        feed.setDynamicId(loaded.getDynamicId());
                        feed.setDynamicType(loaded.getDynamicType());
                        feed.setCreateTime(loaded.getCreateTime());
                        feed.setUserInfo(loaded.getUserInfo());
                        feed.setContent(loaded.getContent());
                        feed.setTopicInfo(loaded.getTopicInfo());
                        feed.setTopicName(loaded.getTopicName());
                    }
                    List<LikeUserItem> likes = new ArrayList<>();
                    for (DynamicLikeList.LikeUser user : response.getLatestLikesList()) {
                        LikeUserItem item = new LikeUserItem();
                        item.setUser(FeedRequests.toUser(user.getUserInfo()));
                        likes.add(item);
                    }
                    // Only the latest likers are passed here; the counts reach the view through
                    // the shared feed model.
                    detailsDC.showDetail(likes);
                },
                error -> showDefaultError());
    }

    private void loadComments(final boolean first) {
        // A first page is refused only while a load runs. Later pages also stop once the last page
        // was short.
        if (loadingComments || (!first && allComments)) {
            return;
        }
        loadingComments = true;
        DynamicCommentList.Request request = DynamicCommentList.Request.newBuilder()
                .setRid(feed.getRid()).setLastDynamicId(first ? 0L : detailsDC.lastCommentId()).build();
        FeedRequests.send(context, request, APIConfigs.dynamicCommentListUrl(), DynamicCommentList.Response.class,
                response -> {
                    loadingComments = false;
                    List<CommentModel> comments = new ArrayList<>();
                    for (DynamicCommentOuterClass.DynamicComment comment : response.getCommentsList()) {
                        comments.add(FeedRequests.toComment(comment));
                    }
                    // A page shorter than PAGE_SIZE is taken as the last one. With a page size of
                    // 20, a page of 7 ends paging, while a full page of 20 lets one more request
                    // go out, which may come back empty.
                    allComments = comments.size() < FeedListManager.PAGE_SIZE;
                    detailsDC.showComments(comments, first);
                },
                error -> {
                    // The flag is cleared on failure too, so the next scroll to the end can try
                    // again.
                    loadingComments = false;
                    showDefaultError();
                });
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_OPEN_COMMENT:
                CommentModel comment = (CommentModel) msg.obj;
                // Tapping a comment makes its writer the reply target and opens the comment box
                // with a reply hint.
                replyTo = comment.getUserModel();
                detailsDC.startComment(replyTo);
                break;
            case MSG_LOAD_COMMENTS:
                loadComments(false);
                break;
            case MSG_DELETE_COMMENT:
                deleteComment((CommentModel) msg.obj);
                break;
            case MSG_REPORT_COMMENT:
                actions.report((DynamicReport.Request) msg.obj);
                break;
            case MSG_SEND_COMMENT:
                sendComment((String) msg.obj);
                break;
            default:
                actions.handle(msg);
                break;
        }
    }

    /** Sends a comment on the post, or a reply to the comment the user chose. */
    public void sendComment(String text) {
        // Null, empty and whitespace-only text is dropped without a request; otherwise the trimmed
        // text is sent.
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            return;
        }
        DynamicAdd.Request.Builder request = DynamicAdd.Request.newBuilder().setRid(feed.getRid())
                .setContent(DynamicContentOuterClass.DynamicContent.newBuilder().setText(text.trim()));
        // Only a reply carries the reply uid; the comment still goes to this post's rid.
        if (replyTo != null) {
            request.setReplyUid(replyTo.getUid());
        }
        FeedRequests.send(context, request.build(), APIConfigs.dynamicAddUrl(), DynamicAdd.Response.class,
                response -> {
                    // The reply target is cleared only on success, so a failed send can be retried
                    // as the same reply.
                    replyTo = null;
                    // The comment count comes from the server's copy of the post rather than being
                    // incremented here.
                    feed.setCommentNum(response.getDynamic().getCommentNum());
                    detailsDC.addComment(FeedRequests.toComment(response.getComment()));
                    // Other feed screens get the post's new comment count through this event.
                    EventBus.post(new CommentResponseEvent(feed.getRid(), feed.getCommentNum()));
                },
                error -> showDefaultError());
    }

    public void deleteComment(final CommentModel comment) {
        // A comment is deleted by its own rid and dynamic id, through the same endpoint that
        // deletes posts.
        DynamicDelete.Request request = DynamicDelete.Request.newBuilder()
                .setRid(comment.getRid()).setDynamicId(comment.getDynamicId()).build();
        FeedRequests.send(context, request, APIConfigs.dynamicDeleteUrl(), DynamicDelete.Response.class,
                response -> {
                    // The count is decremented locally and clamped at zero, so a count of 0 stays
                    // 0.
                    feed.setCommentNum(Math.max(0, feed.getCommentNum() - 1));
                    detailsDC.removeComment(comment);
                    EventBus.post(new CommentResponseEvent(feed.getRid(), feed.getCommentNum()));
                },
                error -> showDefaultError());
    }
}
