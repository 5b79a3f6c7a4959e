package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;

/** Tells the result of a pack prop used in the room; its button goes on to what the prop does. */
public class GiftResultPopup {

    private final FragmentPresenter2 manager;
    private AlertDialog dialog;

    public GiftResultPopup(FragmentPresenter2 manager) {
        this.manager = manager;
    }

    public void show(PackUseResponse response, final View.OnClickListener onGo) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(manager.getActivity())
                .setMessage(R.string.pack_use_success)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, which) -> onGo.onClick(null))
                .show();
    }
}
