/*
 * Binds one FeedInfoModel to the short-video detail layout and plays its video in a looping
 * VideoPlayer. The presenter drives this view: play follows the screen's resume state, showRank
 * supplies the gift ranking, and updateFeed or updateStatus report changes, while like and share
 * go back through the presenter's FeedActions. bind copies the post into the views and can run
 * repeatedly, because it loads the video only the first time content is present.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.proto.MallGiftSmallVideoRank;
import com.ixdevex.uplive.video.detail.VideoGiftRankAdapter;
import com.ixdevex.uplive.video.detail.VideoGiftTopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The view side of a short video's detail: the video over the whole screen, its author and text
 * below, like, comment and share on the side, and the top gift senders above (their whole
 * ranking opens over the video).
 */
public class VideoDetailDC extends BaseFragment2 implements FeedActions.Rows {

    private final FeedInfoModel feed;
    private final List<MallGiftSmallVideoRank.TopUser> topUsers = new ArrayList<>();
    private final List<MallGiftSmallVideoRank.TopUser> rankUsers = new ArrayList<>();
    private VideoPlayer player;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView contentView;
    private ImageView likeIcon;
    private TextView likeNumView;
    private TextView commentNumView;
    private RecyclerView topList;
    private RecyclerView rankList;
    private VideoGiftTopAdapter topAdapter;
    private VideoGiftRankAdapter rankAdapter;
    /**
     * Holds the last play request, so a video whose content arrives later starts or stays paused
     * to match the screen's state.
     */
    private boolean resumed;

    public VideoDetailDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, FeedInfoModel feed) {
        super(presenter, inflater, container);
        this.feed = feed;
        setContentView(R.layout.video_detail, inflater, container);
    }

    @Override
    public void initViews() {
        avatarView = findViewById(R.id.sdAvatar);
        nameView = findViewById(R.id.tvName);
        contentView = findViewById(R.id.tvContent);
        likeIcon = findViewById(R.id.ivLike);
        likeNumView = findViewById(R.id.tvLikeNum);
        commentNumView = findViewById(R.id.tvCommentNum);
        topList = findViewById(R.id.recyclerGiftTop);
        rankList = findViewById(R.id.recyclerGiftRank);
        topList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topAdapter = new VideoGiftTopAdapter(topUsers, presenter);
        topList.setAdapter(topAdapter);
        rankList.setLayoutManager(new LinearLayoutManager(context));
        rankAdapter = new VideoGiftRankAdapter(rankUsers, presenter);
        rankList.setAdapter(rankAdapter);
        // The player is created after the views and before the first bind, because bind reads
        // player.getContent().
        player = new VideoPlayer(presenter);
        player.initViews(rootView);
        player.setLooping(true);
        findViewById(R.id.ivBack).setOnClickListener(v -> getActivity().onBackPressed());
        avatarView.setOnClickListener(v -> AppNavigator.openProfileByUid(context, feed.getUid()));
        findViewById(R.id.llLike).setOnClickListener(v -> {
            // When startGuestLogin returns true, the tap stops here and the like is left as it
            // was.
            if (LoginDialogManager.startGuestLogin(getActivity())) {
                return;
            }
            // The like flips on the local feed and the views are redrawn before the presenter
            // sends it, so the icon changes at once.
            feed.setLiked(!feed.isLiked());
            bind();
            ((VideoDetailPresenter) presenter).getActions().like(feed);
        });
        findViewById(R.id.llComment).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("feedinfo", feed);
            bundle.putBoolean("comment", true);
            AppNavigator.startActivityWithBundle(context, FeedDetailsActivity.class, bundle);
        });
        findViewById(R.id.llShare).setOnClickListener(v -> ((VideoDetailPresenter) presenter).getActions().share(feed));
        bind();
    }

    /** Shows the post as it is now; the video loads once its content is known. */
    public void bind() {
        if (feed.getUserInfo() != null) {
            nameView.setText(feed.getUserInfo().getUserName());
            avatarView.setImageURI(Uri.parse(ImageUrlUtil.withSuffix(feed.getUserInfo().getAvatar(), "_100_100")));
        }
        if (feed.getContent() != null) {
            contentView.setText(feed.getContent().getText());
            // The video loads only while the player has no content. Later binds, after a like or a
            // feed update, therefore do not restart it, and play(resumed) applies the screen's
            // current state.
            if (player.getContent() == null) {
                player.load(feed.getContent(), VideoPlayer.State.defaultState());
                play(resumed);
            }
        }
        likeIcon.setBackgroundResource(feed.isLiked() ? R.mipmap.feed_icon_like : R.mipmap.feed_icon_unlike);
        likeNumView.setText(ListUtils.formatCount(feed.getLikeNum()));
        commentNumView.setText(ListUtils.formatCount(feed.getCommentNum()));
    }

    /** Plays the video while the screen is in front. */
    public void play(boolean play) {
        resumed = play;
        if (player.getContent() == null) {
            return;
        }
        if (play) {
            player.play();
        } else {
            player.pause();
        }
    }

    /**
     * The whole list goes to the ranking, and at most its first three go to the top strip. For 5
     * users the strip shows users 0 to 2; for 2 users it shows both.
     */
    public void showRank(List<MallGiftSmallVideoRank.TopUser> users) {
        rankUsers.clear();
        rankUsers.addAll(users);
        topUsers.clear();
        topUsers.addAll(users.subList(0, Math.min(3, users.size())));
        topAdapter.notifyDataSetChanged();
        rankAdapter.notifyDataSetChanged();
    }

    public void showRankList(boolean show) {
        // The full ranking opens only when asked and when there is at least one sender. With an
        // empty ranking it stays hidden even when show is true.
        rankList.setVisibility(show && !rankUsers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public boolean isRankListShown() {
        return rankList.getVisibility() == View.VISIBLE;
    }

    public void release() {
        player.release();
    }

    @Override
    public void updateFeed(FeedInfoModel changed) {
        // The views are redrawn from this view's own feed, not from the changed argument.
        bind();
    }

    @Override
    public void updateStatus(long rid, int status) {
        // Only deletion matters here: the post is gone, so the screen closes, and any other status
        // is ignored.
        if (status == FeedActions.STATUS_DELETED) {
            getActivity().finish();
        }
    }

    /**
     * Nothing in this view tracks posts being published, so this is left empty.
     */
    @Override
    public void removePublishing(FeedPublishLocalModel model) {
    }
}
