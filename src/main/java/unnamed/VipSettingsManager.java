/*
 * Builds the VIP settings page from a plain BaseDataController with a back toolbar and two rows.
 * Each row goes through open, which reads the VIP grade at tap time rather than at construction. A
 * grade gained while the page is open therefore takes effect on the next tap.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.profile.ui.FollowCloakingActivity;
import com.ixdevex.uplive.profile.ui.RankCloakingActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;

/**
 * The VIP settings page (VipSettingsFragment): hiding on rank lists and hiding follows. A user
 * without a VIP grade is shown the VIP grades instead.
 */
public class VipSettingsManager extends FragmentPresenter2 {

    public VipSettingsManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_vip_settings, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.vip_settings);
        toolBar.initBackNavigation();
        page.findViewById(R.id.layoutRankCloaking).setOnClickListener(v -> open(RankCloakingActivity.class));
        page.findViewById(R.id.layoutFollowCloaking).setOnClickListener(v -> open(FollowCloakingActivity.class));
    }

    private void open(Class<?> screen) {
        // A grade of 0 or less opens VipGradeActivity whichever row was tapped; for example, grade
        // 2 tapping the rank row opens RankCloakingActivity.
        ActivityNavigator.start(context, UserPrefs.getUserVipGrade() > 0 ? screen : VipGradeActivity.class);
    }
}
