/*
 * Builds the level page from the profile kept in UserPrefs, then asks ProfileEngine for a fresh
 * one. handleMessage redraws the page when that answer arrives, or shows a network error on
 * failure. show reads the profile from UserPrefs each time rather than from the message, so a
 * redraw shows whatever is stored by then.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.db.ProfileModel;

/**
 * The level page (GradeFragment): the user's level and the experience to the next one, as kept
 * and then as the backend counts them (read again as the page opens).
 */
public class GradeManager extends FragmentPresenter2 {

    private static final int MSG_PROFILE = 1;

    private final BaseDataController page;

    public GradeManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_grade, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.profile_grade);
        toolBar.initBackNavigation();
        // Draws once from the kept profile before the load, so the page is filled while the
        // request runs.
        show();
        new ProfileEngine(this).loadProfile(UserPrefs.getUserId(), MSG_PROFILE);
    }

    private void show() {
        ProfileModel model = UserPrefs.getProfileModel();
        // The grade is at least 1, even with no profile, so the badge and the text never show 0.
        int grade = model != null ? Math.max(model.getGrade(), 1) : 1;
        new GradeView(page.getRootView()).setGrade(grade);
        ((TextView) page.findViewById(R.id.txtGradeLevel)).setText(StringFormatter.format(getString(R.string.grade), grade));
        // span is the experience the current level covers and earned is what has been made within
        // it. For example, currentExp 100, nextExp 300 and exp 250 give span 200, earned 150, a
        // progress of 75 and 50 left. The progress is capped at 100 and is 0 when span isn't
        // positive, so nothing is divided by zero.
        long span = model != null ? model.getNextExp() - model.getCurrentExp() : 0;
        long earned = model != null ? model.getExp() - model.getCurrentExp() : 0;
        ((ProgressBar) page.findViewById(R.id.progressGrade)).setProgress(span > 0 ? (int) Math.min(100, earned * 100 / span) : 0);
        ((TextView) page.findViewById(R.id.txtGradeLevelDesc)).setText(StringFormatter.format(getString(R.string.grade_exp_left), Math.max(0, span - earned)));
    }

    @Override
    public void handleMessage(Message msg) {
        // MSG_PROFILE is the what that the constructor passed to loadProfile.
        if (msg.what == MSG_PROFILE) {
            show();
        } else if (msg.what == ProfileEngine.MSG_FAILED) {
            showToast(R.string.net_error);
        }
    }
}
