package unnamed;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.json.RankHostModel;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.RankingPkHostRank;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the pages of a rank list and follows its users, answering RankListManager with its
 * messages: 13002 (first page, arg1 the page) or 13003 (a further page) with a ContributionEvent,
 * 10000 when a page fails; 10020 / 10021 for a follow that succeeded / failed.
 */
public class RankPresenter extends BaseEngine {

    private final UpFragmentPresenter manager;
    private final RankTypeModel model;
    private String periodType = RankListManager.RankPeriodType.CURRENT.toString();
    private int pageSize = 20;

    public RankPresenter(RankListManager manager) {
        this(manager, rankTypeModel(manager));
    }

    /** The requests of a list of the given rank type (a page of the ranks screen). */
    public RankPresenter(UpFragmentPresenter manager, RankTypeModel model) {
        super(manager);
        this.manager = manager;
        this.model = model;
    }

    /** The period listed (RankListManager.RankPeriodType: this one or the one before). */
    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The rank list the screen was opened with (the "rankTypeModel" extra); the anchors' list by default. */
    public static RankTypeModel rankTypeModel(UpFragmentPresenter presenter) {
        RankTypeModel model = presenter.activity == null ? null
                : presenter.activity.getIntent().getParcelableExtra("rankTypeModel");
        if (model == null) {
            model = new RankTypeModel();
            model.setRankType(RankListManager.RankType.ANCHOR.toString());
        }
        return model;
    }

    /** A page of the list of the given date type; countryCode narrows it to a country when given. */
    public void loadRankList(int page, RankListManager.RankDateType dateType, String countryCode) {
        String rankType = model.getType();
        if (RankListManager.RankType.PK.toString().equals(rankType)) {
            loadPkRank(page, dateType);
            return;
        }
        RankingList.Request request = RankingList.Request.newBuilder().setRankType(rankType)
                .setDateType(dateType.toString()).setPeriodType(periodType)
                .setPage(page).setPageSize(pageSize).setUid(model.getUid()).build();
        ProtoApiClient.request(manager.getContext(), request, urlOf(rankType), RankPresenter::toEvent,
                (NetworkCallbacks.SuccessCallback<ContributionEvent>) event ->
                manager.sendMessage(manager.obtainMessage(page <= 1 ? 13002 : 13003, page, 0, event)),
                error -> sendEmptyMessage(10000));
    }

    /** A page of the PK list: the hosts by the PKs they won, each row with its PK host info. */
    private void loadPkRank(int page, RankListManager.RankDateType dateType) {
        RankingPkHostRank.Request request = RankingPkHostRank.Request.newBuilder().setDateType(dateType.toString())
                .setPage(page).setPageSize(pageSize).build();
        ProtoApiClient.request(manager.getContext(), request, APIConfigs.pkHostRankUrl(), result -> {
            RankingPkHostRank.Response response = GiftRepositoryImpl.dataOf(result, RankingPkHostRank.Response.class);
            if (response == null) {
                throw new IllegalStateException("PK rank refused: " + result.getCode());
            }
            List<RankItem> items = new ArrayList<>();
            for (RankingPkHostRank.HostInfo host : response.getHostsList()) {
                RankItem item = new RankItem();
                item.setPkHostInfo(host);
                items.add(item);
            }
            return new ContributionEvent(items);
        }, (NetworkCallbacks.SuccessCallback<ContributionEvent>) event ->
                manager.sendMessage(manager.obtainMessage(page <= 1 ? 13002 : 13003, page, 0, event)),
                error -> sendEmptyMessage(10000));
    }

    /** A rank list answer as the rank items it holds; a refused answer throws. */
    static ContributionEvent toEvent(ResultResponse.Result result) throws Exception {
        if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(RankingList.Response.class)) {
            throw new IllegalStateException("rank list refused: " + result.getCode());
        }
        List<RankItem> items = new ArrayList<>();
        for (RankingList.RankUser user : result.getData().unpack(RankingList.Response.class).getUsersList()) {
            RankHostModel host = new RankHostModel();
            host.setUid(user.getUid());
            host.setUsername(user.getUsername());
            host.setAvatar(user.getAvatar());
            host.setGender(user.getGender());
            host.setGrade(user.getGrade());
            host.setVipLevel(user.getVipLevel());
            host.setOfficialAuth(user.getOfficialAuth());
            host.setMoneyAmount(user.getAmount());
            RankItem item = new RankItem();
            item.setHost(host);
            items.add(item);
        }
        return new ContributionEvent(items);
    }

    /** The hosts' lists rank what users received, the wealth and game lists what they sent, the rest a user's contributors. */
    private static String urlOf(String rankType) {
        if (RankListManager.RankType.WEALTH.toString().equals(rankType) || RankListManager.RankType.GAME.toString().equals(rankType)) {
            return APIConfigs.rankingUserSendUrl();
        }
        if (RankListManager.RankType.CONTRIBUTION.toString().equals(rankType) || RankListManager.RankType.FANS.toString().equals(rankType)
                || RankListManager.RankType.GUARDIAN.toString().equals(rankType)) {
            return APIConfigs.rankingContributionUrl();
        }
        return APIConfigs.hostReceiveRankUrl();
    }

    public void followRankItem(RankItem item) {
        if (item != null && item.getHost() != null) {
            followUser(item.getHost().getUid());
        }
    }

    public void followUser(Long uid) {
        ProtoApiClient.request(manager.getContext(), FollowUserAdd.Request.newBuilder().setFuid(uid).build(),
                APIConfigs.followAddUrl(), ResultResponse.Result::getCode,
                (NetworkCallbacks.SuccessCallback<ResultResponse.Code>) code -> {
                    if (code == ResultResponse.Code.SC_SUCCESS) {
                        sendEmptyMessage(10020);
                    } else {
                        sendEmptyMessage(10021);
                    }
                }, error -> sendEmptyMessage(10021));
    }
}
