/*
 * Requests the suggested hosts through FeedNetApi, asking for SUGGESTED of them. Both callbacks go
 * straight to the caller.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.proto.RankingHostSuggest;

/** Asks for the nine hosts suggested to follow (the one-click follow's list). */
public class ListApiImpl implements ListApi {

    /**
     * The count set on every request, here 9.
     */
    static final int SUGGESTED = 9;
    private final FeedApi feedApi;

    public ListApiImpl(Context context) {
        feedApi = new FeedNetApi(context);
    }

    @Override
    public void requestList(NetworkCallbacks.SuccessCallback<RankingSuggestResult> onSuccess, NetworkCallbacks.ErrorCallback onError) {
        feedApi.fetchRankingHostSuggest(RankingHostSuggest.Request.newBuilder().setCount(SUGGESTED).build(), onSuccess, onError);
    }
}
