package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;

/** The pack's expired props (MyPackFragment): the mall's page of expired props. */
public class ExpiredPackManager extends ValidPackManager {

    public ExpiredPackManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    @Override
    protected String packUrl() {
        return APIConfigs.expireMallUrl();
    }
}
