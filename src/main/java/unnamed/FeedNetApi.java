/*
 * Each feed call becomes one ProtoApiClient.request with three parts: the caller's protobuf
 * request, an APIConfigs URL, and a converter that turns the server's ResultResponse.Result into
 * the callback's type. Feeds answered with an AdConfig share one route through feed(), whose
 * converter is LiveFeedParser.INSTANCE. The user lists use UsersParser.INSTANCE, and the other
 * calls convert inline, gating on ok() and, for packed answers, on the Any's type before
 * unpacking. The two party loaders fill the AdConfig the caller passes in, through
 * handlePartyResult or handleHayaPartyResult, and return that same object. The only state is the
 * Context given at construction, which goes with every request.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.Message;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.model.json.SocialHotMessage;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.CountryLiveList;
import com.ixdevex.uplive.proto.FeedActivityBannerList;
import com.ixdevex.uplive.proto.FeedFollowList;
import com.ixdevex.uplive.proto.FeedHayaPartyList;
import com.ixdevex.uplive.proto.FeedHotList;
import com.ixdevex.uplive.proto.FeedLableList;
import com.ixdevex.uplive.proto.FeedLatestCountryList;
import com.ixdevex.uplive.proto.FeedLatestNewList;
import com.ixdevex.uplive.proto.FeedMergeList;
import com.ixdevex.uplive.proto.FeedMultipleLiveList;
import com.ixdevex.uplive.proto.FeedNearList;
import com.ixdevex.uplive.proto.FeedPartyList;
import com.ixdevex.uplive.proto.FeedPublicRechargeList;
import com.ixdevex.uplive.proto.FeedVoiceList;
import com.ixdevex.uplive.proto.LocalHotList;
import com.ixdevex.uplive.proto.MultiliveChat;
import com.ixdevex.uplive.proto.RankingHostSuggest;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserFeedList;
import com.ixdevex.uplive.proto.UserSearchNearby;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feed API over the network: each call sends its request to its URL of APIConfigs. The
 * success callback gets the answer whatever its code, the error callback a request that failed on
 * the way. Feeds answer with an AdConfig (the one given for the party feeds), lists and maps with
 * their values, only when the code is success (null otherwise); the config and suggested hosts
 * answer with their result code.
 */
public class FeedNetApi implements FeedApi {

    /**
     * The instance keeps this for its whole life and hands it to every ProtoApiClient.request
     * call. It is the only field, so repeated calls share nothing else.
     */
    private final Context context;

    public FeedNetApi(Context context) {
        this.context = context;
    }

    /**
     * Only SC_SUCCESS counts as success, and every other code is treated as a refusal. The result
     * must be non-null, since getCode is called on it directly.
     */
    private static boolean ok(ResultResponse.Result result) {
        return result.getCode() == ResultResponse.Code.SC_SUCCESS;
    }

    /**
     * This is the shared route for every feed whose answer becomes an AdConfig through
     * LiveFeedParser.INSTANCE. ok() is not applied on this route, so how a refused code is turned
     * into a value is left to that parser.
     */
    private void feed(Message request, String url, NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        ProtoApiClient.request(context, request, url, LiveFeedParser.INSTANCE, onSuccess, onError);
    }

    @Override
    public void fetchConfig(NetworkCallbacks.SuccessCallback<ConfigResult> onSuccess) {
        // The request body and the error callback are both null, so the call sends no parameters
        // and the caller has no failure path of its own. The converter copies only the code into a
        // fresh ConfigResult, so refusals reach the success callback as well.
        ProtoApiClient.request(context, null, APIConfigs.configInfoGetUrl(), result -> {
            ConfigResult config = new ConfigResult();
            config.code = result.getCode();
            return config;
        }, onSuccess, null);
    }

    @Override
    public void fetchStringConfig(NetworkCallbacks.SuccessCallback<String> onSuccess) {
        // Same URL as fetchConfig, but the raw bytes of the packed Any's value are decoded as
        // UTF-8 text without looking at the Any's type URL. A refused answer gives null.
        ProtoApiClient.request(context, null, APIConfigs.configInfoGetUrl(),
                result -> ok(result) ? result.getData().getValue().toStringUtf8() : null, onSuccess, null);
    }

