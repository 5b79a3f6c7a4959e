package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.cia.lv.R;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.proto.DynamicClickLike;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.FollowUserAdd;

import java.util.ArrayList;
import java.util.List;

/**
 * What the rows of a feed screen ask their presenter for (the list's and the details'): like,
 * the more menu (delete or report), share, open a video, drop a failed publish, and the
 * double-tap hint. The screen's rows show the results.
 */
public class FeedActions {

    /** The screen's rows, as these actions change them. */
    public interface Rows {
        void updateFeed(FeedInfoModel feed);

        void updateStatus(long rid, int status);

        void removePublishing(FeedPublishLocalModel model);
    }

    public static final int MSG_LIKE = 9;
    public static final int MSG_MORE = 12;
    public static final int MSG_SHARE = 18;
    public static final int MSG_HINT_SEEN = 23;
    public static final int MSG_REMOVE_PUBLISH = 27;
    public static final int MSG_OPEN_VIDEO = 28;
    public static final int MSG_FOLLOW = 34;

    /** The double-tap hint shows on the first post until the user has used it once. */
    public static final String KEY_HINT_SEEN = "feed_double_click_hint_seen";

    /** Status of a deleted post. */
    public static final int STATUS_DELETED = 3;

    private final FragmentPresenter2 presenter;
    private final Rows rows;

    public FeedActions(FragmentPresenter2 presenter, Rows rows) {
        this.presenter = presenter;
        this.rows = rows;
    }

    public static boolean isHintSeen() {
        return UserPrefs.getPrefs().getBoolean(KEY_HINT_SEEN, false);
    }

    /** Handles a row's message; false when it is none of these. */
    public boolean handle(Message msg) {
        switch (msg.what) {
            case MSG_LIKE:
                like((FeedInfoModel) msg.obj);
                return true;
            case MSG_MORE:
                showMore(((FeedItem) msg.obj).getFeedInfo());
                return true;
            case MSG_SHARE:
                share((FeedInfoModel) msg.obj);
                return true;
            case MSG_HINT_SEEN:
                UserPrefs.getPrefs().edit().putBoolean(KEY_HINT_SEEN, true).apply();
                return true;
            case MSG_REMOVE_PUBLISH:
                FeedPublishManager.remove((FeedPublishLocalModel) msg.obj);
                rows.removePublishing((FeedPublishLocalModel) msg.obj);
                return true;
            case MSG_FOLLOW:
                follow((FeedInfoModel) msg.obj);
                return true;
            case MSG_OPEN_VIDEO:
                AppNavigator.openVideoDetail(presenter.getContext(), (FeedInfoModel) msg.obj, true);
                return true;
            default:
                return false;
        }
    }

    /** The row has set the post's liked flag; the server counts the like and answers the count. */
    public void like(final FeedInfoModel feed) {
        DynamicClickLike.Request request = DynamicClickLike.Request.newBuilder()
                .setRid(feed.getRid()).setLike(feed.isLiked()).build();
        FeedRequests.send(presenter.getContext(), request, APIConfigs.dynamicClickLikeUrl(),
                DynamicClickLike.Response.class,
                response -> {
                    feed.setLiked(response.getLiked());
                    feed.setLikeNum(response.getLikeNum());
                    rows.updateFeed(feed);
                    EventBus.post(new FeedEvent(feed));
                },
                error -> {
                    feed.setLiked(!feed.isLiked());
                    rows.updateFeed(feed);
                    presenter.showDefaultError();
                });
    }

    /** Follows the post's author; the row's follow button goes. */
    public void follow(final FeedInfoModel feed) {
        FeedRequests.send(presenter.getContext(), FollowUserAdd.Request.newBuilder().setFuid(feed.getUid()).build(),
                APIConfigs.followAddUrl(),
                code -> {
                    feed.setFollowStatus(1);
                    rows.updateFeed(feed);
                },
                error -> presenter.showDefaultError());
    }

    /** Own posts can be deleted, other users' reported. */
    public void showMore(final FeedInfoModel feed) {
        final boolean own = feed.getUid() == UserPrefs.getUserId();
        List<Integer> items = new ArrayList<>();
        items.add(own ? R.string.chat_action_delete : R.string.profile_report);
        new AlertDialogBuilder(presenter.getContext()).showItems(items, (dialog, which) -> {
            if (own) {
                delete(feed);
            } else {
                ReportDialog.showReportDialog(presenter.getContext(), (reportDialog, reason) ->
                        report(DynamicReport.Request.newBuilder().setRid(feed.getRid())
                                .setDynamicId(feed.getDynamicId()).setDynamicType(feed.getDynamicType())
                                .setAccessUid(feed.getUid()).setReportType(reason).build()));
            }
        });
    }

    public void delete(final FeedInfoModel feed) {
        DynamicDelete.Request request = DynamicDelete.Request.newBuilder().setRid(feed.getRid()).build();
        FeedRequests.send(presenter.getContext(), request, APIConfigs.dynamicDeleteUrl(), DynamicDelete.Response.class,
                response -> {
                    rows.updateStatus(feed.getRid(), STATUS_DELETED);
                    EventBus.post(new FeedStatusEvent(feed.getRid(), STATUS_DELETED));
                },
                error -> presenter.showDefaultError());
    }

    public void report(DynamicReport.Request request) {
        FeedRequests.send(presenter.getContext(), request, APIConfigs.dynamicReportUrl(), DynamicReport.Response.class,
                response -> presenter.showToast(R.string.feed_report_success),
                error -> presenter.showDefaultError());
    }

    /** Hands the post's text to the apps that share text. */
    public void share(FeedInfoModel feed) {
        Context context = presenter.getContext();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, feed.getContent() == null ? "" : feed.getContent().getText());
        context.startActivity(Intent.createChooser(send, context.getString(R.string.feed_share)));
    }
}
