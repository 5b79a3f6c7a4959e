package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.RoomConf;

/**
 * The dialog of a room whose entry costs a gift: paying sends the gift and enters, closing leaves,
 * and with more rooms in the list the room can be skipped.
 */
public class GiftPayDialog {

    private final RoomConf.Gift gift;
    private final FragmentPresenter2 manager;
    private final DialogInterface.OnClickListener closeListener;
    private final DialogInterface.OnClickListener payListener;
    private final boolean canSkip;
    private final DialogInterface.OnClickListener skipListener;

    public GiftPayDialog(RoomConf.Gift gift, FragmentPresenter2 manager, DialogInterface.OnClickListener closeListener,
                         DialogInterface.OnClickListener payListener, boolean canSkip, DialogInterface.OnClickListener skipListener) {
        this.gift = gift;
        this.manager = manager;
        this.closeListener = closeListener;
        this.payListener = payListener;
        this.canSkip = canSkip;
        this.skipListener = skipListener;
    }

    /** Shows the dialog and returns it. */
    public Dialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(manager.getActivity())
                .setTitle(R.string.hint)
                .setMessage(manager.getActivity().getString(R.string.live_gift_pay_hint, gift.getGiftId()))
                .setCancelable(false)
                .setPositiveButton(R.string.live_gift_pay_send, payListener)
                .setNegativeButton(R.string.cancel, closeListener);
        if (canSkip) {
            builder.setNeutralButton(R.string.skip, skipListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
