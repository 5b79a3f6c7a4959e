package unnamed;

import com.ixdevex.uplive.proto.MallGiftLabelListSimple;

/** A request for the gift labels of a scene, and whether the full list is wanted (else the short one). */
public class GiftLabelQuery {

    private MallGiftLabelListSimple.Request request;
    private boolean flag;

    public MallGiftLabelListSimple.Request getRequest() {
        return request;
    }

    public void setRequest(MallGiftLabelListSimple.Request request) {
        this.request = request;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
