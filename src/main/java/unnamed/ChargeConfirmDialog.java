package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.cia.lv.R;

/** Offers the first-recharge package: its button buys the default package (the listener), the other closes. */
public class ChargeConfirmDialog extends Dialog {

    public ChargeConfirmDialog(Activity activity, View.OnClickListener onConfirm) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_charge_confirm);
        findViewById(R.id.btnChargeConfirm).setOnClickListener(v -> {
            onConfirm.onClick(v);
            dismiss();
        });
        findViewById(R.id.btnChargeCancel).setOnClickListener(v -> dismiss());
    }
}
