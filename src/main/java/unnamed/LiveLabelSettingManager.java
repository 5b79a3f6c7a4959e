package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;

/**
 * The live label setting screen (opened before going live with the "liveModel" extra): its
 * title, over the labels' view.
 */
public class LiveLabelSettingManager extends FragmentPresenter2 {

    public LiveLabelSettingManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        LiveLabelSettingHolder holder = new LiveLabelSettingHolder(this, inflater, container);
        holder.setTitle(holder.getString(R.string.live_label_setting_title));
        holder.showEmpty(holder.getString(R.string.live_label_setting_empty));
        setDataController(holder);
    }
}
