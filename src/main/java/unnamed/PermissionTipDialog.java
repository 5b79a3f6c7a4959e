package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cia.lv.R;

/**
 * Tells the user why a permission is asked for before the system asks; the screen asks for the
 * permission when this dialog is dismissed.
 */
public class PermissionTipDialog extends Dialog {

    public PermissionTipDialog(Activity activity) {
        super(activity, R.style.dialog_trans);
        setContentView(R.layout.dialog_permission_tip);
        setCancelable(false);
        findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
