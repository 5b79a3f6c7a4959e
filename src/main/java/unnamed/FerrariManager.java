package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.ferrari.mall.BuySuccessDialog;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.proto.MallMountBuy;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ResultResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The car shop (FerrariActivity's fragment): its view is {@link FerrariFragment}, the mall and the
 * garage as two tabs (FerrariMallFragment, FerrariMyFragment, each with its own presenter) under
 * the preview of a car's entrance.
 */
public class FerrariManager extends FragmentPresenter2 {

    private final FerrariFragment view;

    public FerrariManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new FerrariFragment(this, inflater, container);
        setDataController(view);
        EventBusHelper.register(this);
    }

    /** The car whose preview waits for its animation has it now. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MountReadyEvent event) {
        view.onMountResourceReady(event.mount);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /** The car shop's view in this activity (the pages preview cars and open the garage in it), or null. */
    public static FerrariFragment shopView(Activity activity) {
        if (activity instanceof FerrariActivity) {
            com.ixdevex.uplive.profile.ferrari.FerrariFragment fragment = ((FerrariActivity) activity).getFragment();
            if (fragment != null && fragment.delegate instanceof FerrariManager) {
                return ((FerrariManager) fragment.delegate).view;
            }
        }
        return null;
    }

    /**
     * Buys the car (again, to renew it) for a page of the shop: its price comes off the user's
     * diamonds on the backend; the diamonds left are kept, the garage hears that the user's cars
     * changed, and the success dialog leads to the garage. Diamonds that don't cover it are told.
     */
    public static void buy(FragmentPresenter2 page, MallMountInfo.MountInfo mount) {
        MallMountBuy.Request request = MallMountBuy.Request.newBuilder().setMountId(mount.getMountId()).build();
        ProtoApiClient.request(page.getContext(), request, APIConfigs.mountBuyUrl(), result -> result,
                (NetworkCallbacks.SuccessCallback<ResultResponse.Result>) result -> {
                    if (result.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
                        page.showToast(R.string.ferrari_diamond_not_enough);
                        return;
                    }
                    if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(MallMountBuy.Response.class)) {
                        page.showToast(R.string.ferrari_failed);
                        return;
                    }
                    MallMountBuy.Response response;
                    try {
                        response = result.getData().unpack(MallMountBuy.Response.class);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        page.showToast(R.string.ferrari_failed);
                        return;
                    }
                    UserPrefs.setDiamond(response.getDiamond());
                    EventBusHelper.post(new MyMountChangeEvent());
                    BuySuccessDialog dialog = new BuySuccessDialog(page.getActivity(), mount, response.getEnabled());
                    dialog.setOnActionClickListener((d, which) -> {
                        d.dismiss();
                        FerrariFragment shop = FerrariManager.shopView(page.getActivity());
                        if (which == 1 && shop != null) {
                            shop.selectDefaultTab();
                        }
                    });
                    dialog.show();
                }, error -> page.showToast(R.string.ferrari_failed));
    }
}
