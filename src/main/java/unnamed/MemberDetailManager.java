/*
 * Shows the membership benefits layout in a plain BaseDataController that has no view logic of its
 * own; the constructor inflates the layout and hands it to the presenter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;

/** The membership's benefits page (MemberDetailFragment). */
public class MemberDetailManager extends FragmentPresenter2 {

    public MemberDetailManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_member_detail, inflater, container);
        setDataController(page);
    }
}
