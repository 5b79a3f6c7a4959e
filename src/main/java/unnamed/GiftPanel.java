package unnamed;

import androidx.collection.LongSparseArray;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's gift flow: the gift messages (gifts, red packets) queued in the order they are to be
 * shown, while the flow is enabled, and the gift a notice or a web page asks the user to send.
 * Playing a queued gift's animation is the animation views' work.
 */
public class GiftPanel extends GiftFlowHandler {

    private final List<AnchorEvent> flow = new ArrayList<>();
    private LongSparseArray<GiftModel> giftCache = new LongSparseArray<>();
    private LiveRedpacInfo redpacInfo;
    private RedPacketResult redPacketResult;
    private PP_SHARE_CHANNEL shareChannel;
    /** The gift a notice asked the user to send, null when none is asked for. */
    private GiftModel requestedGift;
    private boolean enabled = true;

    public GiftPanel(FragmentPresenter2 manager) {
        super(manager);
    }

    private void enqueue(AnchorEvent event) {
        if (enabled && event != null) {
            flow.add(event);
        }
    }

    @Override
    public void onGiftMsg(AnchorEvent event) {
        enqueue(event);
    }

    @Override
    public void handleGiftRequest(AnchorEvent event) {
        if (event != null && event.getGift() != null) {
            requestedGift = event.getGift();
        }
    }

    @Override
    public void handleGiftRequest(GiftWebEvent event) {
        requestedGift = null;
    }

    @Override
    public void dispatchRedpackFlow(AnchorEvent event, boolean fromSelf) {
        if (event != null && event.getRedpacInfo() == null) {
            event.setRedpacInfo(redpacInfo);
        }
        enqueue(event);
    }

    /** The user followed the host from a gift prompt: a follow request is no more asked for. */
    @Override
    public void onFollowResult(FollowEvent event) {
        requestedGift = null;
    }

    @Override
    public void onConfigInfo(RoomConfigInfoModel configInfo, LongSparseArray<GiftModel> giftCache) {
        setGiftCache(giftCache);
    }

    @Override
    public void setGiftCache(LongSparseArray<GiftModel> giftCache) {
        this.giftCache = giftCache == null ? new LongSparseArray<>() : giftCache;
    }

    @Override
    public void onShareChannel(PP_SHARE_CHANNEL channel) {
        this.shareChannel = channel;
    }

    @Override
    public void bindRedpacInfo(LiveRedpacInfo redpacInfo) {
        this.redpacInfo = redpacInfo;
    }

    @Override
    public void handleGift(AnchorEvent event) {
        handleGift(event, false);
    }

    /** A gift message; one whose gift is not in the room's gift list yet is looked up there. */
    @Override
    public void handleGift(AnchorEvent event, boolean fromChat) {
        if (event != null && event.getGift() == null && event.getGiftMsg() != null) {
            event.setGift(giftCache.get(event.getGiftMsg().getGiftId()));
        }
        enqueue(event);
    }

    @Override
    public void onRedPacketResult(RedPacketResult result) {
        this.redPacketResult = result;
    }

    @Override
    public void addGiftMessage(AnchorEvent event, boolean fromSelf) {
        enqueue(event);
    }

    /** A disabled flow drops what it queued and takes no more gifts. */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            flow.clear();
        }
    }

    @Override
    public void reset() {
        flow.clear();
        requestedGift = null;
        super.reset();
    }

    /** The next gift message to show, removed from the flow; null when the flow is empty. */
    public AnchorEvent poll() {
        return flow.isEmpty() ? null : flow.remove(0);
    }
}
