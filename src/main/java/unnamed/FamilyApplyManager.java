/*
 * Shows one family's name, notice and member count and lets the user ask to join it. The
 * constructor inflates the layout into a BaseDataController. bindDetail must then be called with
 * the family's detail to fill the views and wire the apply button, whose request goes through
 * FamilyMapperHolder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.proto.ResultResponse;

/** A family to join (FamilyApplyFragment, argument "key"): its name, notice and members, and a button to ask to join. */
public class FamilyApplyManager extends FragmentPresenter2 {

    private final FamilyApi api;
    private final BaseDataController page;

    public FamilyApplyManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        api = new FamilyMapperHolder(activity);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.family_list_item, inflater, container);
        setDataController(page);
    }

    public void bindDetail(FamilyDetailModel detail) {
        FamilyModel family = detail.getFamily();
        page.<TextView>findViewById(R.id.tvFamilyName).setText(family.getName());
        page.<TextView>findViewById(R.id.tvFamilyNotice).setText(family.getNotice());
        // Without an IM group the member count keeps whatever text the layout has.
        if (detail.getImGroup() != null) {
            page.<TextView>findViewById(R.id.tvFamilyMembers).setText(getString(R.string.family_members_value,
                    detail.getImGroup().getTotal(), detail.getImGroup().getLimit()));
        }
        TextView apply = page.findViewById(R.id.btnFamilyApply);
        apply.setOnClickListener(v -> {
            showLoading();
            api.applyJoin(family.getId(), result -> {
                hideLoading();
                // Null means the request got no answer, as FamilyApi hands its callbacks.
                if (result == null) {
                    showDefaultError();
                } else if (result.code == ResultResponse.Code.SC_SUCCESS) {
                    showToast(R.string.family_apply_sent);
                    // Disabling the button and showing the applied text keeps the user from
                    // sending the same request again.
                    apply.setEnabled(false);
                    apply.setText(R.string.family_applied);
                } else {
                    // Other codes go to the shared mapping in FamilyListDelegate.
                    FamilyListDelegate.showFamilyError(this, result.code);
                }
            });
        });
        // The family's owner, matched by user id, sees no apply button.
        apply.setVisibility(family.getOwnerUid() == UserPrefs.getUserId() ? View.GONE : View.VISIBLE);
    }
}
