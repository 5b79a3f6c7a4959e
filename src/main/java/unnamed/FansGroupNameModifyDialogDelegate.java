package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;

/**
 * Names the host's fan group in a dialog (the group a host made has no name yet): confirm saves
 * the name and closes the dialog, cancel closes it.
 */
public class FansGroupNameModifyDialogDelegate extends FansGroupNameModifyDelegate {

    public FansGroupNameModifyDialogDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container, R.layout.fansgroup_name_modify_dialog);
        views.findViewById(R.id.btnFansGroupNameConfirm).setOnClickListener(v -> save());
        views.findViewById(R.id.btnFansGroupNameCancel).setOnClickListener(v -> close());
    }

    @Override
    protected void onSaved(String name) {
        close();
    }

    /** Closes the dialog the page is in, or its screen when it is in none. */
    private void close() {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        } else {
            activity.finish();
        }
    }
}
