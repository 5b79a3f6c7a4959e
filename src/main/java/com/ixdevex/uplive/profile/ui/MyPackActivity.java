/*
 * Chooses a mall URL from the launching intent's extras and packs it with a title into a
 * WebViewModel. It stores that model back on the same intent before calling the base web-view
 * activity's onCreate. The remaining overrides wrap the base lifecycle calls with tracing hooks.
 */
package com.ixdevex.uplive.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cia.lv.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.MessageJumpUtil;

@NBSInstrumented
public class MyPackActivity extends ComWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        final Intent intent = getIntent();
        // Defaults to false when the extra is missing.
        boolean isExpired = intent.getBooleanExtra("expired", false);

        WebViewModel model = new WebViewModel();
        model.setType(1);
        model.setTitle(getString(R.string.profile_props_label));

        // An expired flag takes priority over any jump position.
        if (isExpired) {
            model.setUrl(APIConfigs.expireMallUrl());
        } else {
            // The URL defaults to mallBegTypeGiftUrl. A position equal to PROP_LIST_KEY picks
            // propertyMallUrl and MOUNT_LIST_KEY picks carMallUrl. Any other, empty or missing
            // position keeps the default.
            String position = getIntent().getStringExtra(MessageJumpUtil.JUMP_POSITION_KEY);
            String url = APIConfigs.mallBegTypeGiftUrl();
            // TextUtils.isEmpty also covers a null position, so equals is never called on null.
            if (!TextUtils.isEmpty(position)) {
                if (position.equals(MessageJumpUtil.PROP_LIST_KEY)) {
                    url = APIConfigs.propertyMallUrl();
                } else if (position.equals(MessageJumpUtil.MOUNT_LIST_KEY)) {
                    url = APIConfigs.carMallUrl();
                }
            }
            model.setUrl(url);
        }


        // The model travels as a Parcelable under the key webView, along with its from value, on
        // the same intent that started this activity.
        Bundle bundle = new Bundle();
        bundle.putParcelable("webView", model);
        intent.putExtras(bundle);
        intent.putExtra("from", model.getFrom());
        // Setting the extras class loader to the one that loaded WebViewModel lets the bundle
        // rebuild the model when it is read back.
        intent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
        // The model is put on the intent before super.onCreate, so it is already in place when the
        // base creation step runs.
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
