package unnamed;

import com.ixdevex.uplive.proto.RankingHostSuggest;

/**
 * Asks the server for hosts to suggest to the user; refresh asks again as the last request did.
 */
public class RequestManager {
    private final HomeSplashManager manager;
    private int count;

    public RequestManager(HomeSplashManager manager) {
        this.manager = manager;
    }

    /** @param type the suggestion list (-1 for the home screen's) @param count how many hosts */
    public void request(int type, int count) {
        this.count = count;
        new FeedNetApi(manager.getContext()).fetchRankingHostSuggest(RankingHostSuggest.Request.newBuilder().setCount(count).build(),
                result -> Logger.d("RequestManager", "host suggestions type " + type + " code " + result.code), null);
    }

    public void refresh() {
        request(-1, count);
    }
}
