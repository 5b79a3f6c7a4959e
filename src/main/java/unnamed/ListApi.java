package unnamed;

/** The hosts the app suggests to follow. */
public interface ListApi {

    void requestList(NetworkCallbacks.SuccessCallback<RankingSuggestResult> listener, NetworkCallbacks.ErrorCallback errorListener);
}
