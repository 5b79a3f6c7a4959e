/*
 * Shows the diamond exchanges the server offers and makes the one the user confirms. The
 * constructor fires the config request, and each network answer comes back as a handler message:
 * MSG_CONFIGS, MSG_EXCHANGED, or 10000 on failure. The list and the stored balances therefore
 * change only inside handleMessage. The configs list is shared with the adapter, so filling it and
 * then calling showRows is how rows appear.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.mall.ExchangeDiamondConfigModel;
import com.ixdevex.uplive.profile.adapter.holder.ExchangeListHolder;
import com.ixdevex.uplive.proto.MallBillExchangeDiamond;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Exchanging coins for diamonds (ExchangeListFragment): the exchanges on offer from the server; a
 * confirmed one (10052: the config id and a transaction id) is made, and the new balances kept.
 */
public class ExchangeListPresenter extends FragmentPresenter2 {

    private static final int MSG_CONFIGS = 1;
    private static final int MSG_EXCHANGED = 2;

    private final ProfileListView view;
    private final List<ExchangeDiamondConfigModel> configs = new ArrayList<>();

    public ExchangeListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new ProfileListView(this, inflater, container, R.string.exchange_title);
        setDataController(view);
        // The adapter reads configs directly, so the rows follow every clear and add made in
        // handleMessage.
        view.setAdapter(new RecyclerAdapter<ExchangeDiamondConfigModel>(configs, this) {
            @Override
            public RecyclerHolder<?> getViewHolder(android.view.ViewGroup parent, int viewType) {
                return new ExchangeListHolder(ExchangeListPresenter.this,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange, parent, false));
            }
        });
        // On SC_SUCCESS the converter unpacks a ConfigResponse; any other code yields null, which
        // the success callback still posts as MSG_CONFIGS.
        ProtoApiClient.request(context, MallBillExchangeDiamond.ConfigRequest.newBuilder().build(), APIConfigs.exchangeDiamondConfigUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> result.getCode() == ResultResponse.Code.SC_SUCCESS
                        ? result.getData().unpack(MallBillExchangeDiamond.ConfigResponse.class) : null,
                (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(obtainMessage(MSG_CONFIGS, result)),
                error -> sendEmptyMessage(10000));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONFIGS:
                // A refused answer arrives as null and skips the rebuild, so the previous rows
                // stay; showRows runs either way.
                if (msg.obj instanceof MallBillExchangeDiamond.ConfigResponse) {
                    configs.clear();
                    for (MallBillExchangeDiamond.Config config : ((MallBillExchangeDiamond.ConfigResponse) msg.obj).getConfigsList()) {
                        ExchangeDiamondConfigModel model = new ExchangeDiamondConfigModel();
                        model.setConfigId(config.getConfigId());
                        model.setIcon(config.getIcon());
                        model.setCount(config.getCount());
                        model.setPrice(config.getPrice());
                        configs.add(model);
                    }
                }
                view.showRows();
                break;
            // Expects arg1 to hold the config id and obj the transaction id as a String; any other
            // obj type makes the cast throw.
            case 10052:
                showLoading();
                // Unlike the config request, a refusal here yields the ResultResponse.Code itself,
                // so MSG_EXCHANGED can tell a short balance from other failures.
                ProtoApiClient.request(context, MallBillExchangeDiamond.ExchangeRequest.newBuilder()
                                .setConfigId(msg.arg1).setTransactionId((String) msg.obj).build(),
                        APIConfigs.exchangeDiamondExchangeUrl(),
                        (ResultConverters.Converter<ResultResponse.Result>) result -> result.getCode() == ResultResponse.Code.SC_SUCCESS
                                ? result.getData().unpack(MallBillExchangeDiamond.ExchangeResponse.class) : result.getCode(),
                        (NetworkCallbacks.SuccessCallback<Object>) result -> sendMessage(obtainMessage(MSG_EXCHANGED, result)),
                        error -> sendEmptyMessage(10000));
                break;
            case MSG_EXCHANGED:
                hideLoading();
                if (msg.obj instanceof MallBillExchangeDiamond.ExchangeResponse) {
                    MallBillExchangeDiamond.ExchangeResponse response = (MallBillExchangeDiamond.ExchangeResponse) msg.obj;
                    // The server's new diamond and coin totals replace the stored ones before the
                    // result event is posted with status 1, so subscribers read the updated
                    // balances.
                    UserPrefs.setDiamond(response.getDiamond());
                    UserPrefs.setLuckyCoins(response.getCoins());
                    EventBusHelper.post(new ExchangeResultEvent(1, response));
                    showToast(R.string.exchange_done);
                } else {
                    // Codes are enum constants, so == compares them; any code other than
                    // SC_MALL_MONEY_NOT_ENOUGH shows the network error.
                    showToast(msg.obj == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH ? R.string.exchange_not_enough : R.string.net_error);
                }
                break;
            // Either failed request lands here. hideLoading runs even when only the config request
            // failed, and showRows redraws the current rows.
            case 10000:
                hideLoading();
                showToast(R.string.net_error);
                view.showRows();
                break;
            default:
                break;
        }
    }
}
