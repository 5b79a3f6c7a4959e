package unnamed;

import android.content.Context;

import com.ixdevex.uplive.proto.RankingHostSuggest;

/** The hosts to follow, as the feed API asks the server for them. */
public class ListApiImpl extends BaseApiRepository implements ListApi {

    public ListApiImpl(Context context) {
        super(context);
    }

    @Override
    public void requestList(NetworkCallbacks.SuccessCallback<RankingSuggestResult> listener, NetworkCallbacks.ErrorCallback errorListener) {
        new FeedNetApi(context).fetchRankingHostSuggest(RankingHostSuggest.Request.getDefaultInstance(), listener, errorListener);
    }
}
