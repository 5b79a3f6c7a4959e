package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.guardian.model.GuardianConfigs;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * A guard list page's delegate (GuardianListItemFragment): reads the guard lists of the configs'
 * user (the current user without one) when the page shows (19013) and renews a guard of a listed
 * host (19010, the host's uid) through GuardianOpenDialog, which asks for the host's offer (19001)
 * and buys the chosen price (19004).
 */
public class GuardianItemPresenter extends FragmentPresenter2 {

    private static final int MSG_LISTS = 1;
    private static final int MSG_OFFER = 2;
    private static final int MSG_BOUGHT = 3;

    private final GuardianItemController controller;
    private final GuardianEngine engine = new GuardianEngine(this);
    private final long userId;
    private GuardianOpenDialog openDialog;
    private long renewHost;

    public GuardianItemPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, GuardianConfigs configs) {
        super(fragment, inflater, container);
        userId = configs != null && configs.getUid() > 0 ? configs.getUid() : UserPrefs.getUserId();
        controller = new GuardianItemController(this, inflater, container, configs);
        setDataController(controller);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 19013:
                engine.loadLists(userId, MSG_LISTS);
                break;
            case MSG_LISTS:
                if (msg.obj instanceof MallGiftGuardWithGradeListInfo.Response) {
                    controller.setLists((MallGiftGuardWithGradeListInfo.Response) msg.obj);
                }
                break;
            case 19010:
                renewHost = (Long) msg.obj;
                if (openDialog == null) {
                    openDialog = new GuardianOpenDialog(this, ClientReporter.INSTANCE.getPayGuard());
                }
                openDialog.reset();
                openDialog.show();
                break;
            case 19001:
                engine.loadOffer(renewHost, MSG_OFFER);
                break;
            case MSG_OFFER:
                GuardInfoResponse offer = (GuardInfoResponse) msg.obj;
                if (offer.getData() != null) {
                    openDialog.onGuardInfoLoaded(offer);
                } else {
                    showToast(R.string.net_error);
                }
                break;
            case 19004:
                engine.buy(renewHost, (Integer) msg.obj, MSG_BOUGHT);
                break;
            case MSG_BOUGHT:
                BuyGuardianResult result = (BuyGuardianResult) msg.obj;
                openDialog.handleBuyResult(result);
                if (result.code == ResultResponse.Code.SC_SUCCESS) {
                    openDialog.dismiss();
                    showToast(R.string.guardian_buy_success);
                    EventBusHelper.post(new GuardianItemEvent());
                } else {
                    showToast(result.code == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH
                            ? R.string.gift_buy_error_no_recharge : R.string.net_error);
                }
                break;
            case ProfileEngine.MSG_FAILED:
                showToast(R.string.net_error);
                break;
            default:
                break;
        }
    }
}
