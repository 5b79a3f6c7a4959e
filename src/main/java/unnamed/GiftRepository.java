/*
 * Declares the server calls behind the gift panels: the gift lists (all gifts, by label, in short
 * form, the user's pack and the host's list), the gifto balance, the gift sends for each channel,
 * and a check before sending. Each call answers through its success callback with a model that
 * carries the server's result code, plus the list or send data when that code is a success.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MallGiftLabelList;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.MallGiftListHost;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallGiftSmallVideoSend;
import com.ixdevex.uplive.proto.MallMultiGiftBatchSend;
import com.ixdevex.uplive.proto.MallMultiGiftSend;
import com.ixdevex.uplive.proto.PackGiftSend;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftSend;

/** The gift lists and gift sends as the server serves them (see {@link GiftRepositoryImpl}). */
public interface GiftRepository {

    /** The full list of gifts, kept in the local gift table too. */
    void requestGiftList(NetworkCallbacks.SuccessCallback<GiftListData> callback, NetworkCallbacks.ErrorCallback error);

    /**
     * The gifts of one scene grouped by label; a good answer is also cached under the request's
     * scene.
     */
    void requestGiftLabelList(MallGiftLabelList.Request request, NetworkCallbacks.SuccessCallback<GiftListData> callback,
            NetworkCallbacks.ErrorCallback error);

    /**
     * The short form of the label list: besides the parsed gifts, the answer holds every label's
     * gift ids in label order, and is cached too.
     */
    void requestGiftLabelSimple(MallGiftLabelListSimple.Request request, NetworkCallbacks.SuccessCallback<GiftListData> callback,
            NetworkCallbacks.ErrorCallback error);

    /**
     * Takes no request: the user's pack as one slot per grid, with its gift, amount and expiry
     * time, plus the gift models and the server's time.
     */
    void requestPackGiftList(NetworkCallbacks.SuccessCallback<PackInfo> callback, NetworkCallbacks.ErrorCallback error);

    /**
     * The host's gift list for this request, as gift models only.
     */
    void requestPackGiftListHost(MallGiftListHost.Request request, NetworkCallbacks.SuccessCallback<PackGiftResponse> callback,
            NetworkCallbacks.ErrorCallback error);

    /**
     * The callback gets the unpacked answer itself, or null when the call failed.
     */
    void requestGiftoBalance(GiftoMallBalanceInfo.Request request,
            NetworkCallbacks.SuccessCallback<GiftoMallBalanceInfo.Response> callback, NetworkCallbacks.ErrorCallback error);

    /** Sends a gift paid with diamonds, to the endpoint given. */
    void requestGiftBuy(MallGiftSend.Request request, String url, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error);

    void requestGiftForLive(MallMultiGiftSend.Request request, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error);

    void requestGiftForMulti(MallMultiGiftBatchSend.Request request, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error);

    void requestPackBuy(PackGiftSend.Request request, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error);

    /**
     * Takes the whole item rather than a request; the item's pack multi request is what gets sent.
     */
    void requestPackMultiGiftBatch(GiftItem item, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error);

    void requestGiftoSend(GiftoMallGiftSend.Request request, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error);

    /** Sends the gifto gift of this id to the current receiver. */
    void requestGiftGifto(long giftoId, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error);

    void requestGiftForVideo(MallGiftSmallVideoSend.Request request, NetworkCallbacks.SuccessCallback<BuyResponse> callback,
            NetworkCallbacks.ErrorCallback error);

    /** Whether the user may send gifts now; the answer's code tells. */
    void requestGiftBuyVerify(Object request, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback,
            NetworkCallbacks.ErrorCallback error);
}
