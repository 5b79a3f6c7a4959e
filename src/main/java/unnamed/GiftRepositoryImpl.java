/*
 * Runs each gift call by handing ProtoApiClient a request, an endpoint from APIConfigs, a mapping
 * lambda and the caller's callbacks. Most mappings copy the server's result code onto a fresh
 * answer model first, then use dataOf to unpack the payload only when the code is a success and
 * the payload is the expected message. A failed call therefore comes back as a model holding its
 * code and empty or default data. The full list and the label lists are also stored locally, in
 * the gift table and in GiftCacheManager; five of the seven sends share toBuyResult.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.gd.GiftDbInfoDao;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.GiftDbInfo;
import com.ixdevex.uplive.proto.MallGiftLabelList;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.MallGiftListHost;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallGiftSmallVideoSend;
import com.ixdevex.uplive.proto.MallMultiGiftBatchSend;
import com.ixdevex.uplive.proto.MallMultiGiftSend;
import com.ixdevex.uplive.proto.PackGiftSend;
import com.ixdevex.uplive.proto.PackInfoValid;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftSend;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift endpoints of the mall: the lists are turned into the panel's models (and kept in the
 * local gift table and list cache), a send into its result code and the diamonds left.
 */
public class GiftRepositoryImpl implements GiftRepository {

    /**
     * Passed to the API client and used to open the local database through DaoManager.
     */
    private final Context context;

    public GiftRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void requestGiftList(NetworkCallbacks.SuccessCallback<GiftListData> callback, NetworkCallbacks.ErrorCallback error) {
        // The full list sends an empty request; because the code is set before parsing, a failed
        // call yields a GiftListData with its code and no gift list.
        ProtoApiClient.request(context, MallGiftList.Request.newBuilder().build(), APIConfigs.giftAllUrl(), result -> {
            GiftListData data = new GiftListData();
            data.setCode(result.getCode());
            MallGiftList.Response response = dataOf(result, MallGiftList.Response.class);
            if (response != null) {
                List<GiftModel> gifts = new ArrayList<>();
                List<GiftDbInfo> rows = new ArrayList<>();
                // Each gift becomes both a panel model and a table row keyed by gift id, whose
                // pbInfo holds the gift's proto bytes as encoded by ByteStringEncoder.
                for (MallGiftList.GiftInfo info : response.getGiftsList()) {
                    gifts.add(GiftConverter.toGiftModel(info));
                    GiftDbInfo row = new GiftDbInfo();
                    row.setId(info.getGiftId());
                    row.setPbInfo(ByteStringEncoder.INSTANCE.encode(info.toByteString()));
                    rows.add(row);
                }
                data.setGiftList(gifts);
                // All rows go in one transaction, replacing rows of the same id; when the DAO is
                // null the list still goes back to the caller but the table is left as it was.
                GiftDbInfoDao dao = DaoManager.getInstance(context).getGiftDbInfoDao();
                if (dao != null) {
                    dao.insertOrReplaceInTx(rows);
                }
            }
            return data;
        }, callback, error);
    }

