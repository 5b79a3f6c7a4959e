/*
 * Drives the gift and contributor-ranking overlay on a short-video detail screen. initViews wires
 * the views, the adapters and two gift helper holders, and bindRoom supplies the RoomModel that
 * sending, rank requests and the follow hint all read. Sends and rank requests leave as messages
 * posted to the manager. Their results come back through onGiftSent, onDiamondGiftSent,
 * onContributionLoaded and onRefreshDone, which update the rankUsers and topUsers lists behind the
 * adapters. Repeated sends of a combo gift are tracked per gift id in lianfaCounts, and a
 * self-reposting countdownTask keeps the combo label visible and counting down until it runs out.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.gd.VideoAttentionHintDao;
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog;
import com.ixdevex.uplive.live.dc.holder.LiveGiftPublicHolder;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.model.db.VideoAttentionHint;
import com.ixdevex.uplive.proto.MallGiftSmallVideoRank;
import com.ixdevex.uplive.proto.MallGiftSmallVideoSend;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.video.detail.VideoGiftRankAdapter;
import com.ixdevex.uplive.video.detail.VideoGiftRankItemHolder;
import com.ixdevex.uplive.video.detail.VideoGiftTopAdapter;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.cia.lv.R;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class VideoGiftPanel extends BaseHolder implements View.OnClickListener, ChatInputListener, OnGiftRankListener {
    /**
     * Told whenever the gift panel is shown or hidden; it may be null, so every caller checks it
     * first.
     */
    public OnGiftPanelListener giftPanelListener;

    private View rootView;

    /**
     * Next ranking page to request. It starts at 1, goes back to 1 on refresh, and moves forward
     * only when the expected page arrives non-empty.
     */
    private int pageNo = 1; //排行列表页数

    private View btnGift;
    private View rlGiftContent;
    private View llGiftRankContainer;

    /**
     * Backing list of the horizontal top adapter; setTopUsers keeps it at exactly three entries.
     */
    private List<MallGiftSmallVideoRank.TopUser> topUsers;
    /**
     * Backing list of the rank adapter, rebuilt on page 1 and appended on later pages. Both lists
     * are created in initViews and changed in place, so the adapters keep seeing the same
     * instances.
     */
    private List<MallGiftSmallVideoRank.TopUser> rankUsers;
    private TextView tvMoneyTotal, tvMoneyTotalTop;
    private RecyclerView rvRankTop;
    private RecyclerView rvRank;
    private VSwipRefreshLayout refreshLayout;
    private VideoGiftRankAdapter rankAdapter;
    private VideoGiftTopAdapter topAdapter;
    private DiamondLayoutHelper rankEmptyView;
    private VideoGiftRankItemHolder topUserHolder;
    private View llShowGiftList;
    private View llVideoTop;
    private View rlRankSelf;
    /**
     * Set by requestRankList and cleared only by onRefreshDone or refreshRankList, so at most one
     * rank request is outstanding at a time.
     */
    private boolean isLoading;
    private LinearLayoutManager rankLayoutManager;
    /**
     * Updated on every scroll so the idle check below can tell whether the end of the list is on
     * screen.
     */
    private int lastVisiblePosition;

    /**
     * Loads the next ranking page when scrolling stops with the last row visible. With 10 rows and
     * last visible index 9, 9 + 1 equals the item count and the count is at least 5, so the next
     * page is requested. Lists shorter than five rows never page this way.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition + 1 == rankAdapter.getItemCount()
                    && rankAdapter.getItemCount() >= 5) {
                // Checked before the spinner is turned on, so a request already in flight does not
                // start a second spinner cycle.
                if (isLoading) return;
                refreshLayout.setEnabled(true);
                setRefreshing2(true);
                requestRankList();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = rankLayoutManager.findLastVisibleItemPosition();
        }
    };
    private Button btnSendGift;
    private RoomModel roomModel;

    // --- 连发控制相关 ---
    private int tickDelayMs = 100; // countdown 任务执行的间隔
    /**
     * Reposts itself from tickCountdown while the count is above zero, so only one chain should
     * run; startCountdownIfReady posts it only when the label first becomes visible.
     */
    public Runnable countdownTask = new Runnable() {
        public void run() {
            tickCountdown();
        }
    };
    private TextView lianfaCountdownText;
    private int countdownSeconds = 30; // 倒计时
    /**
     * Created lazily in showGiftAnimation and null until the first local animation, which is why
     * clearLianfaState checks it.
     */
    private Map<Long, Integer> lianfaCounts; // 不同礼物的连发数量
    /**
     * Gift id to model map filled from room gift lists. The same instance is handed to the gift
     * holder in initViews and returned by getGiftsById.
     */
    private LongSparseArray<GiftModel> giftsById;
    /**
     * While false, ticks leave the count unchanged; startCountdown clears it for 100 ms after each
     * restart.
     */
    private boolean countdownRunning = true;
    /**
     * Each tap on the countdown label sends the currently selected gift again through the normal
     * send path, which also restarts the countdown.
     */
    public OnClickCallback lianfaClickListener = new OnClickCallback() {
        @Override
        public void onClicked(View v) {
            super.onClicked(v);
            sendGift();
        }
    };

    /**
     * Holds gift selection, the chosen amount, the balance display and transaction ids; most send
     * steps read from it.
     */
    private LiveGiftPublicHolder liveGiftHolder;
    /**
     * Plays the combo gift animations for this panel.
     */
    private LiveMultiModelHolder giftSender;

    /**
     * Builds both helper holders before any view exists. Views are attached later in initViews,
     * which has to run before the methods that touch views or the user lists.
     */
    public VideoGiftPanel(FragmentPresenter2 manager) {
        super(manager);

        liveGiftHolder = new LiveGiftPublicHolder(manager, 2);
        giftSender = new LiveMultiModelHolder(manager);
        giftSender.setVideoMode(true);
        giftSender.setLianfaListener(this); // 设置回调来获取连发调用状态
    }

    /**
     * Reads rootView, so it runs at the end of initViews after rootView has been stored.
     */
    private void initLianfaButton() {
        lianfaClickListener.CLICK_INTERVAL_TIME = 200;
        lianfaCountdownText = (TextView) rootView.findViewById(R.id.tvLianfa);
        lianfaCountdownText.setOnClickListener(lianfaClickListener);
    }

    /**
     * Expects the inflated layout once. giftsById and both user lists are created here, so methods
     * that use them before this call would hit nulls.
     */
    @Override
    public void initViews(View rootView) {
        this.rootView = rootView;
        giftsById = new LongSparseArray<>();
        btnGift = rootView.findViewById(R.id.btnGift);
        rlGiftContent = rootView.findViewById(R.id.rlGiftContent);
        llShowGiftList = rootView.findViewById(R.id.llShowGiftList);
        llVideoTop = rootView.findViewById(R.id.llVideoTop);
        tvMoneyTotalTop = (TextView) rootView.findViewById(R.id.tvMoneyTotalTop);
        llGiftRankContainer = rootView.findViewById(R.id.llGiftRankContiner);

        rlRankSelf = rootView.findViewById(R.id.rlRankSelf);
        btnSendGift = (Button) rootView.findViewById(R.id.btnSendGift);
        tvMoneyTotal = (TextView) rootView.findViewById(R.id.tvMoneyTotal);
        refreshLayout = (VSwipRefreshLayout) rootView.findViewById(R.id.giftRankRefresh);
        rvRank = (RecyclerView) rootView.findViewById(R.id.rvRank);
        rvRankTop = (RecyclerView) rootView.findViewById(R.id.rvRankTop);

        rankEmptyView = new DiamondLayoutHelper(llGiftRankContainer, getManager());
        topUserHolder = new VideoGiftRankItemHolder(getManager(), rootView);

        // 初始化礼物
        liveGiftHolder.setBuyListener(this);
        liveGiftHolder.initViews(rootView);

        giftSender.initViews(rootView);
        // Hands the still empty map to the gift holder; onRoomGiftsLoaded fills this same instance
        // later.
        liveGiftHolder.mergeGiftById(giftsById);

        btnGift.setOnClickListener(this);
        rlGiftContent.setOnClickListener(this);
        btnSendGift.setOnClickListener(this);
        llShowGiftList.setOnClickListener(this);

        refreshLayout.setColorSchemeColors(getManager().getColor(R.color.colorPrimary));

        // The adapter gets the list instance itself, so every later clear or addAll must be
        // followed by notifyDataSetChanged.
        rankAdapter = new VideoGiftRankAdapter(rankUsers = new ArrayList<>(), getManager());
        rvRank.setLayoutManager(rankLayoutManager = new WrapContentLinearLayoutManager(getManager().getActivity()));
        rvRank.addOnScrollListener(scrollListener);
        rvRank.setAdapter(rankAdapter);

        topAdapter = new VideoGiftTopAdapter(topUsers = new ArrayList<>(), getManager());

        llGiftRankContainer.setOnClickListener(this);
        LinearLayoutManager topManager = new LinearLayoutManager(getManager().getActivity());
        topManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRankTop.setLayoutManager(topManager);
        rvRankTop.setAdapter(topAdapter);

        // Pull to refresh restarts paging at page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRankList();
            }
        });
        llShowGiftList.setOnClickListener(this);
        llVideoTop.setOnClickListener(this);

        liveGiftHolder.refreshMoneyAndPanel();

        initLianfaButton();
    }

    /**
     * Every early return calls onClickEventExit first so each enter call is paired with an exit.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnGift:
                Analytics.logEvent(getManager().getActivity(), "Small_video_details_gift_button_clicks");
                // 游客登陆判断
                if (LoginDialogManager.startGuestLogin(getManager().getActivity())) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                showGiftPanel();
                break;

            case R.id.btnSendGift:
                // A restricted account ends the click here without building a request.
                if (GiftPermissionChecker.isRestricted(getManager().getActivity())) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                sendGiftRequest();
                break;

            case R.id.rlGiftContent:
                hideGiftPanel();
                break;

            case R.id.llGiftRankContiner:
                hideRankPanel();
                break;

            case R.id.llShowGiftList:
                Analytics.logEvent(getManager().getActivity(), "Small_video_details_contribution_list_send_gift_clicks");
                // The rank overlay is closed before the gift panel opens, so only one of them is
                // visible.
                hideRankPanel();
                showGiftPanel();
                break;

            case R.id.llVideoTop:
                Analytics.logEvent(getManager().getActivity(), "Small_video_details_top3_contribution_revenue_clicks");
                showTopContributors();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Always allows. The listener methods with empty bodies below do nothing on this screen.
     */
    @Override
    public boolean canSendRedPack(GiftModel giftModel) {
        return true;
    }

    @Override
    public void onFreeGift(GiftModel giftModel) {
    }

    @Override
    public void onStoreGiftClick(GiftModel giftModel, int sequenceNo) {
    }

    @Override
    public void onRefreshGiftTick(GiftModel giftModel) {
    }

    /**
     * Handles a finished send. It may show the follow hint, stores the returned diamond balance,
     * messages the author when the author's uid is in the stored list, and replaces ranking page 1
     * with the returned list.
     */
    public void onGiftSent(GiftItem giftItem) {
        showAttentionHint();

        // 同步钻石
        if (giftItem.getSendResult() != null) {
            UserPrefs.setDiamond(giftItem.getSendResult().getDiamond());
        }
        // The video author's uid, used both for the list lookup and as the message target.
        final long rid = roomModel.getDynamicInfo().getUid();

        if (UserPrefs.isInUidList(rid)) {
            IMMsgContent.MsgGiftReward msgGiftReward = IMMsgContent.MsgGiftReward.newBuilder()
                    .setBizBody(giftItem.getRequest().getBusinessBody())
                    .setGiftId(giftItem.getGift().getGiftId())
                    .setSid(UserPrefs.getUserId())
                    .setSname(UserPrefs.getProfileModel().getUsername())
                    .setGiftName(giftItem.getGift().getGiftName())
                    .setRewardResourceUrl(roomModel.getDynamicInfo().getContent().getCoverUrl())
                    .setGotoType(12)
                    .setGiftAmount(giftItem.getAmount())
                    .build();
            ChatMessageHelper.sendToUser(getManager().getActivity(), msgGiftReward, 10, rid, 0);
        }


        // A non-empty returned list counts as page 1, so the next scroll load asks for page 2; an
        // empty one leaves pageNo unchanged.
        if (ListUtils2.isNotEmpty(giftItem.getSendResult().getRankList())) {
            pageNo = 2;
        }
        // setRankUsers ignores an empty list, so an empty result keeps the rows already shown.
        setRankUsers(1, giftItem.getSendResult().getRankList());
        setMoneyTotal(giftItem.getSendResult().getMoneyTotal());
        liveGiftHolder.onGiftResponse(giftItem);
        liveGiftHolder.refreshMoneyAndPanel();
    }

    /**
     * 送出后显示钻石弹窗
     */
    public void onDiamondGiftSent(GiftItem giftItem) {
        hideGiftPanel();
        showDiamondDialog(giftItem.getDiamondAmount());
    }

    /**
     * 本地显示连发动画
     */
    public void showGiftAnimation(GiftItem giftItem) {
        if (lianfaCounts == null) {
            lianfaCounts = new HashMap<>();
        }
        // The map key comes from the request, while the displayed gift and its message id come
        // from the gift selected right now.
        long giftId = giftItem.getRequest().getGiftId();
        GiftShowModel lianfaState = new GiftShowModel(UserPrefs.getUserId(),
                new GiftWrapper(liveGiftHolder.getSelectedGift()), giftItem.getRequest().getAmount());

        GiftMessage giftMessage = new GiftMessage();
        giftMessage.setLocal(true);
        giftMessage.setGiftId(liveGiftHolder.getSelectedGift().getGiftId());
        giftMessage.setAmount(giftItem.getRequest().getAmount());
        giftMessage.setReceiverName(roomModel.getDynamicInfo().getUserInfo().getUserName());
        giftMessage.setHidden(false);

        if (lianfaCounts.containsKey(giftId)) {
            int count = lianfaCounts.get(giftId).intValue();
            lianfaState.setCombo(count + 1);
            lianfaState.setEndLianNum(count + giftItem.getRequest().getAmount());
        } else {
            lianfaState.setCombo(1);
            lianfaState.setEndLianNum(giftItem.getRequest().getAmount());
        }

        Logger.d("VideoGift", "showAnimation giftId " + giftId + " LianfaNum " +
                lianfaState.getCombo() + " EndLianNum " + lianfaState.getEndLianNum());

        // Stored before the animation starts so onLianfaFinished can compare the finished end
        // number against it.
        lianfaCounts.put(giftId, lianfaState.getEndLianNum());
        lianfaState.setGiftInfo(giftMessage);
        // A null or empty user name becomes an empty string, since protobuf builder setters reject
        // null.
        lianfaState.setUserInfo(Constant.UserInfo.newBuilder()
                .setUserIcon(UserPrefs.getUserAvatar())
                .setUserName(TextUtils.isEmpty(UserPrefs.getUserName()) ? "" : UserPrefs.getUserName())
                .setUserGrade(UserPrefs.getProfileModel().getGrade())
                .setUId(UserPrefs.getUserId())
                .build());
        giftSender.showGiftAnimation(lianfaState);
    }

    @Override
    public void onNumberModelChanged(LiveNumberModel liveNumberModel) {
    }

    @Override
    public void onGiftItemSelected(GiftModel giftModel, int size, GiftSlot giftSlot) {
    }

    /**
     * Copies each entry of the loaded gift map into giftsById, keeping entries already there for
     * other ids, then hands the data to the gift holder and reloads its pages with swiping turned
     * off.
     */
    public void onRoomGiftsLoaded(GiftListData listData) {

        if (listData.getGiftMap() != null) {
            for (int i = 0; i < listData.getGiftMap().size(); i++) {
                giftsById.put(listData.getGiftMap().keyAt(i), listData.getGiftMap().get(listData.getGiftMap().keyAt(i)));
            }
        }

        liveGiftHolder.onGiftConfigReceived(listData);
        liveGiftHolder.getGiftViewPager().setSwipable(false);
        liveGiftHolder.reloadGiftData();
        liveGiftHolder.refreshGifts();
    }


    /**
     * Drops results that are null, that belong to a different author uid than the bound room (such
     * as a reply for a video no longer shown), or that did not succeed.
     */
    public void onContributionLoaded(ContributionRankResult result) {
        if (result == null) return;

        if (result.getRequest().getUid() != roomModel.getDynamicInfo().getUid())
            return;

        if (result.getCode() != ResultResponse.Code.SC_SUCCESS)
            return;

        setMoneyTotal(result.getMoneyTotal());

        // Page 1 also refreshes the viewer's own rank row, the top-three strip visibility and the
        // empty view.
        if (result.getPageNo() == 1) {
            showTopUser(result.getMyRank());
            if (ListUtils2.isNotEmpty(result.getRankList())) {
                llVideoTop.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llVideoTop, View.VISIBLE);
                rankEmptyView.showContent();
            } else {
                llVideoTop.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llVideoTop, View.GONE);
                rankEmptyView.showEmpty();
            }
        }

        // Only the expected page is applied; a late page-2 reply arriving after a refresh has
        // reset pageNo to 1 is ignored.
        if (result.getPageNo() != pageNo) return;

        if (ListUtils2.isNotEmpty(result.getRankList())) {
            // Advancing only on a non-empty page means an empty page leaves pageNo as it was, so
            // reaching the end again asks for the same page.
            pageNo++;
            setRankUsers(result.getPageNo(), result.getRankList());
        } else {
            if (result.getPageNo() > 1)
                getManager().showToast(R.string.no_more_data);
        }

    }

    /**
     * Page 1 replaces the list and the top-three strip; any other page number appends. An empty
     * list changes nothing, including the top strip.
     */
    public void setRankUsers(int pageNo, List<MallGiftSmallVideoRank.TopUser> result) {
        if (ListUtils2.isEmpty(result)) return;

        if (pageNo == 1) {
            rankUsers.clear();
            setTopUsers(result);
        }
        rankUsers.addAll(result);
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDecorGiftClick(GiftModel giftModel, int sequenceNo) {
    }

    @Override
    public void onPackItemClick(@NonNull GiftSlot giftSlot, int type) {
    }

    @Override
    public void onGiftPageSelected(int giftState, ItemInfo itemInfo) {
    }

    @Override
    public void onNoMoreGiftInPack() {
    }

    @Override
    public void onGiftRequestSent(GiftItem giftItem) {

    }

    /**
     * Removes the gift's running total only when the finished animation reached it. If sends of 10
     * and 10 stored 20 and the animation ending at 10 finishes, 20 is greater than 10, so the
     * entry stays and the next send continues from 20. Any exception is logged.
     */
    @Override
    public void onLianfaFinished(GiftShowModel lianfaState) {
        try {
            long currGiftId = lianfaState.getGift().getGift().getGiftId();
            int endLian = lianfaCounts.get(currGiftId);

            Logger.d("VideoGift", "onLianFaFinish giftId " + currGiftId + " EndLianNum " +
                    lianfaState.getEndLianNum() + " endLian " + endLian);

            if (endLian <= lianfaState.getEndLianNum()) {
                lianfaCounts.remove(currGiftId);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Acts only for a GiftModel with isLianfa set. When the label is already visible the tick
     * chain is running, so only the count restarts; otherwise it shows the label, restarts the
     * count and posts the first tick, keeping a single chain.
     */
    public void startCountdownIfReady(Object model) {
        if(model == null) return;

        boolean b = false;
        if (model instanceof GiftModel) {
            GiftModel gm = (GiftModel) model;
            if (gm.isLianfa) {
                b = true;
            }
        }

        if (b) {
            if (lianfaCountdownText.getVisibility() == View.VISIBLE) {
                startCountdown();
            } else {
                lianfaCountdownText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lianfaCountdownText, View.VISIBLE);
                startCountdown();
                getManager().post(countdownTask);
            }
        }
    }

    public void onLiveEvent(PackInfo packInfo) {
        liveGiftHolder.onPackResponse(packInfo);
    }

    /**
     * Resets the count to 30 and holds ticks off for 100 ms, so a tick landing right after a
     * resend does not take the fresh 30 straight down to 29.
     */
    public void startCountdown() {
        countdownSeconds = 30;
        countdownRunning = false;
        lianfaCountdownText.setText(String.valueOf(30));
        getManager().postDelayed(new Runnable() {
            public void run() {
                countdownRunning = true;
            }
        }, 100L);
    }

    /**
     * 倒计时
     */
    public void tickCountdown() {
        if (countdownSeconds > 0)
            getManager().postDelayed(countdownTask, tickDelayMs); // 持续进行
        if (lianfaCountdownText.getVisibility() == View.VISIBLE && countdownRunning) {
            if (countdownSeconds == 0) {
                resetCountdown();
            } else {
                countdownSeconds--;
                lianfaCountdownText.setText(String.valueOf(countdownSeconds));
            }
        }
    }

    /**
     * Hides the label, cancels the pending tick and resets the chosen amount in the gift holder;
     * any exception is logged rather than thrown.
     */
    public void stopLianfa() {
        try {
            resetCountdown();
            getManager().removeCallbacks(countdownTask);
            liveGiftHolder.resetSelectedNumber();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Forgets every running combo total, so the next send of any gift starts again at combo 1,
     * then stops the countdown.
     */
    public void clearLianfaState() {
        try {
            if(lianfaCounts != null) lianfaCounts.clear();
            stopLianfa();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 重置倒计时并隐藏连发按钮
     */
    public void resetCountdown() {
        countdownSeconds = 30;
        if (lianfaCountdownText != null) {
            lianfaCountdownText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lianfaCountdownText, View.GONE);
        }
        liveGiftHolder.syncSendNumber();
    }

    /**
     * Clears the loading flag first so a refresh is not blocked by an outstanding request, then
     * asks for page 1.
     */
    public void refreshRankList() {
        isLoading = false;
        pageNo = 1;
        requestRankList();
    }

    /**
     * Applies the spinner state through the layout's message queue instead of immediately.
     */
    public void setRefreshing2(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Entry point for the combo label; it takes the same path as the send button.
     */
    public void sendGift() {
        sendGiftRequest();
    }

    /**
     * Builds the send request from the selected gift and amount and posts it to the manager as
     * message 1013. The panel is hidden before the store-gift check, so a click with nothing
     * selected still closes the panel without sending.
     */
    public void sendGiftRequest() {

        Analytics.logEvent(getManager().getActivity(), "Small_video_details_gift_list_send_button_clicks");

        // Without a bound room there is no author to send to, so nothing happens.
        if (roomModel == null || roomModel.getDynamicInfo() == null) return;

        hideGiftPanelNotify();
        if (liveGiftHolder.isStoreGiftSelected() == false)
            return;

        // 当前礼物开始倒计时
        startCountdownIfReady(liveGiftHolder.getSelectedGift());

        Analytics.trackEvent(new AnalyticsEvent(getManager().getActivity(), "e_fb_giving_present"));
        GiftModel model = liveGiftHolder.getSelectedGift();
        LiveNumberModel numberModel = liveGiftHolder.getSelectedNumber();

        MallGiftSmallVideoSend.Request param =
                MallGiftSmallVideoSend.Request.newBuilder()
                        .setAmount(numberModel.getAmount()) // 连发礼物次数
                        .setGiftId(model.getGiftId()) // 所选礼物id
                        .setRid(roomModel.getDynamicInfo().getUid())
                        .setRewardUrl(roomModel.getDynamicInfo().getContent().getCoverUrl())
                        .setBusinessBody(NBSGsonInstrumentation.toJson(new Gson(), roomModel.getDynamicInfo()))
                        .setBusinessId(String.valueOf(roomModel.getDynamicInfo().getDynamicId()))
                        .setTransactionId(liveGiftHolder.createTransactionId(model.getGiftId()))
                        .build();

        GiftItem giftItem = new GiftItem(0);
        giftItem.setType(2);
        giftItem.setGift(model);
        giftItem.setGiftType(model.getGiftType());
        giftItem.setAmount(numberModel.getAmount());
        giftItem.setRequest(param);

        getManager().sendMessage(getManager().obtainMessage(1013, giftItem));
    }

    /**
     * Sends the page in pageNo for the current video. isLoading stays true until onRefreshDone or
     * refreshRankList clears it, so calls in between are dropped.
     */
    public void requestRankList() {
        if (null == roomModel || roomModel.getDynamicInfo() == null) return;
        if (isLoading) return;
        isLoading = true;

        MallGiftSmallVideoRank.Request param = MallGiftSmallVideoRank.Request.newBuilder()
                .setBusinessId(String.valueOf(roomModel.getDynamicInfo().getDynamicId()))
                .setPageNo(pageNo)
                .setUid(roomModel.getDynamicInfo().getUid())
                .build();
        getManager().sendMessage(getManager().obtainMessage(VideoDetailPresenter.MSG_RANK_LIST.getValue(), param));
    }

    /**
     * 界面与数据绑定
     */
    public void bindRoom(RoomModel model) {
        roomModel = model;

        if(btnGift == null) return;

        // The author viewing their own video gets no gift button and no own-rank row.
        if (model.getDynamicInfo() != null && model.getDynamicInfo().getUid() == UserPrefs.getUserId()) {
            btnGift.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btnGift, View.GONE);
            rlRankSelf.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlRankSelf, View.GONE);
        }else{
            rlRankSelf.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlRankSelf, View.VISIBLE);
            btnGift.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnGift, View.VISIBLE);
        }
    }

    /**
     * Stops any running combo first, so opening the panel always ends the countdown and resets the
     * amount.
     */
    public void showGiftPanel() {
        stopLianfa();

        if (giftPanelListener != null) {
            giftPanelListener.onPanelVisibilityChanged(true);
        }

        rlGiftContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rlGiftContent, View.VISIBLE);
        liveGiftHolder.refreshGiftViews();
        liveGiftHolder.refreshMoneyAndPanel();
    }

    /**
     * A null user or uid 0 shows the empty row; otherwise rankNo is turned into a zero-based
     * position, so rank 34 is passed as 33.
     */
    public void showTopUser(MallGiftSmallVideoRank.TopUser topUser) {
        if (topUser == null || topUser.getUid() == 0) {
            topUserHolder.showEmptyState();
        } else {
            TextView rankText = topUserHolder.getRankText();
            rankText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rankText, View.VISIBLE);
            topUserHolder.setDatas(topUser, topUser.getRankNo() - 1);
        }
    }

    /**
     * Keeps exactly three entries: the first three of a longer list, or the list padded with uid
     * -1 placeholders, so one user gives one real entry and two placeholders. An empty list hides
     * the strip and leaves the old entries in place.
     */
    public void setTopUsers(List<MallGiftSmallVideoRank.TopUser> result) {
        if (!ListUtils2.isNotEmpty(result)) {
            llVideoTop.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llVideoTop, View.GONE);
            return;
        }

        llVideoTop.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llVideoTop, View.VISIBLE);

        topUsers.clear();
        List<MallGiftSmallVideoRank.TopUser> tops = null;
        if (result.size() > 3) {
            tops = new ArrayList<>(result.subList(0, 3));
        } else {
            tops = new ArrayList<>();
            tops.addAll(result);

            for (int i = 0; i < (3 - result.size()); i++) {
                // 填充数据，不显示空头像
                tops.add(MallGiftSmallVideoRank.TopUser.newBuilder().setUid(-1).build());
            }
        }

        topUsers.addAll(tops);
        topAdapter.notifyDataSetChanged();
    }

    public void hideRankPanel() {
        llGiftRankContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llGiftRankContainer, View.GONE);
    }

    public void hideTopContributors() {
        // Null-checked so it can run before initViews.
        if (llVideoTop != null) {
            llVideoTop.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llVideoTop, View.GONE);
        }
    }

    /**
     * Opening the rank overlay always reloads from page 1.
     */
    public void showTopContributors() {
        Analytics.logEvent(getManager().getActivity(), "Small_video_details_contribute_list_show");
        llGiftRankContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llGiftRankContainer, View.VISIBLE);
        refreshRankList();
    }

    public void hideGiftPanel() {
        rlGiftContent.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlGiftContent, View.GONE);
        if (null != giftPanelListener) {
            giftPanelListener.onPanelVisibilityChanged(false);
        }
    }

    /**
     * Same end state as hideGiftPanel, but the listener is told before the panel is hidden.
     */
    public void hideGiftPanelNotify() {
        if (null != giftPanelListener) {
            giftPanelListener.onPanelVisibilityChanged(false);
        }
        rlGiftContent.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlGiftContent, View.GONE);
    }


    /**
     * Feeds a locally built successful page-1 result through onContributionLoaded, so it passes
     * the same checks as a real reply and its ten sample rows are added only while pageNo is 1.
     */
    public void showDemoData() {
        ContributionRankResult rankResult = new ContributionRankResult();

        rankResult.setCode(ResultResponse.Code.SC_SUCCESS);
        rankResult.setPageNo(1);
        rankResult.setMoneyTotal(19292);
        rankResult.setMyRank(MallGiftSmallVideoRank.TopUser.newBuilder()
                .setUsername("userName")
                .setAvatar(UserPrefs.getUserAvatar())
                .setMoneyAmount(334)
                .setRankNo(34).build());

        List<MallGiftSmallVideoRank.TopUser> result = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            result.add(MallGiftSmallVideoRank.TopUser.newBuilder()
                    .setAvatar(UserPrefs.getUserAvatar())
                    .setUsername("userName")
                    .setMoneyAmount(334)
                    .setRankNo(34).build());
        }
        rankResult.setRankList(result);

        onContributionLoaded(rankResult);
    }

    /**
     * 设置界面暴露接口
     */
    public void setGiftPanelListener(OnGiftPanelListener listener) {
        giftPanelListener = listener;
    }

    public void refreshGiftHolder() {
        if (liveGiftHolder != null) {
            liveGiftHolder.refreshMoneyAndPanel();
        }
    }


    @Override
    public void onSendEnabledChanged(boolean isEnabled) {
        btnSendGift.setEnabled(isEnabled);
    }

    public LongSparseArray<GiftModel> getGiftsById() {
        return giftsById;
    }

    /**
     * Writes the same total to both the overlay label and the top strip label.
     */
    public void setMoneyTotal(long total) {
        tvMoneyTotal.setText(total + "");
        tvMoneyTotalTop.setText(total + "");
    }

    /**
     * Hides the top strip and asks the animation holder to reset its room state.
     */
    public void onPause() {
        if (llVideoTop != null) {
            llVideoTop.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llVideoTop, View.GONE);
        }
        if (giftSender != null) {
            giftSender.onRoomReset();
        }
    }

    /**
     * Clears isLoading and stops the spinner. Besides refreshRankList this is the only place
     * isLoading is cleared, so until it runs requestRankList drops every call.
     */
    public void onRefreshDone() {
        isLoading = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * 响应点击返回键事件
     */
    public boolean handleBackPressed() {
        if (rlGiftContent.getVisibility() == View.VISIBLE) {
            hideGiftPanel();
            return true;
        }
        if (llGiftRankContainer.getVisibility() == View.VISIBLE) {
            hideRankPanel();
            return true;
        }
        return false;
    }

    /**
     * 送礼后提示关注视频作者
     */
    public void showAttentionHint() {
        Analytics.onEvent("small_video_reward_attention_show");
        if (roomModel.getDynamicInfo().getFollowStatus() == 1) return;

        // 视频关注提醒，每个用户只显示一次
        VideoAttentionHint hint = DaoManager.getInstance().getVideoAttentionHintDao().queryBuilder()
                .where(VideoAttentionHintDao.Properties.Uid.eq(roomModel.getDynamicInfo().getUid()))
                .limit(1)
                .unique();

        if (hint == null) {
            // The pop view is created once and reused for later hints.
            if (attentionHintDialog == null) {
                attentionHintDialog = new AttentionPopView(getManager());
            }
            hideGiftPanel();
            attentionHintDialog.setContent(roomModel.getDynamicInfo().getUserInfo().getUserName(), roomModel.getDynamicInfo().getUserInfo().getAvatar(), R.string.video_attention_hint);
            attentionHintDialog.show(rootView);
            attentionHintDialog.setOnAttentionClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    Analytics.logEvent(getManager().getActivity(), "small_video_reward_attention_attention_click");
                    attentionHintDialog.dismiss();
                    Analytics.logEvent(getManager().getActivity(), "Small_video_details_focus_click");
                    // Posts message 10019 with the author uid to the manager.
                    getManager().sendMessage(getManager().obtainMessage(10019, roomModel.getDynamicInfo().getUid()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Insert failures are only logged, in which case the hint can show again for this
            // author.
            try {
                DaoManager.getInstance().getVideoAttentionHintDao().insert(new VideoAttentionHint(roomModel.getDynamicInfo().getUid()));
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private AttentionPopView attentionHintDialog;


    private LiveDiamondDialog diamondDialog;

    /**
     * Reuses one dialog fragment. It is removed and then added in a separate transaction, because
     * adding a fragment instance that is already added throws. Both commits allow state loss so
     * they do not throw after the activity has saved its state.
     */
    public void showDiamondDialog(long amount) {
        if (diamondDialog == null) {
            diamondDialog = LiveDiamondDialog.newInstance(getManager());
        }

        diamondDialog.setModel(new LiveDiamondModel(amount));
        diamondDialog.setUserId(roomModel.getDynamicInfo().getUserInfo().getUid());

        getManager().getActivity().getSupportFragmentManager().beginTransaction().remove(diamondDialog).commitAllowingStateLoss();
        FragmentTransaction transaction = getManager().getActivity().getSupportFragmentManager().beginTransaction();
        LiveDiamondDialog dialog = diamondDialog;
        FragmentTransaction addTransaction = transaction.add(dialog, "diamonddialog");
        VdsAgent.onFragmentTransactionAdd(transaction, dialog, "diamonddialog", addTransaction);
        addTransaction.commitAllowingStateLoss();
    }

    /**
     * Lets the host react when the gift panel opens or closes; isShow is true on open.
     */
    public interface OnGiftPanelListener {
        void onPanelVisibilityChanged(boolean isShow);
    }
}
