/*
 * Offers a list of five report reasons and passes the chosen one to a listener as a 1-based
 * number.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ReportDialog {

    public interface ReportListener {
        /**
         * @param dialog
         * @param which  举报理由，数字，从1开始
         */
        void onReasonSelected(DialogInterface dialog, int which);
    }

    public static void showReportDialog(Context context, final ReportListener listener) {
        new AlertDialogBuilder(context).setItems(new Integer[]{R.string.report_politics, R.string.report_porn, R.string.report_advertise,
                R.string.report_violent, R.string.report_other}, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                if (listener != null) {
                    // which is the 0-based list position, so adding 1 gives the reason number; the
                    // third item (advertise), for example, gives 3. With a null listener the
                    // choice does nothing.
                    listener.onReasonSelected(dialog, which + 1);
                }
            }
        });
    }
}
