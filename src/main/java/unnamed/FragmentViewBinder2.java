/*
 * Shows the mount mall groups and routes the adapter's preview and buy messages. The constructor
 * sets up the list and loads at once through reloadData; a successful answer replaces the
 * adapter's groups and shows the empty view when no item remains, while the error callback shows a
 * toast. Rows report taps as handler messages carrying the car's MountInfo, which handleMessage
 * passes to the shop's preview or to FerrariManager.buy.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.ferrari.FerrariBaseAdapter;
import com.ixdevex.uplive.ferrari.mall.FerrariMallAdapter;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.MallMountMallIndex;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The mount (car) mall page of the car shop (FerrariMallFragment): its groups with each car's
 * picture, name and price. A car's picture previews it in the shop; its buy button buys it
 * (FerrariManager.buy).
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
            // Anything but a success code carrying a MallMountMallIndex response ends the parse
            // step with an exception, so a refused or mistyped answer never reaches
            // showMountGroups.
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(MallMountMallIndex.Response.class)) {
                throw new IllegalStateException("mount mall refused: " + result.getCode());
            }
            return result.getData().unpack(MallMountMallIndex.Response.class);
        }, (NetworkCallbacks.SuccessCallback<MallMountMallIndex.Response>) response -> {
            adapter.showMountGroups(response);
            // Checked after showMountGroups so the empty message matches the groups just shown.
            page.findViewById(R.id.ferrariEmpty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }, error -> showToast(R.string.ferrari_failed));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FerrariBaseAdapter.MSG_PREVIEW: {
                FerrariFragment shop = FerrariManager.shopView(getActivity());
                // The shop view may be absent, in which case the preview tap does nothing.
                if (shop != null) {
                    shop.playMountAnimation((MallMountInfo.MountInfo) msg.obj);
                }
                break;
            }
            case FerrariBaseAdapter.MSG_BUY:
                FerrariManager.buy(this, (MallMountInfo.MountInfo) msg.obj);
                break;
            default:
                // Other messages go on to the base presenter's handling.
                super.handleMessage(msg);
                break;
        }
    }
}
