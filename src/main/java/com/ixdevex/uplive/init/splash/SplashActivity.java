/*
 * Runs the launch screen: it decides whether a first-run privacy consent dialog must be shown,
 * possibly asks for phone-state permission, and only then constructs a StartupTask that carries
 * the app forward. Incoming links from the launch intent or from a deferred Facebook app-link
 * lookup are either routed at once, when a user is logged in and the main screen is running, or
 * stored in AppPrefs URI fields. The privilegeShown, phonePermissionNeeded and startupTask fields
 * are shared by onCreate, the dialog's dismiss listener and the permission callback, which
 * together settle when startup begins. Lifecycle and input overrides are wrapped with
 * performance-tracing and analytics hooks.
 */
package com.ixdevex.uplive.init.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.adjust.sdk.Adjust;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cia.lv.R;
import com.facebook.applinks.AppLinkData;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.Random;

import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.AppPrefs;
import unnamed.DeepLinkRouter;
import unnamed.InitLogger;
import unnamed.UserManager;
import unnamed.MainState;
import unnamed.AppNavigator;
import unnamed.PermissionHelper;
import unnamed.PermissionTipDialog;
import unnamed.PlayerPool;
import unnamed.ForegroundPushPayload;
import unnamed.PushDialogEvent;
import unnamed.ScreenUtils;
import unnamed.StartupTask;
import unnamed.StartupTracker;
import unnamed.StringFormatter;
import unnamed.TaskScheduler;
import unnamed.ThirdPartyInitializer;

@NBSInstrumented
public class SplashActivity extends BaseUpActivity {

    /**
     * Built on first need and reused. Its dismissal is treated as consent, so its listener must be
     * removed before any dismissal that is not consent, as onDestroy does.
     */
    private Dialog privilegeDialog;
    /**
     * Created lazily by showPermissionDialog; dismissing it triggers the system permission
     * request.
     */
    private PermissionTipDialog permissionDialog;

    public NBSTraceUnit traceUnit;

    /**
     * Non-null once startup has been handed to a StartupTask; onCreate checks it together with
     * savedInstanceState so that a fresh launch builds only one.
     */
    private StartupTask startupTask;

    /**
     * True once consent is recorded or the sampling in onCreate decides the dialog can be skipped;
     * while false, onCreate shows the privacy dialog instead of starting up.
     */
    private boolean privilegeShown;
    /**
     * When true, the consent dialog is never sampled away, and its dismissal first requests
     * READ_PHONE_STATE before startup.
     */
    private boolean phonePermissionNeeded = false;

    /**
     * Opens the link right away only when a user is logged in and the main screen is running:
     * http(s) links go to the web handler, anything else to the scheme handler. Otherwise the link
     * is stored in AppPrefs.firstUri, replacing any earlier one, instead of being opened.
     */
    private void handleDeepLink(Uri uri) {
        if (AppPrefs.isLoggedIn() && MainState.isMainRunning(this)) {
            if (uri.toString().startsWith("http")) {
                DeepLinkRouter.openWebLink(this, uri);
            } else {
                DeepLinkRouter.openSchemeLink(this, uri);
            }
        } else {
            AppPrefs.firstUri = uri;
        }
    }

