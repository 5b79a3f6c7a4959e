package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.UserFeedList;
import com.ixdevex.uplive.proto.UserSearchNearby;

import java.util.List;

/**
 * Loads the users of a label for its page and reports to the page's presenter: 10506 with the users,
 * 10505 when there are none, 10000 when the request failed.
 */
public class LanguageLabelPresenter extends BaseEngine {

    private final FeedApi feedApi;

    public LanguageLabelPresenter(UpFragmentPresenter pageView) {
        super(pageView);
        feedApi = new FeedNetApi(pageView.getContext());
    }

    /** The users of a country (countryKey) or of a language (languageKey). */
    public void requestByType(UserFeedList.Type type, String countryKey, String languageKey) {
        UserFeedList.Request request = UserFeedList.Request.newBuilder().setType(type)
                .setCountryCode(countryKey == null ? "" : countryKey).setLanguageCode(languageKey == null ? "" : languageKey).build();
        feedApi.fetchUserFeed(request, usersFound(), failed());
    }

    /** The users around a location given as {"lat":..,"lng":..}; "{}" (no location) finds none. */
    public void requestByLocation(String locationJson) {
        UserSearchNearby.Request.Builder request = UserSearchNearby.Request.newBuilder();
        if (!TextUtils.isEmpty(locationJson)) {
            JsonObject json = new JsonParser().parse(locationJson).getAsJsonObject();
            if (json.has("lat") && json.has("lng")) {
                request.setLatitude(json.get("lat").getAsDouble()).setLongitude(json.get("lng").getAsDouble());
            }
        }
        feedApi.searchNearbyUsers(request.build(), usersFound(), failed());
    }

    private NetworkCallbacks.SuccessCallback<List<FollowUserModel>> usersFound() {
        return new NetworkCallbacks.SuccessCallback<List<FollowUserModel>>() {
            @Override
            public void onSuccess(List<FollowUserModel> users) {
                if (users == null || users.isEmpty()) {
                    sendEmptyMessage(10505);
                } else {
                    sendMessage(10506, users);
                }
            }
        };
    }

    private NetworkCallbacks.ErrorCallback failed() {
        return new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                sendEmptyMessage(10000);
            }
        };
    }
}
