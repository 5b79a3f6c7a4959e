package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.ferrari.FerrariBaseAdapter;
import com.ixdevex.uplive.ferrari.mall.BuySuccessDialog;
import com.ixdevex.uplive.ferrari.mall.FerrariMallAdapter;
import com.ixdevex.uplive.proto.MallMountBuy;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.MallMountMallIndex;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The mount (car) mall page of the car shop (FerrariMallFragment): its groups with each car's
 * picture, name and price. A car's picture previews it in the shop; buying it takes its price in
 * diamonds on the backend, and the success dialog leads to the garage.
 */
public class FragmentViewBinder2 extends FragmentPresenter2 {

    private final BaseDataController page;
    private final FerrariMallAdapter adapter;

    public FragmentViewBinder2(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.ferrari_list_page, inflater, container);
        setDataController(page);
        adapter = new FerrariMallAdapter(this);
        RecyclerView list = page.findViewById(R.id.ferrariList);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        reloadData();
    }

    @Override
    public void reloadData() {
        ProtoApiClient.request(getContext(), null, APIConfigs.mountMallIndexUrl(), result -> {
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(MallMountMallIndex.Response.class)) {
                throw new IllegalStateException("mount mall refused: " + result.getCode());
            }
            return result.getData().unpack(MallMountMallIndex.Response.class);
        }, (NetworkCallbacks.SuccessCallback<MallMountMallIndex.Response>) response -> {
            adapter.showMountGroups(response);
            page.findViewById(R.id.ferrariEmpty).setVisibility(adapter.getItemCount() == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }, error -> showToast(R.string.ferrari_failed));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FerrariBaseAdapter.MSG_PREVIEW: {
                FerrariFragment shop = FerrariManager.shopView(getActivity());
                if (shop != null) {
                    shop.playMountAnimation((MallMountInfo.MountInfo) msg.obj);
                }
                break;
            }
            case FerrariBaseAdapter.MSG_BUY:
                buy((MallMountInfo.MountInfo) msg.obj);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /** Buys the car; the diamonds left are kept, and the garage hears that the user's cars changed. */
    private void buy(MallMountInfo.MountInfo mount) {
        MallMountBuy.Request request = MallMountBuy.Request.newBuilder().setMountId(mount.getMountId()).build();
        ProtoApiClient.request(getContext(), request, APIConfigs.mountBuyUrl(), result -> result,
                (NetworkCallbacks.SuccessCallback<ResultResponse.Result>) result -> {
                    if (result.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
                        showToast(R.string.ferrari_diamond_not_enough);
                        return;
                    }
                    if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(MallMountBuy.Response.class)) {
                        showToast(R.string.ferrari_failed);
                        return;
                    }
                    MallMountBuy.Response response;
                    try {
                        response = result.getData().unpack(MallMountBuy.Response.class);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        showToast(R.string.ferrari_failed);
                        return;
                    }
                    UserPrefs.setDiamond(response.getDiamond());
                    EventBusHelper.post(new MyMountChangeEvent());
                    BuySuccessDialog dialog = new BuySuccessDialog(getActivity(), mount, response.getEnabled());
                    dialog.setOnActionClickListener((d, which) -> {
                        d.dismiss();
                        FerrariFragment shop = FerrariManager.shopView(getActivity());
                        if (which == 1 && shop != null) {
                            shop.selectDefaultTab();
                        }
                    });
                    dialog.show();
                }, error -> showToast(R.string.ferrari_failed));
    }
}
