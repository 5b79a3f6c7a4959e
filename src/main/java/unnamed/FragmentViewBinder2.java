package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.MallMountMallIndex;
import com.ixdevex.uplive.proto.ResultResponse;

/** The mount (car) mall: its groups with each mount's name and price. */
public class FragmentViewBinder2 extends FragmentPresenter2 {

    private final SimpleListPage page;

    public FragmentViewBinder2(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new SimpleListPage(this, inflater, container);
        page.setTitle(page.getString(R.string.ferrari_mall_title));
        setDataController(page);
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
            page.clear();
            for (MallMountMallIndex.MountGroup group : response.getMountGroupList()) {
                for (MallMountInfo.MountInfo mount : group.getMountsList()) {
                    page.addRow(group.getTitle() + " · " + mount.getName() + "  " + mount.getPrice(), null);
                }
            }
            page.showEmpty(page.getString(R.string.ferrari_empty));
        }, error -> page.showEmpty(page.getString(R.string.ferrari_empty)));
    }
}
