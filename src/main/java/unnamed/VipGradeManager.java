/*
 * Shows the VIP grade stored in UserPrefs at once, then asks the profile engine for the user's
 * profile. When the engine answers with MSG_PROFILE, the page is drawn again from whatever
 * UserPrefs then holds; a failure shows a network error toast. Tapping the settings row opens the
 * VIP settings screen.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.profile.ui.VipSettingsActivity;
import com.ixdevex.uplive.widget.VipGradeTagView;

/**
 * The VIP grades page (VipGradeFragment): the user's VIP grade as the backend counts it (read as
 * the page opens), what the grades give, and the VIP settings.
 */
public class VipGradeManager extends FragmentPresenter2 {

    /**
     * The reply code handed to the profile engine, so handleMessage can tell its answer apart.
     */
    private static final int MSG_PROFILE = 1;

    private final BaseDataController page;

    public VipGradeManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_vip_grade, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.profile_vip_grade);
        toolBar.initBackNavigation();
        page.findViewById(R.id.layoutVipSettings).setOnClickListener(v -> ActivityNavigator.start(context, VipSettingsActivity.class));
        // Drawn before the load so the page doesn't open empty; the stored grade shows until the
        // answer arrives.
        show();
        new ProfileEngine(this).loadProfile(UserPrefs.getUserId(), MSG_PROFILE);
    }

    private void show() {
        // A negative stored grade counts as 0, for example -1 becomes 0 and reads as no grade.
        int grade = Math.max(0, UserPrefs.getUserVipGrade());
        VipGradeTagView tag = page.findViewById(R.id.vipGradeTag);
        // Grade 0 still shows a tag rather than hiding it.
        tag.setShowVip0(true);
        tag.setGrade(grade);
        ((TextView) page.findViewById(R.id.txtVipGrade)).setText(grade > 0
                ? StringFormatter.format(getString(R.string.vip_grade_current), grade)
                : getString(R.string.vip_grade_none));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_PROFILE) {
            show();
        } else if (msg.what == ProfileEngine.MSG_FAILED) {
            // Only the toast shows; the page keeps the grade it drew before.
            showToast(R.string.net_error);
        }
    }
}
