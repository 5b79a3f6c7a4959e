/*
 * Builds the details list from the shared post model, the latest likers and the loaded comments,
 * rebuilding the whole item list on every change. FeedDetailsController feeds it through
 * showDetail, showComments, addComment and removeComment. It sends messages back to the
 * controller: a scroll to the end asks for more comments, and the send button passes on the box's
 * text. As FeedActions' Rows, it rebuilds and reloads the post after a like or follow, and it
 * closes the screen when the post is deleted.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.feed.common.FeedAdapter;
import com.ixdevex.uplive.feed.common.FeedVideoHolder;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.widget.ScrollLoadMoreListener;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The view side of a post's details: the post, its latest likers, the comment count and the
 * comments (or a line saying there are none), and the comment box below them.
 */
public class FeedDetailsDC extends BaseFragment2 implements FeedActions.Rows, ScrollLoadMoreListener.OnScrollEndListener {

    /**
     * Row types for the details' own items; the post row uses FeedListDC's video or picture type
     * instead.
     */
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_LIKES = 3;
    public static final int TYPE_COMMENT_TITLE = 4;
    public static final int TYPE_COMMENT_EMPTY = 5;

    private final FeedInfoModel feed;
    private final List<FeedItem> items = new ArrayList<>();
    private final List<CommentModel> comments = new ArrayList<>();
    private List<LikeUserItem> latestLikes = new ArrayList<>();
    /**
     * Holds the dynamic id of the last comment in the last non-empty page from the server.
     * Comments the user adds or removes leave it unchanged, so paging continues from the server's
     * order.
     */
    private long lastLoadedCommentId;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private EditText commentInput;
    private final boolean openComment;
    /**
     * Tracks whether the screen is in front; rebuild copies it into the post row's state.
     */
    private boolean resumed;

    /** openComment: the comment box opens with the screen. */
    public FeedDetailsDC(FragmentPresenter presenter, LayoutInflater inflater, ViewGroup container, FeedInfoModel feed,
                         boolean openComment) {
        super(presenter, inflater, container);
        this.feed = feed;
        this.openComment = openComment;
        setContentView(R.layout.feed_details, inflater, container);
    }

    @Override
    public void initViews() {
        new UpToolBar(rootView, getActivity()).setTitleRes(R.string.feed_details_title);
        recyclerView = findViewById(R.id.recyclerDetails);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new FeedAdapter(items, (FragmentPresenter) presenter, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollLoadMoreListener(this));
        commentInput = findViewById(R.id.etComment);
        TextView send = findViewById(R.id.tvSendComment);
        send.setOnClickListener(v -> {
            // When startGuestLogin returns true, the comment is not sent.
            if (LoginDialogManager.startGuestLogin(getActivity())) {
                return;
            }
            // The raw text goes to the controller, which trims it and ignores blank input.
            presenter.sendMessage(presenter.obtainMessage(FeedDetailsController.MSG_SEND_COMMENT,
                    commentInput.getText().toString()));
        });
        // The list first shows whatever the passed post already holds, before any load returns.
        rebuild();
        if (openComment) {
            startComment(null);
        }
    }

