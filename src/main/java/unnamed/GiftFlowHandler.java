package unnamed;

import androidx.collection.LongSparseArray;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;

/**
 * The part of the room that the room hands every gift, red packet and gift request to (the room's
 * gift panel is one). The room keeps it among its parts and calls these steps of the gift flow.
 */
public abstract class GiftFlowHandler extends BaseDanmakuFragment {

    public GiftFlowHandler(FragmentPresenter2 manager) {
        super(manager);
    }

    /** A gift message of the room (sent by anyone) to show. */
    public abstract void onGiftMsg(AnchorEvent event);

    /** A system notice asking the user to send a gift. */
    public abstract void handleGiftRequest(AnchorEvent event);

    /** A web page asking to open the gift panel on a gift. */
    public abstract void handleGiftRequest(GiftWebEvent event);

    public abstract void dispatchRedpackFlow(AnchorEvent event, boolean fromSelf);

    public abstract void onFollowResult(FollowEvent event);

    public abstract void onConfigInfo(RoomConfigInfoModel configInfo, LongSparseArray<GiftModel> giftCache);

    public abstract void setGiftCache(LongSparseArray<GiftModel> giftCache);

    public abstract void onShareChannel(PP_SHARE_CHANNEL channel);

    public abstract void bindRedpacInfo(LiveRedpacInfo redpacInfo);

    public abstract void handleGift(AnchorEvent event);

    public abstract void handleGift(AnchorEvent event, boolean fromChat);

    public abstract void onRedPacketResult(RedPacketResult result);

    public abstract void addGiftMessage(AnchorEvent event, boolean fromSelf);

    public abstract void setEnabled(boolean enabled);
}
