package unnamed;

import com.ixdevex.uplive.proto.DynamicInfoOuterClass;

/** The server's answer to a published post: the post as added (its rid and review status). */
public class FeedPublishResponse {

    private final Dynamic dynamic;

    public FeedPublishResponse(DynamicInfoOuterClass.DynamicInfo info, String shareInfo) {
        this.dynamic = new Dynamic(info.getRid(), info.getStatus(), shareInfo);
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    /** The added post: review status 0 passed, 1 under review (DynamicInfo.status). */
    public static class Dynamic {
        private final long rid;
        private final int reviewStatus;
        private final String dynamicShareInfo;

        public Dynamic(long rid, int reviewStatus, String dynamicShareInfo) {
            this.rid = rid;
            this.reviewStatus = reviewStatus;
            this.dynamicShareInfo = dynamicShareInfo;
        }

        public long getRid() {
            return rid;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public String getDynamicShareInfo() {
            return dynamicShareInfo;
        }
    }
}
