package unnamed;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;

/**
 * The gifts of a chat: the gift wallet balance, the gift labels and buying a gift for the chat's
 * user. Answers reach the presenter as messages (the codes below); a failed request as 10000.
 */
public class GiftHelper {

    public static final int MSG_BALANCE = 12001;
    public static final int MSG_LABELS = 12002;
    public static final int MSG_GIFT_SENT = 12003;
    public static final int MSG_GIFT_REFUSED = 12004;

    private final PresenterHost host;

    public GiftHelper(PresenterHost host) {
        this.host = host;
    }

    public void requestGiftBalance(long uid, boolean refresh) {
        ProtoApiClient.request(host.context, GiftoMallBalanceInfo.Request.newBuilder().setUid(uid).build(),
                APIConfigs.giftoBalanceInfoUrl(), result -> ChatMessageHelper.unpack(result, GiftoMallBalanceInfo.Response.class),
                response -> post(MSG_BALANCE, response), error -> host.sendEmptyMessage(10000));
    }

    /** The labels of the query's scene, from the full list or the short one. */
    public void getGiftLabelListOrSimple(GiftLabelQuery query) {
        ProtoApiClient.request(host.context, query.getRequest(), query.getFlag() ? APIConfigs.giftLabelListUrl() : APIConfigs.giftLabelSimpleUrl(),
                result -> ChatMessageHelper.unpack(result, MallGiftLabelListSimple.Response.class),
                response -> post(MSG_LABELS, response), error -> host.sendEmptyMessage(10000));
    }

    /** The labels of the chat's gifts. */
    public void requestGiftLabels() {
        GiftLabelQuery query = new GiftLabelQuery();
        query.setRequest(MallGiftLabelListSimple.Request.newBuilder().setScene(1).build());
        getGiftLabelListOrSimple(query);
    }

    public void buyGift(GiftData gift) {
        MallGiftSend.Request request = MallGiftSend.Request.newBuilder().setGiftId(gift.giftId).setAmount(gift.amount)
                .setRid(gift.receiverUid).setScene(1).build();
        ProtoApiClient.request(host.context, request, APIConfigs.giftSendUrl(), ResultResponse.Result::getCode,
                code -> host.sendMessage(host.obtainMessage(code == ResultResponse.Code.SC_SUCCESS ? MSG_GIFT_SENT : MSG_GIFT_REFUSED, code)),
                error -> host.sendEmptyMessage(10000));
    }

    private void post(int what, Object response) {
        if (response == null) {
            host.sendEmptyMessage(10000);
        } else {
            host.sendMessage(host.obtainMessage(what, response));
        }
    }
}