    @Override
    public void fetchHotFeed(int fragmentType, RequestContext requestContext, FeedHotList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        // Like every feed() caller, this feed gets its AdConfig built by the parser. The party
        // loaders below are different: they fill the AdConfig the caller hands in.
        feed(request, APIConfigs.feedHotListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchActivityBanners(FeedActivityBannerList.Request request,
            NetworkCallbacks.SuccessCallback<List<BannerModel2>> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        // Parses the Any's value bytes straight into FeedActivityBannerList.Response instead of
        // using is/unpack. parseFrom can throw InvalidProtocolBufferException inside the lambda,
        // so the converter type must declare that checked exception.
        ProtoApiClient.request(context, request, APIConfigs.activityBannerListUrl(),
                result -> ok(result) ? bannerZones(FeedActivityBannerList.Response.parseFrom(result.getData().getValue())) : null,
                onSuccess, onError);
    }

    @Override
    public void fetchMultiliveChat(MultiliveChat.Request request,
            NetworkCallbacks.SuccessCallback<HashMap<Long, List<SocialHotMessage>>> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        ProtoApiClient.request(context, request, APIConfigs.multiliveChatMsgUrl(),
                result -> ok(result) ? new HashMap<Long, List<SocialHotMessage>>() : null, onSuccess, onError);
    }

    @Override
    public void fetchLocalHot(LocalHotList.Request request, NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.localHotListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchMultipleLiveFeed(FeedMultipleLiveList.Request request, NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.multipleLiveListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchPublicRecharge(List<Long> uidList, FeedPublicRechargeList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.publicRechargeListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchVoiceFeed(List<Long> followIds, FeedVoiceList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.feedVoiceListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchFollowFeed(int recomm, FeedFollowList.Request request, NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.feedFollowListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchRankingHostSuggest(RankingHostSuggest.Request request,
            NetworkCallbacks.SuccessCallback<RankingSuggestResult> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        ProtoApiClient.request(context, request, APIConfigs.followRecommendListUrl(), result -> {
            RankingSuggestResult suggest = new RankingSuggestResult();
            // The code is copied whatever it is, so the caller can tell a refusal from a transport
            // failure.
            suggest.code = result.getCode();
            // Users are converted only on SC_SUCCESS. Otherwise they stay as a new
            // RankingSuggestResult leaves them.
            if (ok(result)) {
                suggest.setUsers(UsersParser.INSTANCE.convert(result));
            }
            return suggest;
        }, onSuccess, onError);
    }

    @Override
    public void loadHayaPartyFeed(Map<Long, Integer> bannerMap, AdConfig adConfig, int fragmentType,
            RequestContext requestContext, FeedHayaPartyList.Request request, NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        // Two checks gate the converter: the code must be SC_SUCCESS and the Any must pack
        // FeedHayaPartyList.Response. If either fails the converter yields null, and the caller's
        // AdConfig is left untouched.
        ProtoApiClient.request(context, request, APIConfigs.hayaPartyListUrl(), result -> {
            if (!ok(result) || !result.getData().is(FeedHayaPartyList.Response.class)) {
                return null;
            }
            handleHayaPartyResult(result.getData().unpack(FeedHayaPartyList.Response.class), adConfig, fragmentType,
                    bannerMap, requestContext);
            // The converter's value is the very AdConfig instance the caller passed in, now filled
            // in place, not a copy.
            return adConfig;
        }, onSuccess, onError);
    }

    @Override
    public void loadPartyFeed(Map<Long, Integer> bannerMap, AdConfig adConfig, int fragmentType,
            RequestContext requestContext, FeedPartyList.Request request, NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        // Same gate as the haya party loader, but checked against FeedPartyList.Response and
        // served from the party-list URL.
        ProtoApiClient.request(context, request, APIConfigs.feedPartyListUrl(), result -> {
            if (!ok(result) || !result.getData().is(FeedPartyList.Response.class)) {
                return null;
            }
            handlePartyResult(result.getData().unpack(FeedPartyList.Response.class), adConfig, fragmentType, bannerMap,
                    requestContext);
            return adConfig;
        }, onSuccess, onError);
    }

    @Override
    public void fetchLatestNewFeed(List<Long> followUserIds, FeedLatestNewList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.getLatestNewListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchLatestCountryFeed(FeedLatestCountryList.Request request,
            NetworkCallbacks.SuccessCallback<FeedLatestCountryList.Response> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        // Unlike the other feeds, this one hands over the unpacked response itself. The value is
        // null when the answer is refused or when the Any holds another type.
        ProtoApiClient.request(context, request, APIConfigs.getLatestCountryListUrl(),
                result -> ok(result) && result.getData().is(FeedLatestCountryList.Response.class)
                        ? result.getData().unpack(FeedLatestCountryList.Response.class) : null, onSuccess, onError);
    }

    @Override
    public void fetchCountryLiveList(RequestContext requestContext, CountryLiveList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.countryLiveListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchNearFeed(RequestContext mState, FeedNearList.Request request, NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.feedNearListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchLabelFeed(RequestContext mState, FeedLableList.Request request, NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.launchUserLabelListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchMergedFeed(RequestContext requestContext, List<String> keys, FeedMergeList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        feed(request, APIConfigs.feedMergeListUrl(), onSuccess, onError);
    }

    @Override
    public void fetchUserFeed(UserFeedList.Request request, NetworkCallbacks.SuccessCallback<List<FollowUserModel>> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        // UsersParser.INSTANCE is the converter itself here and in searchNearbyUsers, producing
        // the List<FollowUserModel> the callback expects. ok() is not applied, so refused codes
        // are handled however that parser handles them.
        ProtoApiClient.request(context, request, APIConfigs.userFeedListUrl(), UsersParser.INSTANCE, onSuccess, onError);
    }

    @Override
    public void searchNearbyUsers(UserSearchNearby.Request request, NetworkCallbacks.SuccessCallback<List<FollowUserModel>> onSuccess,
            NetworkCallbacks.ErrorCallback onError) {
        ProtoApiClient.request(context, request, APIConfigs.nearbySearchUrl(), UsersParser.INSTANCE, onSuccess, onError);
    }

    /**
     * Server order is kept: one BannerModel2 per zone, each holding its banners in order. For
     * example, zone A with 3 banners and zone B with none give a two-element list whose second
     * entry has an empty banner list. An answer without zones gives an empty list, never null.
     */
    private static List<BannerModel2> bannerZones(FeedActivityBannerList.Response response) {
        List<BannerModel2> zones = new ArrayList<>();
        for (FeedActivityBannerList.Zone zone : response.getZonesList()) {
            List<BannerModel> banners = new ArrayList<>();
            for (FeedActivityBannerList.Banner banner : zone.getBannersList()) {
                BannerModel model = new BannerModel();
                model.setType(banner.getType());
                model.setJump(banner.getJump());
                model.setImage(banner.getImage());
                banners.add(model);
            }
            zones.add(new BannerModel2(zone.getId(), zone.getTitle(), banners));
        }
        return zones;
    }

    /** The party rooms of the answer become the rows of the list's cache, with whether more follow. */
    @Override
    public void handlePartyResult(FeedPartyList.Response response, AdConfig cache, int fragmentType,
            Map<Long, Integer> bannerMap, RequestContext requestContext) {
        // A fresh list is built on each call, so the cache's earlier rows are replaced, not
        // appended to.
        List<com.ixdevex.uplive.model.db.LiveListModel> rows = new ArrayList<>();
        for (com.ixdevex.uplive.proto.LiveDetailInfoOuterClass.LiveDetailInfo info : response.getLivesList()) {
            rows.add(LiveFeedParser.toModel(info));
        }
        // For example, a response with 2 lives and hasMore true leaves the cache holding exactly
        // those 2 rows with hasMore true. An answer with no lives leaves an empty list.
        cache.setLiveList(rows);
        cache.setHasMore(response.getHasMore());
    }

    /** The party rooms of the answer become the rows of the list's cache, with whether more follow. */
    @Override
    public void handleHayaPartyResult(FeedHayaPartyList.Response response, AdConfig cache, int fragmentType,
            Map<Long, Integer> bannerMap, RequestContext requestContext) {
        // Same mapping as handlePartyResult, applied to the haya party answer: each LiveDetailInfo
        // goes through LiveFeedParser.toModel, in server order.
        List<com.ixdevex.uplive.model.db.LiveListModel> rows = new ArrayList<>();
        for (com.ixdevex.uplive.proto.LiveDetailInfoOuterClass.LiveDetailInfo info : response.getLivesList()) {
            rows.add(LiveFeedParser.toModel(info));
        }
        cache.setLiveList(rows);
        cache.setHasMore(response.getHasMore());
    }
}
