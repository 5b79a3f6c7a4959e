package unnamed;

/**
 * The pending protocol requests of a page. ProtoApiClient sends each request on its own, with no
 * page tag to group it by, so a page's leaving has no group to cancel: the answers of a left page
 * arrive and are dropped by the page's own checks.
 */
public final class ProtoRequester {

    private ProtoRequester() {
    }

    public static void cancelRequests(String tag) {
        Logger.d("ProtoRequester", "cancelRequests tag = " + tag);
    }
}