    /**
     * Returns true only when the request was actually sent. It returns false below API 23, when
     * the permission is already granted, or when requesting throws. Callers rely on true to wait
     * for onRequestPermissionsResult, which starts up; request code 100 is shared with
     * showPermissionDialog.
     */
    private boolean requestPhoneStatePermission(Activity context) {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            try {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                return true;
            } catch (Exception e) {
                AppLog.error(e);
                return false;
            }
        }
        return false;
    }

    public void showPrivacyDialog() {
        try {
            if (isFinishing()) {
                return;
            }

            // The dialog and its listeners are built only once; later calls just re-show the same
            // instance.
            if (privilegeDialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_first_agree_privilege, null);
                privilegeDialog = new Dialog(this, R.style.dialog_trans);
                privilegeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Width is 80% of the screen, truncated to int: a 1080-pixel-wide screen gives an
                // 864-pixel dialog. Height wraps the content.
                privilegeDialog.setContentView(view, new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
                // Not cancelable, so back presses and outside taps cannot dismiss it; the OK
                // button is what dismisses it and so fires the consent listener.
                privilegeDialog.setCancelable(false);

                // Dismissal records agreement and initializes third-party SDKs unless
                // AppConfig.skipThirdPartyInit is set. It then either asks for READ_PHONE_STATE,
                // leaving startup to onRequestPermissionsResult, or builds the StartupTask
                // directly.
                privilegeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        AppPrefs.setAgreePrivilege(true);
                        privilegeShown = true;
                        if (!AppConfig.skipThirdPartyInit) {
                            ThirdPartyInitializer.getInstance().init(getApplication(), false);
                        }
                        // The request is attempted only when onCreate found the permission needed;
                        // a true result means the system prompt is up and startup waits for its
                        // answer.
                        if (phonePermissionNeeded && requestPhoneStatePermission(SplashActivity.this)) {
                            return;
                        }
                        startupTask = new StartupTask(SplashActivity.this);
                    }
                });

                TextView txtTitle = view.findViewById(R.id.txtTitle);
                TextView txtMessage = view.findViewById(R.id.txtMessage);
                final TextView txtOk = view.findViewById(R.id.txtOk);
                CheckBox checkBox = view.findViewById(R.id.dialogCheck);

                // Keeps the OK button's enabled state in step with the checkbox, so consent can be
                // confirmed only while the box is ticked.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @Instrumented
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                        txtOk.setEnabled(isChecked);
                    }
                });

                // The title template receives the app name as its argument.
                txtTitle.setText(StringFormatter.format(getString(R.string.main_privacy_title), getString(R.string.app_name)));

                txtMessage.setText(R.string.main_privacy_message);

                // The policy link is appended after the base message; if building it throws, the
                // error is logged and the dialog keeps only the base text.
                try {
                    String message = getString(R.string.main_privacy_message1);

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
                    // The whole main_privacy_message1 text, from 0 to its length, becomes one
                    // tappable link that opens the privacy page in the in-app web view.
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        @Instrumented
                        public void onClick(@NonNull View widget) {
                            VdsAgent.onClick(this, widget);
                            NBSActionInstrumentation.onClickEventEnter(widget, this);
                            WebViewModel webViewModel = new WebViewModel();
                            webViewModel.setTitle(getString(R.string.privacyPolicy));
                            webViewModel.setUrl(APIConfigs.getPageUrl("privacy"));
                            AppNavigator.openWebView(SplashActivity.this, webViewModel);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The same range also gets the link colour, read from this activity's
                    // resources.
                    int color = getResources().getColor(R.color.colorPrimaryDark);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtMessage.append(spannableStringBuilder);
                    txtMessage.append(getString(R.string.main_privacy_message2));
                    // Without LinkMovementMethod, the ClickableSpan would not receive taps.
                    txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception e) {
                    AppLog.error(e);
                }

                // OK initializes third-party SDKs unless they are skipped, reports the agreement,
                // and then dismisses the dialog, which runs the dismiss listener above.
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (!AppConfig.skipThirdPartyInit) {
                            ThirdPartyInitializer.getInstance().init(getApplication(), false);
                        }
                        ClientReporter.INSTANCE.savePrivacyAgree();
                        privilegeDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            // Avoids showing the dialog twice when called again while it is visible, and re-checks
            // isFinishing in case the state changed while the dialog was being built.
            if (!isFinishing() && !privilegeDialog.isShowing()) {
                privilegeDialog.show();
                VdsAgent.showDialog(privilegeDialog);
            }

        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    /**
     * When UserManager.isFirstLaunch() is true, the intent URI is handled directly if present, and
     * the deferred lookup runs only when it is absent. Otherwise the deferred lookup always runs,
     * and the intent URI is handled only when the lookup returns nothing, so a deferred target
     * takes precedence.
     */
    private void handleAppLink(final Uri uri) {
        if (UserManager.isFirstLaunch()) {
            if (uri != null) {
                AppLog.debug("upa", uri.toString());
                // A URI whose text contains "upa" goes to the upa handler when a user is logged in
                // and the main screen is running; otherwise it is stored in AppPrefs.secondUri.
                // Other URIs take the handleDeepLink route.
                if (uri.toString().contains("upa")) {
                    if (AppPrefs.isLoggedIn() && MainState.isMainRunning(this)) {
                        DeepLinkRouter.openUpaLink(this, uri);
                    } else {
                        AppPrefs.secondUri = uri;
                    }
                } else {
                    handleDeepLink(uri);
                }
            } else {
                // The callback arrives asynchronously. A null result means there is no deferred
                // link and is ignored; exceptions from reading the target are logged.
                AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        if (appLinkData != null) {
                            try {
                                AppLog.debug("fbdeeplink", appLinkData.getTargetUri().toString());
                                SplashActivity.this.handleDeepLink(appLinkData.getTargetUri());
                            } catch (Exception e) {
                                AppLog.error(e);
                            }
                        }
                    }
                });
            }
            return;
        }
        // Same upa and deep-link routing as above, but run inside the callback after the deferred
        // lookup has answered.
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                try {
                    if (appLinkData == null) {
                        if (uri != null) {
                            AppLog.debug("upa", uri.toString());
                            if (uri.toString().contains("upa")) {
                                if (AppPrefs.isLoggedIn() && MainState.isMainRunning(SplashActivity.this)) {
                                    DeepLinkRouter.openUpaLink(SplashActivity.this, uri);
                                } else {
                                    AppPrefs.secondUri = uri;
                                }
                            } else {
                                SplashActivity.this.handleDeepLink(uri);

                            }
                        }
                    } else {
                        // FaceBook deepLink
                        AppLog.debug("fbdeeplink", appLinkData.getTargetUri().toString());
                        // When a deferred target exists, the intent's own URI is not routed at
                        // all.
                        SplashActivity.this.handleDeepLink(appLinkData.getTargetUri());
                    }
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        });
    }

    /**
     * The dismiss listener is created on the first call only, so it captures that call's
     * permissions array, and later calls reuse both the dialog and that array. Request code 100
     * matches requestPhoneStatePermission, and onRequestPermissionsResult treats both requests
     * alike.
     */
    private void showPermissionDialog(final String[] permissions) {
        try {
            if (permissionDialog == null) {
                permissionDialog = new PermissionTipDialog(this);
                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ActivityCompat.requestPermissions(SplashActivity.this, permissions, 100);
                    }
                });
            }

            if (!isFinishing() && !permissionDialog.isShowing()) {
                permissionDialog.show();
                VdsAgent.showDialog(permissionDialog);
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    @Override
    public void showPushDialog(ForegroundPushPayload data) {
        // A push payload is dropped when it is null or when canShowDialog() refuses.
        if (data != null && canShowDialog()) {
            showPushPayloadDialog(data);
        }
    }

    @Override
    public void showPushDialog(PushDialogEvent data) {
        if (data != null && canShowDialog()) {
            showPushEventDialog(data);
        }
    }

    /**
     * onCreate calls super.onPushData directly, bypassing this no-op, when push data arrives with
     * a brought-to-front intent.
     */
    @Override
    public void onPushData(String data) {
        // 启动页不需要
    }

    @Override
    public void releasePlayer() {
        // Stops both the shared live player and every pooled player.
        LivePlayerDelegate.shared.stop();
        PlayerPool.Companion.getInstance().stopAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts and startup mark 0 is recorded before super.onCreate, so the timing also
        // covers base-class setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        StartupTracker.getInstance().mark(0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        InitLogger.INSTANCE.log("UPApplication_init->闪屏初始化");

        Uri uri = getIntent().getData();

        // An intent that brought an existing task to the front needs no new splash. Any push data
        // is forwarded to the base handler, the link is routed, and the activity finishes without
        // running the consent or startup logic.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            String data = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                AppLog.debug("push", "在" + this.getClass().getSimpleName() + " onCreate 发现push消息 data = " + data);
                super.onPushData(data);
            }
            handleAppLink(uri);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Only a fresh creation that has not yet built a StartupTask runs the full consent and
        // startup decision; a recreated activity skips it.
        if (savedInstanceState == null && startupTask == null) {
            ClientReporter.INSTANCE.reportAppStart();

            try {
                // If the check throws, the flag stays false and the error is logged.
                phonePermissionNeeded = PermissionHelper.needsPhoneStatePermission(this);
            } catch (Exception e) {
                AppLog.error(e);
            }


            privilegeShown = AppPrefs.isAgreePrivilege();

            // Sampling applies only when consent is not yet recorded and phone-state permission is
            // not needed. A non-negative stored value replays an earlier draw, where
            // needShowPrivilege % 1000 is the old hit. Example: a stored 1020 with rate 30 gives
            // 20, which is not above 30, so the dialog still shows; with rate 10 the dialog is
            // skipped and agreement is recorded.
            if (!privilegeShown && !phonePermissionNeeded) {
                int needShowPrivilege = AppPrefs.getShowPrivilege();
                AppLog.debug("Splash", "needShowPrivilege " + needShowPrivilege);
                if (needShowPrivilege >= 0) {
                    int shumeiRate = AppPrefs.getShumeiRate();
                    AppLog.debug("Splash", "shumeiPopup " + shumeiRate);
                    if (needShowPrivilege % 1000 > shumeiRate) {
                        AppPrefs.setAgreePrivilege(true);
                        privilegeShown = true;
                    }
                } else {
                    // A negative stored value makes a new draw. A rate of -1 changes nothing and
                    // the dialog shows. A rate of 0 skips the dialog for everyone. Rates from 1 to
                    // 99 draw hitRate in 1..100. Rates of 100 or more match no case, so the dialog
                    // shows.
                    int shumeiRate = AppPrefs.getShumeiRate();
                    AppLog.debug("Splash", "shumeiPopup " + shumeiRate);
                    if (shumeiRate != -1) {
                        if (shumeiRate == 0) {
                            //全不弹
                            AppPrefs.setAgreePrivilege(true);
                            privilegeShown = true;
                        } else if (shumeiRate > 0 && shumeiRate < 100) {
                            int hitRate = new Random().nextInt(100) + 1;
                            // A draw above the rate, such as hitRate 45 with rate 30, skips the
                            // dialog and records agreement without storing the draw. Otherwise,
                            // for example with hitRate 20, 1020 is stored so later launches replay
                            // the same draw through the branch above.
                            if (hitRate > shumeiRate) {
                                AppPrefs.setAgreePrivilege(true);
                                privilegeShown = true;
                            } else {
                                needShowPrivilege = 1000 + hitRate;
                                AppPrefs.setShowPrivilege(needShowPrivilege);
                            }
                        }
                    }
                }
            }

            // An http(s) launch URI is also kept in AppPrefs.thirdUri, besides the routing done by
            // handleAppLink below.
            if (uri != null && uri.toString().startsWith("http")) {
                AppPrefs.thirdUri = uri;
                AppLog.debug("deepLink." + "http", uri.toString());
            }
            // Without consent, the dialog's dismissal starts up later; with consent, third-party
            // init and the StartupTask happen here.
            if (!privilegeShown) {
                showPrivacyDialog();
            } else {
                if (!AppConfig.skipThirdPartyInit) {
                    ThirdPartyInitializer.getInstance().init(getApplication(), false);
                }
                startupTask = new StartupTask(this);
            }
        } else if (!AppPrefs.isAgreePrivilege()) {
            // A recreated activity whose user never agreed re-evaluates the phone-state need and
            // shows the dialog again, because the new instance has no dialog yet.
            try {
                phonePermissionNeeded = PermissionHelper.needsPhoneStatePermission(this);
            } catch (Exception e) {
                AppLog.error(e);
            }
            showPrivacyDialog();
        }

        // Runs on every creation except the brought-to-front case, including recreated and
        // already-started ones. Adjust then receives the launch URI, which may be null.
        handleAppLink(uri);
        Adjust.appWillOpenUrl(uri);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // The listener is cleared first so that dismissing during destroy is not taken as consent
        // and does not start up a destroyed activity.
        if (privilegeDialog != null && privilegeDialog.isShowing()) {
            privilegeDialog.setOnDismissListener(null);
            privilegeDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A new intent only logs its URI and hands it to Adjust; it is not routed through
        // handleAppLink.
        Uri uri = intent.getData();
        if (uri != null) {
            AppLog.debug("upa", uri.toString());
        }
        Adjust.appWillOpenUrl(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, granted or denied and whatever its request code, builds a new
        // StartupTask and schedules its runnable with TaskScheduler.interval. The results are
        // reported afterwards.
        startupTask = new StartupTask(this);
        try {
            TaskScheduler.schedule(startupTask.getRunnable(), TaskScheduler.interval, true);
        } catch (Exception e) {
            AppLog.error(e);
        }
        ClientReporter.INSTANCE.reportPermissionResult(permissions, grantResults);
    }

    @Override
    public boolean shouldShowNavigation() {
        return false;
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The arguments are ignored, so every transition passed through this override runs with no
        // animation.
        super.overridePendingTransition(0, 0);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the base call with the tracing agent's begin and end
        // hooks.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are also reported to the agent's application state monitor.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
