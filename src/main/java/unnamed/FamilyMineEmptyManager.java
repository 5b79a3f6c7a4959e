package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;

/** The family page of a user in no family: create a family (its name first) or find one to join. */
public class FamilyMineEmptyManager extends FragmentPresenter2 {

    public FamilyMineEmptyManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.family_mine_empty, inflater, container);
        page.findViewById(R.id.btnFamilyCreate).setOnClickListener(v ->
                AppNavigator.openFamilyModifySingle(context, null, FamilyModifySingleManager.TYPE_NAME, true));
        page.findViewById(R.id.btnFamilyJoin).setOnClickListener(v -> AppNavigator.openFamilyList(context));
        setDataController(page);
    }
}