    @Override
    public void requestGiftLabelList(MallGiftLabelList.Request request, NetworkCallbacks.SuccessCallback<GiftListData> callback,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.giftLabelListUrl(), result -> {
            GiftListData data = new GiftListData();
            data.setCode(result.getCode());
            MallGiftLabelList.Response response = dataOf(result, MallGiftLabelList.Response.class);
            if (response != null) {
                GiftManager.parseGiftResponse(response, data, false);
                // The cache is keyed on the scene the request asked for, not one read from the
                // answer.
                GiftCacheManager.INSTANCE.cacheResponse(response, request.getScene(), context, "");
            }
            return data;
        }, callback, error);
    }

    @Override
    public void requestGiftLabelSimple(MallGiftLabelListSimple.Request request,
            NetworkCallbacks.SuccessCallback<GiftListData> callback, NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.giftLabelSimpleUrl(), result -> {
            GiftListData data = new GiftListData();
            data.setCode(result.getCode());
            MallGiftLabelListSimple.Response response = dataOf(result, MallGiftLabelListSimple.Response.class);
            if (response != null) {
                GiftManager.parseGiftSimpleResponse(response, data, false);
                // Flattens the labels' id lists in label order, so a gift under two labels appears
                // twice: labels holding [3, 5] and [5, 8] give the index [3, 5, 5, 8].
                List<Integer> index = new ArrayList<>();
                for (MallGiftLabelListSimple.GiftLabel label : response.getLabelsList()) {
                    index.addAll(label.getGiftIdsList());
                }
                data.setGiftIndex(index);
                // Unlike the full label list, the scene goes through SceneMapper.toDbScene before
                // the cache keys on it.
                GiftCacheManager.INSTANCE.cacheResponse(response, SceneMapper.toDbScene(request.getScene()), context, "");
            }
            return data;
        }, callback, error);
    }

    @Override
    public void requestPackGiftList(NetworkCallbacks.SuccessCallback<PackInfo> callback, NetworkCallbacks.ErrorCallback error) {
        // The pack call passes no request message.
        ProtoApiClient.request(context, null, APIConfigs.packInfoValidUrl(), result -> {
            PackInfo info = new PackInfo();
            info.setCode(result.getCode());
            PackInfoValid.Response response = dataOf(result, PackInfoValid.Response.class);
            // Both lists are set even on failure, so a caller gets empty lists rather than null
            // ones when the code is not a success.
            List<GiftSlot> slots = new ArrayList<>();
            List<GiftModel> gifts = new ArrayList<>();
            if (response != null) {
                info.setServerTime(response.getServerTime());
                for (PackInfoValid.Grid grid : response.getGridsList()) {
                    // Each grid becomes a PackGiftItem held as a GiftSlot, with the grid id, gift
                    // id, amount and expiry time as the grid gives them.
                    GiftSlot slot = new PackGiftItem();
                    slot.setGridId(grid.getGridId());
                    slot.setGiftId(grid.getGiftId());
                    slot.setAmount(grid.getAmount());
                    slot.setExpireTime(grid.getExpireTime());
                    slots.add(slot);
                }
                for (MallGiftList.GiftInfo gift : response.getGiftsList()) {
                    gifts.add(GiftConverter.toGiftModel(gift));
                }
            }
            info.setPackItems(slots);
            info.setGifts(gifts);
            return info;
        }, callback, error);
    }

    @Override
    public void requestPackGiftListHost(MallGiftListHost.Request request, NetworkCallbacks.SuccessCallback<PackGiftResponse> callback,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.giftHostListUrl(), result -> {
            PackGiftResponse response = new PackGiftResponse();
            response.setCode(result.getCode());
            // The host list answer is read as a plain MallGiftList.Response, and its gifts are
            // appended to the list the new PackGiftResponse already holds.
            MallGiftList.Response list = dataOf(result, MallGiftList.Response.class);
            if (list != null) {
                for (MallGiftList.GiftInfo info : list.getGiftsList()) {
                    response.getGifts().add(GiftConverter.toGiftModel(info));
                }
            }
            return response;
        }, callback, error);
    }

    @Override
    public void requestGiftoBalance(GiftoMallBalanceInfo.Request request,
            NetworkCallbacks.SuccessCallback<GiftoMallBalanceInfo.Response> callback, NetworkCallbacks.ErrorCallback error) {
        // No model is built: the callback gets the unpacked balance answer, or null when the code
        // is not a success or the data is another type.
        ProtoApiClient.request(context, request, APIConfigs.giftoBalanceInfoUrl(), result -> dataOf(result, GiftoMallBalanceInfo.Response.class),
                callback, error);
    }

    @Override
    public void requestGiftBuy(MallGiftSend.Request request, String url, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error) {
        // The only send whose endpoint comes from the caller; its answer is read by toBuyResult.
        ProtoApiClient.request(context, request, url, GiftRepositoryImpl::toBuyResult, callback, error);
    }

    @Override
    public void requestGiftForLive(MallMultiGiftSend.Request request, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error) {
        // The multi-gift sends go through toBuyResult, so their answers must carry a
        // MallGiftSend.Response for the balance and count to be set; any other payload leaves just
        // the code.
        ProtoApiClient.request(context, request, APIConfigs.multiGiftSendUrl(), GiftRepositoryImpl::toBuyResult, callback, error);
    }

    @Override
    public void requestGiftForMulti(MallMultiGiftBatchSend.Request request, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.multiGiftBatchSendUrl(), GiftRepositoryImpl::toBuyResult, callback, error);
    }

    @Override
    public void requestPackBuy(PackGiftSend.Request request, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.packGiftSendUrl(), result -> {
            // Pack sends have their own answer type: besides diamonds and amount it gives the
            // amount left, and no first-send flag or contribution.
            GiftBuyResult buyResult = new GiftBuyResult(result.getCode());
            PackGiftSend.Response response = dataOf(result, PackGiftSend.Response.class);
            if (response != null) {
                buyResult.setBalance(response.getDiamond());
                buyResult.setCount(response.getAmount());
                buyResult.setLeftAmount(response.getLeftAmount());
            }
            return buyResult;
        }, callback, error);
    }

    @Override
    public void requestPackMultiGiftBatch(GiftItem item, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error) {
        // The request comes from the item's getPackMultiRequest.
        ProtoApiClient.request(context, item.getPackMultiRequest(), APIConfigs.packBatchSendUrl(), GiftRepositoryImpl::toBuyResult,
                callback, error);
    }

    @Override
    public void requestGiftoSend(GiftoMallGiftSend.Request request, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.giftoImSendUrl(), GiftRepositoryImpl::toBuyResult, callback, error);
    }

    @Override
    public void requestGiftGifto(long giftoId, NetworkCallbacks.SuccessCallback<GiftBuyResult> callback,
            NetworkCallbacks.ErrorCallback error) {
        // Only the gift id and a batch number of 1 go in the request; the answer is then read as
        // any gifto send is.
        requestGiftoSend(GiftoMallGiftSend.Request.newBuilder().setGiftId(giftoId).setBatchNumber(1).build(), callback, error);
    }

    @Override
    public void requestGiftForVideo(MallGiftSmallVideoSend.Request request, NetworkCallbacks.SuccessCallback<BuyResponse> callback,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.smallVideoSendUrl(), result -> {
            // The small-video send keeps the whole unpacked answer as the send result and copies
            // the balance from it only when it unpacked; on failure the result holds just the
            // code.
            GiftBuyResult buyResult = new GiftBuyResult(result.getCode());
            buyResult.setSendResult(dataOf(result, MallGiftSmallVideoSend.Response.class));
            if (buyResult.getSendResult() != null) {
                buyResult.setBalance(buyResult.getSendResult().getDiamond());
            }
            return buyResult;
        }, callback, error);
    }

    @Override
    public void requestGiftBuyVerify(Object request, NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback,
            NetworkCallbacks.ErrorCallback error) {
        // Only the result code is kept; any data in the answer is dropped.
        ProtoApiClient.request(context, null, APIConfigs.giftSendVerifyUrl(), result -> {
            ResponseBaseModel model = new ResponseBaseModel();
            model.setCode(result.getCode());
            return model;
        }, callback, error);
    }

    /**
     * A send's result code, and when the server tells them: the diamonds left, the amount sent,
     * whether it was the sender's first gift to the host and the host's contribution after it.
     */
    private static Object toBuyResult(ResultResponse.Result result) {
        // The code is set first so a failed send still yields a result to check; the other fields
        // stay as GiftBuyResult starts them unless the answer unpacks.
        GiftBuyResult buyResult = new GiftBuyResult(result.getCode());
        MallGiftSend.Response response = dataOf(result, MallGiftSend.Response.class);
        if (response != null) {
            buyResult.setBalance(response.getDiamond());
            buyResult.setCount(response.getAmount());
            buyResult.setFirstSend(response.getFirstSend());
            buyResult.setContribution(response.getContribution());
        }
        return buyResult;
    }

    /** The answer's data when the request succeeded and carries this message, else null. */
    static <T extends Message> T dataOf(ResultResponse.Result result, Class<T> type) {
        try {
            // All three checks must pass: a success code, data present, and an Any payload of the
            // asked type; a success carrying another message type yields null, as does any other
            // code.
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.getData().is(type)) {
                return result.getData().unpack(type);
            }
        } catch (InvalidProtocolBufferException e) {
            Logger.logException(e);
        }
        return null;
    }
}
