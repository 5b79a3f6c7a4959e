package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.widget.VipGradeTagView;

/** The VIP grades page (VipGradeFragment): the user's VIP grade and what the grades give. */
public class VipGradeManager extends FragmentPresenter2 {

    public VipGradeManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_vip_grade, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.profile_vip_grade);
        toolBar.initBackNavigation();
        VipGradeTagView tag = page.findViewById(R.id.vipGradeTag);
        tag.setShowVip0(true);
        tag.setGrade(UserPrefs.getUserVipGrade());
        ((TextView) page.findViewById(R.id.txtVipGrade)).setText(UserPrefs.getUserVipGrade() > 0
                ? StringFormatter.format(getString(R.string.vip_grade_current), UserPrefs.getUserVipGrade())
                : getString(R.string.vip_grade_none));
    }
}
