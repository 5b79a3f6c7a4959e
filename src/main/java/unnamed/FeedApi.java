package unnamed;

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
import com.ixdevex.uplive.proto.UserFeedList;
import com.ixdevex.uplive.proto.UserSearchNearby;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares the feed, banner, chat, user-search and config network calls. Every method returns void
 * and reports through NetworkCallbacks: fetchConfig and fetchStringConfig take only a success
 * callback, the two handle methods take none, and every other call takes both a success and an
 * error callback. Most feed lists arrive as AdConfig, each call taking a protobuf Request built by
 * the caller.
 */
public interface FeedApi {

    /**
     * No error callback is taken, so a caller cannot observe a failure through this method.
     */
    void fetchConfig(
            NetworkCallbacks.SuccessCallback<ConfigResult> onSuccess
    );

    /**
     * Same shape as fetchConfig, but the result arrives as a raw String.
     */
    void fetchStringConfig(
            NetworkCallbacks.SuccessCallback<String> onSuccess
    );

    /**
     * Besides the request it takes the caller's fragment type and RequestContext;
     * fetchCountryLiveList, fetchNearFeed, fetchLabelFeed, fetchMergedFeed and the two party
     * loaders take a RequestContext too.
     */
    void fetchHotFeed(
            int fragmentType,
            RequestContext requestContext,
            FeedHotList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * The banner result arrives as a list of BannerModel2, not as AdConfig.
     */
    void fetchActivityBanners(
            FeedActivityBannerList.Request request,
            NetworkCallbacks.SuccessCallback<List<BannerModel2>> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * The result maps each Long key to its own list of SocialHotMessage.
     */
    void fetchMultiliveChat(
            MultiliveChat.Request request,
            NetworkCallbacks.SuccessCallback<HashMap<Long, List<SocialHotMessage>>> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    void fetchLocalHot(
            LocalHotList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    void fetchMultipleLiveFeed(
            FeedMultipleLiveList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * Takes an explicit list of user ids beside the request, as fetchVoiceFeed and
     * fetchLatestNewFeed do with their id lists.
     */
    void fetchPublicRecharge(
            List<Long> uidList,
            FeedPublicRechargeList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    void fetchVoiceFeed(
            List<Long> followIds,
            FeedVoiceList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * recomm is an int passed apart from the request.
     */
    void fetchFollowFeed(
            int recomm,
            FeedFollowList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * Suggestions arrive as RankingSuggestResult rather than AdConfig.
     */
    void fetchRankingHostSuggest(
            RankingHostSuggest.Request request,
            NetworkCallbacks.SuccessCallback<RankingSuggestResult> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * Like loadPartyFeed, it takes a banner map and an AdConfig besides the request;
     * handleHayaPartyResult takes the same pair, fragment type and RequestContext together with a
     * response.
     */
    void loadHayaPartyFeed(
            Map<Long, Integer> bannerMap,
            AdConfig adConfig,
            int fragmentType,
            RequestContext requestContext,
            FeedHayaPartyList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    void loadPartyFeed(
            Map<Long, Integer> bannerMap,
            AdConfig adConfig,
            int fragmentType,
            RequestContext requestContext,
            FeedPartyList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    void fetchLatestNewFeed(
            List<Long> followUserIds,
            FeedLatestNewList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * The only feed call whose success callback receives the raw protobuf Response.
     */
    void fetchLatestCountryFeed(
            FeedLatestCountryList.Request request,
            NetworkCallbacks.SuccessCallback<FeedLatestCountryList.Response> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    void fetchCountryLiveList(RequestContext requestContext, CountryLiveList.Request request,
                              NetworkCallbacks.SuccessCallback<AdConfig> onSuccess, NetworkCallbacks.ErrorCallback onError);

    void fetchNearFeed(
            RequestContext mState,
            FeedNearList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    void fetchLabelFeed(
            RequestContext mState,
            FeedLableList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * keys is a list of strings sent alongside the merged request.
     */
    void fetchMergedFeed(
            RequestContext requestContext,
            List<String> keys,
            FeedMergeList.Request request,
            NetworkCallbacks.SuccessCallback<AdConfig> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * This call and searchNearbyUsers deliver users as FollowUserModel lists.
     */
    void fetchUserFeed(
            UserFeedList.Request request,
            NetworkCallbacks.SuccessCallback<List<FollowUserModel>> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    void searchNearbyUsers(
            UserSearchNearby.Request request,
            NetworkCallbacks.SuccessCallback<List<FollowUserModel>> onSuccess,
            NetworkCallbacks.ErrorCallback onError
    );

    /**
     * Takes an already received party Response with the cache, fragment type, banner map and
     * RequestContext; it returns nothing and takes no callback.
     */
    void handlePartyResult(
            FeedPartyList.Response response,
            AdConfig cache,
            int fragmentType,
            Map<Long, Integer> bannerMap,
            RequestContext requestContext
    );

    /**
     * Counterpart of handlePartyResult for a FeedHayaPartyList response.
     */
    void handleHayaPartyResult(
            FeedHayaPartyList.Response response,
            AdConfig cache,
            int fragmentType,
            Map<Long, Integer> bannerMap,
            RequestContext requestContext
    );
}
