package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.family.invite.FamilyInviteDialogFragment;

/**
 * The family invitation as a page (FamilyInviteFragment; the fragment's arguments as
 * FamilyInviteDialogFragment takes them): copying the invitation closes the screen.
 */
public class InviteViewManager extends FragmentPresenter2 {

    public InviteViewManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.family_invite, inflater, container);
        setDataController(page);
        FamilyInviteDialogFragment.bindInvite(page.rootView, fragment.getArguments(), activity::finish);
    }
}
