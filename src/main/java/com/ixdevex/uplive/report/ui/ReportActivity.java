/*
 * The screen shows a RadioGroup of five reasons and a send button. Tapping send maps the checked
 * button to a reason code, posts a ReportAdd request for the target uid through ProtoApiClient,
 * and acts on the result code. Only SC_SUCCESS closes the screen; any other code or a network
 * error shows net_error and leaves the form open for another try.
 */
package com.ixdevex.uplive.report.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cia.lv.R;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ReportAdd;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.NetworkCallbacks;
import unnamed.ProtoApiClient;
import unnamed.ResultConverters;

/** Reporting a user: a reason (1 to 5, in the order of the list) sent to the server. */
public class ReportActivity extends BaseUpActivity {

    /** Opens the report screen for a user. */
    public static final Navigator navigator = new Navigator();

    /**
     * Puts the reported user's id in the "uid" extra that the send button reads back.
     */
    public static class Navigator {
        public void openReport(Context context, long uid) {
            context.startActivity(new Intent(context, ReportActivity.class).putExtra("uid", uid));
        }
    }

    /**
     * The array order defines the codes sent: reportPolitics is 1 and reportOther is 5.
     */
    private static final int[] REASONS = {R.id.reportPolitics, R.id.reportPorn, R.id.reportAdvertise, R.id.reportViolent, R.id.reportOther};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        RadioGroup reasons = findViewById(R.id.reportReasons);
        findViewById(R.id.btnReport).setOnClickListener(v -> {
            // getCheckedRadioButtonId returns -1 when nothing is checked, so no entry matches and
            // reason stays 0.
            int checked = reasons.getCheckedRadioButtonId();
            int reason = 0;
            for (int i = 0; i < REASONS.length; i++) {
                // Reason is the 1-based position of the checked id; for example, reportViolent at
                // index 3 gives reason 4.
                reason = REASONS[i] == checked ? i + 1 : reason;
            }
            // Zero means no reason was picked; a toast asks for one and nothing is sent.
            if (reason == 0) {
                Toast.makeText(this, R.string.report_choose_reason, Toast.LENGTH_SHORT).show();
                return;
            }
            ReportAdd.Request request = ReportAdd.Request.newBuilder()
                    .setUid(getIntent().getLongExtra("uid", 0)).setReason(reason).build();
            // The converter reduces the Result to its code, and the success callback compares that
            // code with SC_SUCCESS.
            ProtoApiClient.request(this, request, APIConfigs.reportAddUrl(),
                    (ResultConverters.Converter<ResultResponse.Result>) ResultResponse.Result::getCode,
                    (NetworkCallbacks.SuccessCallback<Object>) code -> {
                        Toast.makeText(this, code == ResultResponse.Code.SC_SUCCESS ? R.string.report_sent : R.string.net_error,
                                Toast.LENGTH_SHORT).show();
                        if (code == ResultResponse.Code.SC_SUCCESS) {
                            finish();
                        }
                    },
                    error -> Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show());
        });
    }
}
