package unnamed;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;
import com.ixdevex.uplive.proto.MallGuardConfig;
import com.ixdevex.uplive.proto.MallGuardSend;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The guardian requests of the screens that show GuardianOpenDialog or the guard lists: a host's
 * guard offer (GuardInfoResponse), buying a guard with one of its price options (BuyGuardianResult)
 * and a user's guard lists. Each answer reaches the presenter as a message; a request that fails on
 * the network is ProfileEngine.MSG_FAILED.
 */
public class GuardianEngine extends BaseEngine {

    public GuardianEngine(UpFragmentPresenter pageView) {
        super(pageView);
    }

    /** The offer of a host as the current user sees it (obj: GuardInfoResponse, data null if refused). */
    public void loadOffer(long hostUid, int replyCode) {
        ProtoApiClient.request(pageView.getContext(), MallGuardConfig.Request.newBuilder().setAnchorUid(hostUid).build(),
                APIConfigs.guardConfigUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> {
                    GuardInfoResponse response = new GuardInfoResponse();
                    response.code = result.getCode();
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        response.setData(result.getData().unpack(MallGuardConfig.Response.class));
                    }
                    return response;
                },
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(replyCode, result),
                error -> sendEmptyMessage(ProfileEngine.MSG_FAILED));
    }

    /** Buys a guard of the host with a price option (obj: BuyGuardianResult, its code the server's). */
    public void buy(long hostUid, int priceId, int replyCode) {
        ProtoApiClient.request(pageView.getContext(),
                MallGuardSend.Request.newBuilder().setAnchorUid(hostUid).setPriceId(priceId).build(),
                APIConfigs.guardSendUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> {
                    BuyGuardianResult response = new BuyGuardianResult();
                    response.code = result.getCode();
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        MallGuardSend.Response sent = result.getData().unpack(MallGuardSend.Response.class);
                        BuyGuardianResult.Data data = new BuyGuardianResult.Data();
                        data.setDiamond(sent.getDiamond());
                        data.getSendUserInfo().setGrade(sent.getGrade());
                        data.setHostAccBill(sent.getHostAccBill());
                        response.setData(data);
                        response.setGuardInfo(sent.getGuardInfo());
                    }
                    return response;
                },
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(replyCode, result),
                error -> sendEmptyMessage(ProfileEngine.MSG_FAILED));
    }

    /** Who guards the user and whom the user guards (obj: the lists, or null if refused). */
    public void loadLists(long uid, int replyCode) {
        ProtoApiClient.request(pageView.getContext(), MallGiftGuardWithGradeListInfo.Request.newBuilder().setUid(uid).build(),
                APIConfigs.guardListInfoUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> result.getCode() == ResultResponse.Code.SC_SUCCESS
                        ? result.getData().unpack(MallGiftGuardWithGradeListInfo.Response.class) : null,
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(replyCode, result),
                error -> sendEmptyMessage(ProfileEngine.MSG_FAILED));
    }
}
