package unnamed;

import com.ixdevex.uplive.proto.MallGiftLabelList;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;

/**
 * A request for the gift panel's list: either the full label list or the simple one (labels
 * with gift ids), whether a cached copy may be shown first, and a tag that names the caller.
 */
public class GiftRequest {

    private int type;
    private MallGiftLabelList.Request labelRequest;
    private MallGiftLabelListSimple.Request simpleRequest;
    private boolean dbCacheEnabled = true;
    private String tag;

    public GiftRequest() {
    }

    public GiftRequest(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public MallGiftLabelList.Request getLabelRequest() {
        return labelRequest;
    }

    public void setLabelRequest(MallGiftLabelList.Request labelRequest) {
        this.labelRequest = labelRequest;
    }

    public MallGiftLabelListSimple.Request getSimpleRequest() {
        return simpleRequest;
    }

    public void setSimpleRequest(MallGiftLabelListSimple.Request simpleRequest) {
        this.simpleRequest = simpleRequest;
    }

    public boolean isDbCacheEnabled() {
        return dbCacheEnabled;
    }

    public void setDbCacheEnabled(boolean dbCacheEnabled) {
        this.dbCacheEnabled = dbCacheEnabled;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "GiftRequest{label=" + labelRequest + ", simple=" + simpleRequest + ", tag=" + tag + "}";
    }
}
