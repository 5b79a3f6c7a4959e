/*
 * The home activity that hosts MainFragment, created in createFragment. onCreate registers it on
 * the event bus. It then sets up either PurchaseTracker or a HomeHelper, depending on the feature
 * switch, and on Android Q and later a screen receiver and network manager. Permission results are
 * routed by request code to navigation, dialogs or reporting, then passed to the hosted fragment.
 * The back key acts on key up and moves the task to the background rather than finishing.
 * onDestroy resets static state in UserPrefs and AppState and releases shared managers.
 */
package com.ixdevex.uplive.main.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.qrcode.ui.QRCodeActivity;
import com.ixdevex.uplive.record.record.RecordActivity;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ActivityNavigator;
import unnamed.AlertDialogBuilder;
import unnamed.AppNavigator;
import unnamed.AppState;
import unnamed.BackgroundTaskManager;
import unnamed.CacheManager;
import unnamed.ErrorEvent;
import unnamed.FeatureSwitch;
import unnamed.HomeHelper;
import unnamed.HomeSplashManager;
import unnamed.LbsUtils;
import unnamed.Logger;
import unnamed.MessageDialogHelper;
import unnamed.NetworkStatusManager;
import unnamed.PendingActionHandler;
import unnamed.PermissionDialog;
import unnamed.PkRankEvent;
import unnamed.PurchaseTracker;
import unnamed.RefreshMainEvent;
import unnamed.ResumeNotifier;
import unnamed.ScreenWakeHandler;
import unnamed.SessionCleaner;
import unnamed.StartupChecker;
import unnamed.StringFormatter;
import unnamed.UserPrefs;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class MainActivity extends BaseSimpleActivity implements PurchaseTracker.Callback, NetworkStatusManager.NetworkListener {
    /**
     * Request codes matched by the cases in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_PERMISSION = 200;

    public static final int REQUEST_CODE_RECORD = 201;
    public static final int REQUEST_CODE_RECORD_CONFIG = 202;

    public static final int REQUEST_CODE_QR_CODE = 800;

    public static final int REQUEST_CODE_STORAGE = 9009;
    public static final int REQUEST_CODE_PHONE_STATE = 9010;

    /**
     * Set when the back key goes down and cleared on key up, so a back key-up without a matching
     * key-down here is ignored.
     */
    public boolean exitPending = false;
    /**
     * Stays null until registerScreenReceiver runs, which lets onDestroy unregister only what was
     * registered.
     */
    public BroadcastReceiver screenReceiver;
    public NBSTraceUnit traceUnit;
    private PermissionDialog permissionDialog;
    private HomeHelper homeHelper;
    /**
     * Created with this activity as its listener; the listener callbacks near the end of the class
     * are empty.
     */
    private NetworkStatusManager appUpdater;
    private String tag2 = "MainActivity";

    /**
     * Static accessors that read private fields of the given instance.
     */
    public static HomeHelper getHomeHelper(MainActivity activity) {
        return activity.homeHelper;
    }

    public static String getTag(MainActivity activity) {
        return activity.tag2;
    }

    private void registerScreenReceiver() {
        // The null check registers the receiver at most once per activity instance.
        if (screenReceiver == null) {
            screenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    VdsAgent.onBroadcastReceiver(this, context, intent);
                    String action = intent.getAction();
                    // Screen on is logged and passed to ScreenWakeHandler. Screen off is in the
                    // filter but does nothing.
                    if (Intent.ACTION_SCREEN_ON.equals(action)) {
                        Logger.debug(tag2, "屏幕亮起");
                        ScreenWakeHandler.getInstance().onScreenOn(context);
                    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        // nothing to do when the screen turns off
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenReceiver, filter);
        }
        if (appUpdater == null) {
            // Set up once here and unregistered in onDestroy.
            appUpdater = new NetworkStatusManager(this, this);
            appUpdater.init();
        }
    }

    private void requestMissingPermissions() {

        try {
            // Runtime permission checks apply only from API 23; earlier versions grant permissions
            // at install.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                // 初始化权限列表
                boolean firstOpen = UserPrefs.isFirstOpenApp();
                List<String> permissions = new ArrayList<>();
                // Only a missing location permission can trigger the explanatory dialog; storage
                // and phone state never do.
                boolean showDialog = false;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    showDialog = true;
                }

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_PHONE_STATE);
                }


                // For example, with location granted and storage and phone state missing, the
                // array is [storage, phone], showDialog stays false and the request goes out
                // directly. With location missing on first open, the dialog shows once and the
                // first-open flag is cleared.
                if (permissions.size() > 0) {

                    String[] permissionArray = new String[permissions.size()];

                    for (int i = 0; i < permissions.size(); i++) {
                        permissionArray[i] = permissions.get(i);
                    }

                    //没有gps权限且是第一次打开，弹窗确认
                    if (showDialog && firstOpen) {
                        UserPrefs.setFirstOpenApp(false);
                        showPermissionDialog(permissionArray);
                    } else {
                        // Code 100 matches no case in onRequestPermissionsResult, so its result
                        // only reaches the hosted fragment.
                        ActivityCompat.requestPermissions(MainActivity.this, permissionArray, 100);
                    }


                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void showPermissionDialog(final String[] permissions) {

        try {
            // The dialog and its dismiss listener are built once, so the permissions array
            // captured by the first call is the one requested on every later dismissal.
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialog(this);
                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The system request is made only after the user dismisses the
                        // explanation.
                        ActivityCompat.requestPermissions(MainActivity.this, permissions, 100);
                    }
                });
            }

            // Showing a dialog on a finishing activity can fail because its window is going away,
            // and an already showing dialog is not shown twice.
            if (!isFinishing() && !permissionDialog.isShowing()) {
                permissionDialog.show();
                VdsAgent.showDialog(permissionDialog);
            }

        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Override
    public boolean canShowFeatures() {
        // Features require the base condition plus either the guarded flag or a dataVersion of at
        // least 2; onDestroy resets dataVersion to 0.
        return super.canShowFeatures() && (UserPrefs.isGuarded() || UserPrefs.dataVersion >= 2);
    }

    @Override
    public void showMessage(String title, String message, final int event) {
        MessageDialogHelper.Companion.show(this, title, message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failure here is logged so the event post and the HomeHelper call below still run.
        try {
            PPThirdUtils.onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.error(e);
        }
        // Every result is re-posted as an ErrorEvent carrying the intent, both codes and a zero
        // timestamp. HomeHelper also receives it, but only exists when the feature switch is off.
        ErrorEvent event = new ErrorEvent();
        event.setIntent(data);
        event.setRequestCode(requestCode);
        event.setResultCode(resultCode);
        event.setTimestamp(0L);
        EventBusHelper.post(event);
        if (homeHelper != null) homeHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        // Exactly one branch runs, so homeHelper stays null when the switch is on; this is why the
        // other uses check it for null.
        if (FeatureSwitch.isEnabled()) {
            PurchaseTracker.Companion.init(getApplicationContext());
        } else {
            homeHelper = new HomeHelper(this);
            // Posting defers init until onCreate has returned and the main looper reaches this
            // message.
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    homeHelper.init();
                }

            });
        }
        // The screen receiver and the network manager are set up only on Android Q and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registerScreenReceiver();
        }
        UserPrefs.incrementSelLang();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public BaseFragment createFragment() {
        // The cache is initialised before the main fragment is created.
        CacheManager.getInstance().init(getApplicationContext());
        return MainFragment.newInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Static state is reset so the next instance starts from defaults.
        UserPrefs.dataVersion = 0;
        UserPrefs.remoteConfig = null;
        if (AppState.loggerOpened) {
            Logger.close();
            AppState.loggerOpened = false;
        }
        AccountManager.Companion.getInstance().release();
        SessionCleaner.getInstance().release();
        // Only a receiver registered in registerScreenReceiver is unregistered.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (appUpdater != null) {
            appUpdater.unregister();
        }
        UserPrefs.pendingFlag = false;
    }

    /**
     * The cast relies on createFragment returning a MainFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMainEvent event) {
        ((MainFragment) fragment).refreshContent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.info("onRequestPermissionsResult requestCode " + requestCode + " ,permissions = " + permissions + ",grantResults=" + grantResults);
        switch (requestCode) {

            case REQUEST_CODE_PERMISSION:
                //检查是否授权
                // An empty result array, as when the request is cancelled, counts as denied.
                boolean allPermissionsGrant = grantResults.length > 0;
                // There is no break, but any denial sets the flag to false and nothing sets it
                // back, so the outcome matches the loops below.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGrant = false;
                    }
                }

                if (allPermissionsGrant) {
                    // When every permission is granted a PkRankEvent(0) is posted; otherwise a
                    // message naming the app is shown.
                    EventBusHelper.post(new PkRankEvent(0));
                } else {

                    if (isFinishing()) {
                        // break leaves the switch, so the result still reaches the fragment at the
                        // end.
                        break;
                    }

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                    alertDialogBuilder.showMessage(StringFormatter.format(getString(R.string.permission), getString(R.string.app_name)));
                }

                break;
            case REQUEST_CODE_RECORD:
                boolean allPermissionsGrant2 = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGrant2 = false;
                        break;
                    }
                }

                if (allPermissionsGrant2) {
                    ActivityNavigator.start(this, RecordActivity.class);
                    overridePendingTransition(R.anim.activity_open, R.anim.activity_default);
                } else {
                    if (isFinishing()) {
                        // These returns skip forwarding the result to the fragment, unlike the
                        // break in the first case.
                        return;
                    }

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                    alertDialogBuilder.showMessage(StringFormatter.format(getString(R.string.permission), getString(R.string.app_name)));
                    return;
                }

                break;
            case REQUEST_CODE_RECORD_CONFIG:
                boolean allPermissionsGrant3 = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGrant3 = false;
                        break;
                    }
                }

                if (allPermissionsGrant3) {
                    // The recorder is started with this config passed as a parcelable under the
                    // "config" key.
                    FeedConfig feedConfig = new FeedConfig(0L, false, 2);
                    AppNavigator.startActivityWithParcelable(this, RecordActivity.class, "config", feedConfig);
                    overridePendingTransition(R.anim.activity_open, R.anim.activity_default);
                } else {
                    if (isFinishing()) {
                        return;
                    }

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                    alertDialogBuilder.showMessage(StringFormatter.format(getString(R.string.permission), getString(R.string.app_name)));
                    return;
                }
                break;

            case REQUEST_CODE_PHONE_STATE:
                // Only the first result is checked, and it is reported as allowed or denied.
                if (grantResults != null && grantResults.length > 0) {
                    boolean isGranted = true;

                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                    }
                    reportPermissionResult(isGranted);
                }
                break;
            case MainActivity.REQUEST_CODE_STORAGE:
                // A single granted entry is enough to restart location requests at the current
                // interval.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_GRANTED) {
                        LbsUtils.restartRequest(this, LbsUtils.interval, true);
                        break;
                    }
                }
                break;
            case MainActivity.REQUEST_CODE_QR_CODE:
                // An empty result shows an error. A denial does nothing, and a grant opens the QR
                // scanner.
                if (grantResults == null || grantResults.length == 0) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                    alertDialogBuilder.showMessageRes(R.string.permission_error);
                } else {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ActivityNavigator.start(this, QRCodeActivity.class);
                    }
                }
                break;
            default:
                break;

        }

        // Reached for every request code except the denial branches of the two record cases, which
        // return early.
        if (null != fragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void reportPermissionResult(boolean isAllow) {
        // For example, a user registered within the last day who denies sends userType "1" and
        // result "1".
        int newUser = UserPrefs.isRegisteredWithinDay() ? 1 : 0;
        int resultParams = isAllow ? 0 : 1;
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put("userType", newUser + "");
        map.put("result", resultParams + "");
        ClientReporter.INSTANCE.saveEventValues(ClientReporter.INSTANCE.getActionPermissionPhoneRequestResult(), map);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The key-down is consumed and only marks that back was pressed; onKeyUp decides
                // what happens.
                exitPending = true;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (!exitPending) {
                        return true;
                    }
                    exitPending = false;
                    // When the hosted fragment reports isFullScreen() as false, the key is
                    // consumed and the app stays in front.
                    if (this.fragment != null && !((MainFragment) fragment).isFullScreen()) {

                        return true;
                    }

                    // Moving the task back keeps the activity alive and sets the splash flag. If
                    // the move fails, the activity finishes.
                    if (moveTaskToBack(true)) {
                        HomeSplashManager.isAdLoaded = true;
                    } else {
                        finish();
                    }

                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            default:
                break;
        }
        // Reached after the break, so handled back keys also go through the default key-up
        // handling.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The resume target is cleared on every resume.
        AppState.resumeTarget = null;

        try {
            // Failures in startup checks or background tasks are logged so the rest of resume
            // still runs.
            StartupChecker.check(getApplicationContext());
            BackgroundTaskManager.getInstance(getApplicationContext()).run();
        } catch (Exception e) {
            Logger.error(e);
        }

        // The shared stack is created on first use, and the contains check stops repeated resumes
        // from adding this activity twice.
        if (AppState.activityStack == null) {
            AppState.activityStack = new ArrayList<>();
        }
        if (!AppState.activityStack.contains(this)) {
            AppState.activityStack.add(this);
        }

        // The pending flag is handled once and then cleared; onDestroy also clears it.
        if (UserPrefs.pendingFlag) {
            PendingActionHandler.handle(this);
            UserPrefs.pendingFlag = false;
        }

        if (homeHelper != null) homeHelper.onResume();
        if (FeatureSwitch.isEnabled()) {
            PurchaseTracker.start(this, this);
        }
        ResumeNotifier.Companion.onResume(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        // Content is refreshed each time the activity returns from being stopped.
        if (fragment != null && fragment instanceof MainFragment) {
            ((MainFragment) fragment).refreshContent();
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onNetworkChanged() {

    }

    @Override
    public void onUpdateError(String s, String s1) {

    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported to the state monitor before the base call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
