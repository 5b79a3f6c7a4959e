/*
 * Builds the welfare page. It inflates the layout, sets up a toolbar with a title and back
 * navigation, and wires three rows: the check-in screen, the default web page for tasks, and the
 * bind-mobile reward screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.profile.ui.BindMobileRewardActivity;

/** The welfare page (ProfileWelfareFragment): the daily check-in and the task center. */
public class ProfileWelfarePresenter extends FragmentPresenter2 {

    public ProfileWelfarePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // The content view is set before the controller is registered and before the rows are
        // looked up in it.
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_profile_welfare, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.profile_welfare);
        toolBar.initBackNavigation();
        page.findViewById(R.id.layoutWelfareCheckin).setOnClickListener(v -> ActivityNavigator.start(context, CheckinActivity.class));
        // The tasks row opens AppNavigator's default web page rather than an activity of its own.
        page.findViewById(R.id.layoutWelfareTasks).setOnClickListener(v -> AppNavigator.openDefaultWebPage(context));
        page.findViewById(R.id.layoutWelfareBindMobile).setOnClickListener(v -> ActivityNavigator.start(context, BindMobileRewardActivity.class));
    }
}
