/*
 * Builds the props page. It inflates the layout into a data controller, sets up a toolbar with a
 * title and back navigation, and makes two rows open the pack screen, one for props in use and one
 * for expired props.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.profile.ui.PackActivity;

/** The props page (ProfilePropFragment): the user's props in use and those expired (the pack pages). */
public class ProfilePropPresenter extends FragmentPresenter2 {

    public ProfilePropPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // The content view must be set before the controller is registered and before getRootView
        // and findViewById are used on it.
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_profile_prop, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.profile_props_label);
        toolBar.initBackNavigation();
        page.findViewById(R.id.layoutPropValid).setOnClickListener(v -> openPack(false));
        page.findViewById(R.id.layoutPropExpired).setOnClickListener(v -> openPack(true));
    }

    /**
     * The pack screen reads "expired": false from the in-use row, true from the expired row.
     */
    private void openPack(boolean expired) {
        activity.startActivity(new Intent(activity, PackActivity.class).putExtra("expired", expired));
    }
}
