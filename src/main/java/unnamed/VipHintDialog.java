/*
 * Non-cancelable dialog with a VIP update hint whose text is HTML from a string resource. The
 * close button only dismisses it; the other button dismisses it, clears a badge flag and opens
 * VipGradeActivity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VipHintDialog extends Dialog implements View.OnClickListener {

    public VipHintDialog(@NonNull Context context) {
        super(context, R.style.popupdialog);
        // Writes showVipHint false into the current user's preferences file, named spName followed
        // by the user id, as soon as the dialog is constructed, whether or not it is shown.
        UserPrefs.getNamedPrefs(UserPrefs.spName+ UserPrefs.getUserId()).edit().putBoolean("showVipHint",false)
                .apply();
        setContentView(R.layout.dialog_vip_update_hint);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.jump_to_vip).setOnClickListener(this);
        TextView sloganTextView = findViewById(R.id.content);
        sloganTextView.setText(Html.fromHtml(getContext().getString(R.string.vip_hint_2)));
        // Back presses and outside taps do not dismiss it; only the two buttons do.
        setCancelable(false);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.jump_to_vip:
                dismiss();
                // This flag goes to the file named by spName alone, not to the per-user file used
                // in the constructor.
                UserPrefs.getNamedPrefs(UserPrefs.spName).edit().putBoolean("showVipBadge",false)
                        .apply();
                ActivityLauncher.start(getContext(), VipGradeActivity.class);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
