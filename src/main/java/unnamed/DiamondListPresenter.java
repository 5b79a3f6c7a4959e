/*
 * Drives the recharge page. The constructor picks the view by list type, creates the pay and
 * profile engines and loads at once. reloadData shows the held balance, asks the profile engine
 * for a fresh one (answered as MSG_BALANCE) and fetches the packages, turning the response into
 * DiamondInfo through toInfo. Payment runs as a chain of messages in handleMessage: 10023 orders a
 * picked package, 10024 hands the order to the store, and 10026 or 60001 send a purchase to
 * validation. A validated response credits the diamonds and posts ProfileRefresh. orderId and
 * productId carry over between these messages.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.billingclient.api.Purchase;
import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.model.json.ProfileRefresh;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.model.mall.MallOrderModel;
import com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment;
import com.ixdevex.uplive.proto.MallPayValidate;
import com.ixdevex.uplive.proto.MallRechargePage;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge page of DiamondListFragment: its view is DiamondRechargeHolder, or in the room's
 * diamond dialog (list type 2) LiveRechargeController, with the diamonds the room asks for (the
 * LiveDiamondModel it posted). The packages come from the backend (10028 asks again); a package
 * picked (10023) is ordered and paid in the store (PayOrderController), and a payment the backend
 * validates credits its diamonds. A payment's status (60001 without a purchase), a payment event or
 * a list refresh shows the page afresh. The switch of the recharge rewards' entry is asked for as the
 * page opens (19057 when it is stored).
 */
public class DiamondListPresenter extends FragmentPresenter {

    private final DiamondRechargeHolder holder;
    private final LiveRechargeController liveHolder;
    private static final int MSG_BALANCE = 1;

    private final PayOrderController payController;
    private final ProfileEngine profileEngine;
    private int listType;
    private int pageIndex;
    private CoinsRequest callback;
    private LiveDiamondModel diamondModel;
    private String orderId = "";
    private int productId;

