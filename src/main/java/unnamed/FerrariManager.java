package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.MallMountGarageList;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

/** The user's garage: the mounts (cars) the user owns, by name. */
public class FerrariManager extends FragmentPresenter2 {

    private final SimpleListPage page;

    public FerrariManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new SimpleListPage(this, inflater, container);
        page.setTitle(page.getString(R.string.ferrari_title));
        setDataController(page);
        reloadData();
    }

    @Override
    public void reloadData() {
        ProtoApiClient.request(getContext(), null, APIConfigs.mountGarageListUrl(), result -> {
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(MallMountGarageList.Response.class)) {
                throw new IllegalStateException("garage refused: " + result.getCode());
            }
            return result.getData().unpack(MallMountGarageList.Response.class).getMountInfoList();
        }, (NetworkCallbacks.SuccessCallback<List<MallMountInfo.MountInfo>>) mounts -> {
            page.clear();
            for (MallMountInfo.MountInfo mount : mounts) {
                page.addRow(mount.getName(), null);
            }
            page.showEmpty(page.getString(R.string.ferrari_empty));
        }, error -> page.showEmpty(page.getString(R.string.ferrari_empty)));
    }
}
