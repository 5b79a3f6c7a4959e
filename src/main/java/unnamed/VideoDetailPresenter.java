package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.live.dc.holder.LiveGiftPublicHolder;
import com.ixdevex.uplive.proto.MallGiftLabelList;
import com.ixdevex.uplive.proto.DynamicDetail;
import com.ixdevex.uplive.proto.MallGiftSmallVideoRank;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The presenter of a short video's detail (VideoDetailFragment; the intent's "feedinfo" is the
 * video's post): plays the video while the screen is in front, shows its author, text, counts
 * and the users who sent it the most gifts, and likes, comments on and shares it. Its gift panel
 * ({@link VideoGiftPanel}) sends the video gifts (1013, answered by 1014) and pages its gift ranking.
 */
public class VideoDetailPresenter extends FragmentPresenter2 {

    /** A message of this screen, by its code. */
    public static final class Msg {
        private final int value;

        private Msg(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** A top gift sender's avatar was tapped: the whole ranking opens. */
    public static final Msg MSG_AVATAR_CLICK = new Msg(2001);
    /** The gift panel asks for a page of the video's gift ranking (a MallGiftSmallVideoRank.Request). */
    public static final Msg MSG_RANK_LIST = new Msg(2002);

    private final VideoDetailDC detailDC;
    private final FeedActions actions;
    private final FeedInfoModel feed;
    private final VideoGiftPanel giftPanel;
    private final GiftManager giftManager;

    public VideoDetailPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super(fragment, inflater, container);
        FeedInfoModel saved = savedInstanceState != null ? savedInstanceState.getParcelable("feedinfo") : null;
        FeedInfoModel info = saved != null ? saved : activity.getIntent().getParcelableExtra("feedinfo");
        feed = info != null ? info : new FeedInfoModel();
        detailDC = new VideoDetailDC(this, inflater, container, feed);
        setDataController(detailDC);
        actions = new FeedActions(this, detailDC);
        giftPanel = new VideoGiftPanel(this);
        giftPanel.initViews(detailDC.findViewById(R.id.videoGiftPanel));
        giftPanel.bindRoom(new RoomModel(feed));
        giftManager = new GiftManager(this);
        GiftRequest gifts = new GiftRequest();
        gifts.setLabelRequest(MallGiftLabelList.Request.newBuilder().setScene(LiveGiftPublicHolder.GIFT_TYPE_MUSE).build());
        giftManager.getGiftLabelListOrSimple(gifts);
        loadDetail();
        loadRank();
    }

    public FeedInfoModel getFeed() {
        return feed;
    }

    public FeedActions getActions() {
        return actions;
    }

    private void loadDetail() {
        DynamicDetail.Request request = DynamicDetail.Request.newBuilder().setRid(feed.getRid()).build();
        FeedRequests.send(context, request, APIConfigs.dynamicDetailUrl(), DynamicDetail.Response.class,
                response -> {
                    FeedInfoModel loaded = FeedRequests.toFeedInfo(response.getDynamic());
                    feed.setLikeNum(loaded.getLikeNum());
                    feed.setLiked(loaded.isLiked());
                    feed.setCommentNum(loaded.getCommentNum());
                    if (feed.getContent() == null) {
                        feed.setUid(loaded.getUid());
                        feed.setDynamicType(loaded.getDynamicType());
                        feed.setUserInfo(loaded.getUserInfo());
                        feed.setContent(loaded.getContent());
                        feed.setTopicInfo(loaded.getTopicInfo());
                        feed.setTopicName(loaded.getTopicName());
                    }
                    detailDC.bind();
                    giftPanel.bindRoom(new RoomModel(feed));
                },
                error -> showDefaultError());
    }

    /** The users who sent the video the most gifts. */
    private void loadRank() {
        MallGiftSmallVideoRank.Request request = MallGiftSmallVideoRank.Request.newBuilder()
                .setUid(feed.getUid()).setBusinessId(String.valueOf(feed.getRid())).setPageNo(1).build();
        FeedRequests.send(context, request, APIConfigs.smallVideoRankUrl(), MallGiftSmallVideoRank.Response.class,
                response -> detailDC.showRank(response.getTopUsersList()),
                error -> Logger.debug("VideoDetail", "no gift ranking: " + error));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_AVATAR_CLICK.getValue()) {
            detailDC.showRankList(true);
        } else if (msg.what == 1013) {
            giftManager.buyGiftForVideo((GiftItem) msg.obj);
        } else if (msg.what == 1014 && ((GiftItem) msg.obj).getSendResult() != null) {
            giftPanel.showGiftAnimation((GiftItem) msg.obj);
            giftPanel.onGiftSent((GiftItem) msg.obj);
        } else if (msg.what == 1014 && ((GiftItem) msg.obj).getBuyResponse().getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
            // The diamonds held don't pay for the gift: the recharge dialog asks for what it costs.
            GiftItem item = (GiftItem) msg.obj;
            item.setDiamondAmount((long) item.getGift().getPrice() * item.getAmount());
            giftPanel.onDiamondGiftSent(item);
        } else if (msg.what == 2043) {
            giftPanel.onRoomGiftsLoaded((GiftListData) msg.obj);
        } else if (msg.what == MSG_RANK_LIST.getValue()) {
            loadGiftRank((MallGiftSmallVideoRank.Request) msg.obj);
        } else if (msg.what == 10019) {
            actions.follow(feed);
        } else {
            actions.handle(msg);
        }
    }

    /** A page of the gift panel's ranking. */
    private void loadGiftRank(MallGiftSmallVideoRank.Request request) {
        FeedRequests.send(context, request, APIConfigs.smallVideoRankUrl(), MallGiftSmallVideoRank.Response.class,
                response -> {
                    giftPanel.onRefreshDone();
                    giftPanel.onContributionLoaded(new ContributionRankResult(request, ResultResponse.Code.SC_SUCCESS, response));
                },
                error -> giftPanel.onRefreshDone());
    }

    /** Back closes the gift panel or the open ranking first. */
    public boolean canGoBack() {
        if (giftPanel.handleBackPressed()) {
            return false;
        }
        if (detailDC.isRankListShown()) {
            detailDC.showRankList(false);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        detailDC.play(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        giftPanel.onPause();
        detailDC.play(false);
    }

    /** A live stream starts playing: the video pauses. */
    public void onLiveEvent(LiveEvent event) {
        detailDC.play(false);
    }

    /** An ad covers the screen: the video pauses. */
    public void onAdEvent(AdEvent event) {
        detailDC.play(false);
    }

    public void saveState(Bundle outState) {
        outState.putParcelable("feedinfo", feed);
    }

    public void release() {
        detailDC.release();
    }
}
