/*
 * A full-screen guest login page. It builds an introduction text with tappable terms-of-service
 * and privacy-policy links that open in-app web views, and hands the root layout to a
 * LoginDialogManager in guest mode. Tapping outside the content closes the page. It is registered
 * on the event bus from onCreate until onDestroy; meanwhile login success and fail events go to
 * the manager, and a close-login event finishes the page. Activity results are passed to
 * PPThirdUtils only when some extra carries a value.
 */
package com.ixdevex.uplive.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppNavigator;
import unnamed.CloseLoginEvent;
import unnamed.LoginDialogManager;
import unnamed.LoginFailEvent;
import unnamed.LoginSuccessEvent;
import unnamed.Logger;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class GuestLoginActivity extends BaseUpActivity {

    /**
     * Null until onCreate builds it, which happens after the event-bus registration, so the event
     * handlers check it before use.
     */
    private LoginDialogManager presenter;
    public NBSTraceUnit traceUnit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an intent there are no extras to inspect, so nothing is forwarded.
        if (data == null) {
            return;
        }
        try {
            // only forward the result when at least one extra carries a value
            boolean allKeyIsNull = true;
            // Each pass overwrites the flag with the current value's nullness, so stopping at the
            // first non-null value leaves it false. For example, extras {a=null, b="x"} end with
            // false and the result is forwarded. An empty bundle never enters the loop, keeps true
            // and returns.
            for (String key : data.getExtras().keySet()) {
                allKeyIsNull = (data.getExtras().get(key) == null);
                if (!allKeyIsNull) {
                    break;
                }
            }
            if (allKeyIsNull) {
                return;
            }
            PPThirdUtils.onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so base-class setup is inside the trace;
        // activityCreateEndIns closes it as the last step.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setStatusBarLight(false);
        // Paired with EventBusHelper.unregister(this) in onDestroy.
        EventBusHelper.register(this);
        setContentView(R.layout.dialog_login_guest);
        TextView txtLoginIntroduction = (TextView) findViewById(R.id.txtLoginIntroduction);
        String prevTxt = getResources().getString(R.string.login_introduction);
        // An empty introduction string skips all span building and the link movement method,
        // leaving the view with its layout text.
        if (!TextUtils.isEmpty(prevTxt)) {
            SpannableString spanText = new SpannableString(prevTxt);
            // The introduction gets one colour over its full length and is set first; the two
            // links are then appended after it.
            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_black_9_white)), 0, prevTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtLoginIntroduction.setText(spanText);
            String termsOfService = getResources().getString(R.string.termsOfService);
            try {
                // The terms text becomes a clickable span plus a colour span over its whole
                // length. If building it throws, the plain text is appended so the wording still
                // shows without a link.
                SpannableStringBuilder spanTextTerms = new SpannableStringBuilder(termsOfService);
                spanTextTerms.setSpan(
                        new ClickableSpan() {
                            @Override
                            @Instrumented
                            public void onClick(@androidx.annotation.NonNull View widget) {
                                VdsAgent.onClick(this, widget);
                                NBSActionInstrumentation.onClickEventEnter(widget, this);
                                // A fresh model carries the page title and the terms URL from
                                // APIConfigs, and the web view is opened with this activity as the
                                // context.
                                WebViewModel webViewModel = new WebViewModel();
                                webViewModel.setTitle(getResources().getString(R.string.termsOfService));
                                webViewModel.setUrl(APIConfigs.termsUrl());
                                AppNavigator.openWebView(GuestLoginActivity.this, webViewModel);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        }, 0, termsOfService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spanTextTerms.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_black2_white)), 0, termsOfService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtLoginIntroduction.append(spanTextTerms);
            } catch (Exception e) {
                Logger.error(e);
                txtLoginIntroduction.append(termsOfService);
            }
            // Separates the terms link from the privacy link that follows.
            txtLoginIntroduction.append(" ");
            String privacyPolicy = getResources().getString(R.string.privacyPolicy);
            try {
                SpannableStringBuilder spanTextPrivacy = new SpannableStringBuilder(privacyPolicy);
                spanTextPrivacy.setSpan(
                        new ClickableSpan() {
                            @Override
                            @Instrumented
                            public void onClick(@androidx.annotation.NonNull View widget) {
                                VdsAgent.onClick(this, widget);
                                NBSActionInstrumentation.onClickEventEnter(widget, this);
                                WebViewModel webViewModel = new WebViewModel();
                                webViewModel.setTitle(getResources().getString(R.string.privacyPolicy));
                                // The privacy page URL is built by docPageUrl from the "privacy"
                                // key, not from a fixed address.
                                webViewModel.setUrl(APIConfigs.docPageUrl("privacy"));
                                AppNavigator.openWebView(GuestLoginActivity.this, webViewModel);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        }, 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spanTextPrivacy.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_black2_white)), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtLoginIntroduction.append(spanTextPrivacy);
            } catch (Exception e) {
                Logger.error(e);
                txtLoginIntroduction.append(privacyPolicy);
            }
            // ClickableSpans only receive taps when the TextView uses LinkMovementMethod; without
            // it the links would show but not respond.
            txtLoginIntroduction.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The dismiss callback is left empty. Guest mode is set on the manager before attachView
        // binds it to the root layout.
        presenter = new LoginDialogManager(this, false, new LoginDialogManager.DialogDismissCallback() {
            @Override
            public void onDismissed() {
            }
        }).setGuestMode(true);

        presenter.attachView(findViewById(R.id.layoutGuestLoginRoot));

        // The root covers the whole screen, so a tap outside the content finishes the page.
        findViewById(R.id.layoutGuestLoginRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // swallow clicks on the content so they do not reach the root and close the page
        findViewById(R.id.layoutDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate, so no events reach this page after it is
        // destroyed.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        if (null == presenter) {
            return;
        }
        // Success and failure reach the same handleEvent, told apart only by the numeric code
        // passed with each.
        presenter.handleEvent(200020, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFailEvent event) {
        if (null == presenter) {
            return;
        }
        presenter.handleEvent(200018, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLoginEvent event) {
        // Closes the page even when the presenter was never created.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported first, then handled by the default behaviour unchanged.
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
        // Start and stop are reported to the application state monitor around the base lifecycle
        // calls.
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
