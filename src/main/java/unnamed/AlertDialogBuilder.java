package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;

import java.util.List;

/**
 * Builds and shows the app's androidx AlertDialogs from the texts (strings or string resources)
 * and listeners that callers pass. Each show method returns the dialog it showed.
 */
public class AlertDialogBuilder {

    private final Context context;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /** A dialog around a view of the caller's; not shown yet. */
    public static Dialog createDialog(View view, Context context) {
        return new AlertDialog.Builder(context).setView(view).create();
    }

    public AlertDialog create(Context context, View view) {
        return new AlertDialog.Builder(context).setView(view).create();
    }

    /** A message with an OK button that closes it. */
    public AlertDialog showMessage(String message) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    public AlertDialog showMessageRes(int messageRes) {
        return showMessage(context.getString(messageRes));
    }

    public AlertDialog show(String message) {
        return showMessage(message);
    }

    public AlertDialog showAlert(String message) {
        return showMessage(message);
    }

    public AlertDialog setMessage(String message) {
        return showMessage(message);
    }

    /** Title, message, and a cancel and an OK button with their listeners (either may be null). */
    public AlertDialog createConfirmDialog(String title, String message, String cancel, String ok,
                                           DialogInterface.OnClickListener cancelListener,
                                           DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancel, cancelListener)
                .setPositiveButton(ok, okListener)
                .create();
    }

    public AlertDialog showConfirmDialog(String title, String message, String cancel, String ok,
                                         DialogInterface.OnClickListener cancelListener,
                                         DialogInterface.OnClickListener okListener) {
        AlertDialog dialog = createConfirmDialog(title, message, cancel, ok, cancelListener, okListener);
        dialog.show();
        return dialog;
    }

    public AlertDialog showDialog(String title, String message, String cancel, String ok,
                                  DialogInterface.OnClickListener cancelListener,
                                  DialogInterface.OnClickListener okListener) {
        return showConfirmDialog(title, message, cancel, ok, cancelListener, okListener);
    }

    /** A list of string resources; the listener gets the index picked. */
    public AlertDialog showItems(List<Integer> itemRes, DialogInterface.OnClickListener listener) {
        CharSequence[] items = new CharSequence[itemRes.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = context.getString(itemRes.get(i));
        }
        return new AlertDialog.Builder(context).setItems(items, listener).show();
    }

    public AlertDialog setItems(Integer[] itemRes, DialogInterface.OnClickListener listener) {
        return showItems(java.util.Arrays.asList(itemRes), listener);
    }

    /** A message with a check box (e.g. "don't show again") above one button. */
    public AlertDialog showCheckboxDialog(int titleRes, int messageRes, int checkRes, int buttonRes,
                                          DialogInterface.OnClickListener listener,
                                          CompoundButton.OnCheckedChangeListener checkListener) {
        return new AlertDialog.Builder(context).setTitle(titleRes)
                .setView(checkLayout(messageRes, checkRes, false, checkListener))
                .setPositiveButton(buttonRes, listener).show();
    }

    /**
     * A message with a check box (checked as given) above two buttons: the negative one and the
     * positive one, each with its listener.
     */
    public AlertDialog showCheckDialog(int titleRes, int messageRes, int checkRes, int negativeRes, int positiveRes,
                                       boolean checked, DialogInterface.OnClickListener negativeListener,
                                       DialogInterface.OnClickListener positiveListener,
                                       CompoundButton.OnCheckedChangeListener checkListener) {
        return new AlertDialog.Builder(context).setTitle(titleRes)
                .setView(checkLayout(messageRes, checkRes, checked, checkListener))
                .setNegativeButton(negativeRes, negativeListener)
                .setPositiveButton(positiveRes, positiveListener).show();
    }

    /** The message above its check box. */
    private LinearLayout checkLayout(int messageRes, int checkRes, boolean checked,
                                     CompoundButton.OnCheckedChangeListener checkListener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dpToPx(context, 20);
        layout.setPadding(padding, padding / 2, padding, 0);
        TextView messageView = new TextView(context);
        messageView.setText(messageRes);
        layout.addView(messageView);
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(checkRes);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(checkListener);
        layout.addView(checkBox);
        return layout;
    }
}