    /** Whether the screen is in front: the post's video plays only then. */
    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // Every visible video holder is stopped when the screen goes to the back.
            if (holder instanceof FeedVideoHolder && !resumed) {
                ((FeedVideoHolder) holder).stopPlayback();
            }
        }
        if (resumed) {
            // Coming back to the front rebuilds the list so the post row picks up the resumed
            // state.
            rebuild();
        }
    }

    public void showDetail(List<LikeUserItem> likes) {
        latestLikes = likes;
        rebuild();
    }

    public void showComments(List<CommentModel> page, boolean firstPage) {
        // A first page replaces what is shown and resets the paging cursor.
        if (firstPage) {
            comments.clear();
            lastLoadedCommentId = 0L;
        }
        comments.addAll(page);
        // An empty page leaves the cursor where it was.
        if (!page.isEmpty()) {
            lastLoadedCommentId = page.get(page.size() - 1).getDynamicId();
        }
        rebuild();
    }

    public void addComment(CommentModel comment) {
        comments.add(comment);
        commentInput.setText("");
        commentInput.setHint(R.string.feed_comment_hint);
        KeyboardUtils.hideSoftInput(getActivity());
        rebuild();
        // The new comment is the last item, so this scrolls to it.
        recyclerView.scrollToPosition(items.size() - 1);
    }

    public void removeComment(CommentModel comment) {
        comments.remove(comment);
        rebuild();
    }

    public long lastCommentId() {
        // Returns 0 when no comments are shown, and the controller then asks as it would for a
        // first page.
        return comments.isEmpty() ? 0L : lastLoadedCommentId;
    }

    /** Opens the comment box, as a reply when a comment's writer is given. */
    public void startComment(FeedUserModel replyTo) {
        // The hint for a reply is formatted with the writer's user name.
        commentInput.setHint(replyTo == null ? getString(R.string.feed_comment_hint)
                : StringFormatter.format(getString(R.string.feed_reply_hint), replyTo.getUserName()));
        commentInput.requestFocus();
        KeyboardUtils.showSoftInput(commentInput);
    }

    private void rebuild() {
        items.clear();
        // The post row appears only once the model has content, for example after loadDetail fills
        // in a post opened without it.
        if (feed.getContent() != null) {
            FeedItem post = new FeedItem();
            post.info = feed;
            post.feed = feed;
            post.rid = feed.getRid();
            post.setItemType(DynamicTypes.isVideo(feed.getDynamicType()) ? FeedListDC.TYPE_VIDEO : FeedListDC.TYPE_PIC);
            // The state is 0 while the screen is resumed and 1 otherwise.
            post.setState(resumed ? 0 : 1);
            items.add(post);
        }
        FeedItem likes = new FeedItem();
        likes.setItemType(TYPE_LIKES);
        likes.rid = feed.getRid();
        likes.likeCount = feed.getLikeNum();
        likes.latestLikes = latestLikes;
        // Rows follow in a fixed order: post, likers, comment title, then each comment or a single
        // empty row. With content and 3 comments, that makes 6 items.
        items.add(likes);
        FeedItem title = new FeedItem();
        title.setItemType(TYPE_COMMENT_TITLE);
        title.feed = feed;
        items.add(title);
        for (CommentModel comment : comments) {
            FeedItem row = new FeedItem();
            row.setItemType(TYPE_COMMENT);
            row.comment = comment;
            row.rid = feed.getRid();
            // Each comment row also gets the post owner's uid alongside the comment.
            row.feedOwnerUid = feed.getUid();
            items.add(row);
        }
        if (comments.isEmpty()) {
            FeedItem empty = new FeedItem();
            empty.setItemType(TYPE_COMMENT_EMPTY);
            items.add(empty);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollToEnd(RecyclerView recyclerView) {
        // The controller's guards drop repeats of this request while a load runs or after the last
        // page.
        presenter.sendEmptyMessage(FeedDetailsController.MSG_LOAD_COMMENTS);
    }

    /** A like changed the post: its likers are loaded again. */
    @Override
    public void updateFeed(FeedInfoModel changed) {
        // The view is rebuilt from the model at once, and then loadDetail fetches the likers
        // again.
        rebuild();
        ((FeedDetailsController) presenter).loadDetail();
    }

    /** The post was deleted: its details close. */
    @Override
    public void updateStatus(long rid, int status) {
        if (status == FeedActions.STATUS_DELETED) {
            // Only the deleted status closes the screen; other statuses are ignored.
            getActivity().finish();
        }
    }

    /**
     * The details list shows no publishing rows, so there is nothing to drop.
     */
    @Override
    public void removePublishing(FeedPublishLocalModel model) {
    }
}