    public DiamondListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, int listType) {
        super(fragment, inflater, container);
        this.listType = listType;
        // Only TYPE_SECONDARY builds LiveRechargeController; a non-null liveHolder is then the
        // test for the room panel throughout.
        liveHolder = listType == DiamondListFragment.TYPE_SECONDARY ? new LiveRechargeController(this, inflater, container) : null;
        holder = liveHolder != null ? liveHolder : new DiamondRechargeHolder(this, inflater, container);
        setDataController(holder);
        // Views are created before reloadData so the results have somewhere to land.
        holder.onViewCreated();
        payController = new PayOrderController(this);
        profileEngine = new ProfileEngine(this);
        reloadData();
        // Whether the page shows the entry of the recharge rewards: stored, then told as 19057.
        new WebShareBridge(this).loadMultiDiamondSwitch();
    }

    public void setCallback(CoinsRequest callback) {
        this.callback = callback;
    }

    /** The room's recharge entry (0 default, 1 gift wall, 2 its second page). */
    public void setPage(int page) {
        this.pageIndex = page;
        // Only the room panel applies the entry as its pay mode; the list page just stores the
        // value.
        if (liveHolder != null) {
            liveHolder.setPayMode(page);
        }
    }

    public void setListType(int listType) {
        this.listType = listType;
        reloadData();
    }

    public void setDiamondModel(LiveDiamondModel diamondModel) {
        this.diamondModel = diamondModel;
        if (liveHolder != null) {
            liveHolder.setLiveDiamondModel(diamondModel);
        }
        // Reloads so the balance and packages shown match the new model.
        reloadData();
    }

    public void onEvent(PayEvent event) {
        reloadData();
    }

    /** Nothing to list: the page offers to load again (the room's panel says the network failed). */
    public void onEmptyHolder() {
        // The list page offers a retry through its holder; the room panel only shows a
        // network-error toast.
        if (liveHolder == null) {
            holder.retryLoadIfEmpty();
        } else {
            showToast(R.string.net_error);
        }
    }

    /** The balance the backend holds, and the packages it offers. */
    @Override
    public void reloadData() {
        // Shows the balance already held at once; the profile load refreshes it again when it
        // answers with MSG_BALANCE.
        holder.refreshBalance();
        profileEngine.loadProfile(UserPrefs.getUserId(), MSG_BALANCE);
        // toInfo converts the raw result, success updates the holder, and any error goes to
        // onEmptyHolder.
        ProtoApiClient.request(context, MallRechargePage.Request.getDefaultInstance(), APIConfigs.rechargePageUrl(),
                DiamondListPresenter::toInfo,
                (NetworkCallbacks.SuccessCallback<DiamondInfo>) info -> {
                    // Only the list page hides its recharge link once packages arrive.
                    if (liveHolder == null) {
                        holder.hideRechargeLink();
                    }
                    holder.updateRechargeData(info);
                },
                error -> onEmptyHolder());
    }

    private static DiamondInfo toInfo(com.ixdevex.uplive.proto.ResultResponse.Result result) {
        MallRechargePage.Response response = GiftRepositoryImpl.dataOf(result, MallRechargePage.Response.class);
        // A null response from dataOf stops the conversion with the result code in the exception's
        // message.
        if (response == null) {
            throw new IllegalStateException("recharge page refused: " + result.getCode());
        }
        DiamondInfo info = new DiamondInfo();
        for (MallRechargePage.PayType type : response.getPayTypesList()) {
            List<RechargeConfigModel> packages = new ArrayList<>();
            for (MallRechargePage.Config config : type.getConfigsList()) {
                RechargeConfigModel model = new RechargeConfigModel();
                model.setConfigId(config.getConfigId());
                model.setAmount(config.getAmount());
                model.setMoney(config.getMoney());
                model.setAmountDiscount(config.getAmountDiscount());
                model.setCurrencySymbol(config.getCurrencySymbol());
                model.setLabel(config.getLabel());
                // Every package built here is marked status 1.
                model.setStatus(1);
                packages.add(model);
            }
            // One PayType per backend pay type, in the backend's order, each with its own
            // packages.
            info.getPayTypes().add(new PayType(type.getTypeId(), type.getTypeName(), packages));
        }
        info.setCountdownSeconds(response.getCountdownSeconds());
        info.setFirstRecharge(response.getFirstRecharge());
        return info;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_BALANCE:
                holder.refreshBalance();
                break;
            case 10023:
                RechargeConfigModel config = (RechargeConfigModel) msg.obj;
                // Kept for the validation in 60001, which passes productId along with the
                // purchase.
                productId = (int) config.getConfigId();
                // Loading stays up until a failure, cancel or validated payment dismisses it.
                showLoading();
                payController.payWithRechargeConfig(holder.getSelectedPayTypeId(), productId, config);
                break;
            case 10024:
                MallOrderModel order = (MallOrderModel) msg.obj;
                // Kept as the fallback id when the store's purchase carries none, and for
                // validateOrder.
                orderId = order.getOrderId();
                payController.purchaseInApp(order);
                break;
            case 10025:
                dismissLoading();
                // A positive Integer in obj is used as the toast's string resource; anything else
                // shows pay_failure.
                showToast(msg.obj instanceof Integer && (Integer) msg.obj > 0 ? (Integer) msg.obj : R.string.pay_failure);
                break;
            case 10026:
                // Two stages share this code: a store Purchase goes to validation, and the later
                // MallPayValidate.Response ends the payment.
                if (msg.obj instanceof MallPayValidate.Response) {
                    dismissLoading();
                    holder.onDiamondPurchased();
                    EventBusHelper.post(new ProfileRefresh());
                } else if (msg.obj instanceof Purchase) {
                    payController.validatePurchaseInfo((Purchase) msg.obj);
                }
                break;
            case 10027:
                dismissLoading();
                if (msg.obj instanceof String) {
                    showToastText((String) msg.obj);
                }
                break;
            case 10028:
                reloadData();
                break;
            case 19057:
                holder.checkRewardEntrance();
                break;
            case 10029:
                showLoading();
                payController.validateSavedOrder((OrderInfo) msg.obj);
                break;
            case 59099:
                // The store holds the payment as pending: it is still under way.
                showLoading();
                break;
            case 59100:
                dismissLoading();
                break;
            case 60000:
                dismissLoading();
                showToast(R.string.pay_cancel);
                break;
            case 60001:
                if (msg.obj instanceof PayResult && ((PayResult) msg.obj).getData() instanceof Purchase) {
                    Purchase purchase = (Purchase) ((PayResult) msg.obj).getData();
                    // Uses the purchase's a() value when non-empty, otherwise the stored orderId,
                    // together with the stored productId.
                    payController.validatePurchaseData(TextUtils.isEmpty(purchase.a()) ? orderId : purchase.a(), productId, purchase);
                } else if (msg.obj instanceof PayResult) {
                    // A result without a Purchase validates the stored order by its id.
                    payController.validateOrder(orderId);
                } else {
                    // A 60001 without a PayResult just shows the page afresh.
                    reloadData();
                }
                break;
            // Both codes fall through to the same generic pay-error toast.
            case 60002:
            case 60003:
                dismissLoading();
                showToast(R.string.pay_error);
                break;
            case 60004:
                dismissLoading();
                showToast(R.string.pay_not_support_google);
                break;
            case 100040:
                dismissLoading();
                showToast(R.string.pay_not_support_hpay);
                break;
            default:
                break;
        }
    }

    public void release() {
        // Drops every pending message first, so no later pay step runs after release.
        removeCallbacksAndMessages(null);
        payController.release();
        callback = null;
    }
}
