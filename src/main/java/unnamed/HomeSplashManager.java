/*
 * Drives the home screen's startup: an optional splash image with a skip countdown, startup data
 * loads, a recurring heartbeat, permission prompts before going live, and the results of feed
 * publishing. The constructor waits for the first layout pass. It then either shows the splash,
 * when UserPrefs.popupModel is set, or hides it and runs startMainTasks followed by
 * initMainComponents. With a splash, startMainTasks runs when the image request is submitted, and
 * initMainComponents runs in dismissSplash. UserPrefs.popupModel is the shared switch: while it is
 * non-null, onResume and showPrivacyDialog stop early, and dismissSplash clears it and then
 * replays onResume. Work posted by helpers arrives through handleMessage by message code, while
 * EventBus subscribers handle follow changes, live-permission requests and email registration on
 * the main thread.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.activereward.model.ActivityBeanConfigModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.main.home.MainDC;
import com.ixdevex.uplive.main.home.RequestPermissionActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.main.upload.DynamicUploadThread;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.PopupModel;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.FeedGameMergeList;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.UserConfigInfo;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面控制中心
 * 1.控制启动页广告、活动等流程
 * 2.权限申请
 * 3.各个对外的扩展服务
 *
 */
@NBSInstrumented
public class HomeSplashManager extends BaseCardView {
    /**
     * Message code that handleMessage maps to checkPermissions(false), after binding
     * currentActivity to the host activity.
     */
    private static final int REQUEST_LIVE_PERMISSION = 100;
    /**
     * The two values below are the states of backFromRegister: -1 (REGISTER_ARGS) is the starting
     * value, and 0 (IN_REGISTER) is set by the constructor outside the login flow and by
     * onRestart. onResume treats anything above -1 as a reason to run loadAdIfNeeded.
     */
    private static final int REGISTER_ARGS = -1;
    private static final int IN_REGISTER = 0;
    public static boolean isAdLoaded;
    public static String splashTag = "";
    private int saveAdSwitch = -1;
    public static int splashStatus = -1;

    public boolean isNeedRecheck = false;
    public boolean isNeedReload = false;
    /**
     * Set once by dismissSplash. It makes dismissSplash idempotent and stops a countdown tick that
     * is already posted.
     */
    private boolean isSplashFinished;
    /**
     * Remaining splash time in milliseconds. It starts at showTime * 1000 and drops by 1000 on
     * each countdown tick, going negative just before the splash closes.
     */
    private int countdownMillis;
    private Runnable countdownRunnable;
    private Runnable mainRunnable = null;
    private boolean isDestroyed = false;


    private boolean isFirstResume = true;
    private boolean isRegisterBack = false;
    public static boolean isColdStart;
    private int backFromRegister = -1;

    public static ActivityBeanConfigModel splashModelConfig;
    public static AdConfig adConfig;
    public static AdConfig pendingAdConfig;

    public static boolean isConfigRefreshing;

    private String TAG = "MainManager";


    private SimpleDraweeView splashView;
    private TextView skipView;
    private RequestManager requestManager = null;
    /**
     * Despite its name, this holds the time of the last heartbeat. The 900009 handler and onResume
     * both set it, and onResume compares against it to send an extra heartbeat after more than
     * five minutes.
     */
    private long lastPauseTime = 0;

    /**
     * True when the user registered within the last day. In that case the constructor drops any
     * pending splash, and startMainTasks records the bottom-main entry as the source.
     */
    private boolean isLoginFlow = false;

    private MainDC mainDC;

    private GameEntryManager gameEntryManager;

    private int launchState = -1;
    private long lastRefreshTime;
    private AppDataManager appDataManager;
    /**
     * Config version captured in startMainTasks. refreshConfig reloads configuration only while
     * the stored version differs from this value.
     */
    private String configVersion = "";
    private GooglePurchaseManager dialogManager = null;
    private ConfigManager configManager;
    private SessionManager sessionManager;
    private Prefetcher prefetcher;
    private FeedHelper feedHelper;
    private boolean isResumed;
    private boolean isRefreshPending;

    private FeedPublisher feedPublisher;

    private TimerTask2 primaryTimer;
    private TimerTask2 secondaryTimer;


    private BaseActivity currentActivity;

    private boolean isFirstLaunch = true;

    /**
     * Set to 0 before the phone-state prompt and to 1 before the request with code 9009.
     */
    private int permissionRequestCode = -1;
    private long prePhonePermission = 0;
    private PermissionDialog permissionDialog;
    private boolean isLocationChecked = false;
    private boolean isPhoneChecked = false;
    /**
     * The two flags below make requestPhonePermission ask for each of location and phone state at
     * most once during this manager's life. Once both are true, it returns false at once.
     */
    private boolean isLocationRequested = false;
    private boolean isPhoneRequested = false;


    /**
     * Builds the data controller and helpers, then defers the choice between splash and direct
     * start to a post on splashView, so that it runs after the view is attached.
     */
    public HomeSplashManager(BaseFragment baseFragment, LayoutInflater mInflater, ViewGroup mContainer) {
        super(baseFragment, mInflater, mContainer);

        this.isLoginFlow = UserPrefs.isRegisteredWithinDay();
        isRegisterBack = UserPrefs.isFirstEnter();

        // A fresh registration skips the splash. Clearing popupModel here also makes isMainRefresh
        // true and sends the posted runnable down the no-splash branch.
        if (isLoginFlow) {
            UserPrefs.popupModel = null;
        }
        if (!isLoginFlow) {
            backFromRegister = IN_REGISTER;
        }
        // True when no splash is pending. It is passed to MainDC before the splash decision runs.
        boolean isMainRefresh = UserPrefs.popupModel != null ? false : true;
        mainDC = new MainDC(this, mInflater, mContainer, isMainRefresh);


        setDataController(mainDC);
        appDataManager = new AppDataManager(this);
        feedPublisher = new FeedPublisher(this);

        splashView = (SimpleDraweeView) mainDC.getRootView().findViewById(R.id.ivSplash);
        splashView.post(new Runnable() {
            @Override
            public void run() {
                // With a splash, the startup work is split: startMainTasks runs in the image
                // listener's onSubmit, and initMainComponents runs in dismissSplash.
                if (UserPrefs.popupModel != null) {
                    showSplash();
                } else {
                    splashView.setVisibility(View.GONE);
                    startMainTasks();
                    initMainComponents();
                }
            }
        });
        EventBusUtil.register(this);
    }

    /**
     * Only dismisses login dialogs, and only when no splash is pending and the user is not
     * returning from a first entry. Exceptions are logged and swallowed, so onResume carries on.
     */
    private void loadAdIfNeeded() {
        try {
            if (UserPrefs.popupModel == null && !isRegisterBack) {
                LoginDialogManager.dismissDialogs();
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }


    /**
     * Routes the publish through the message queue as code 35001. handleMessage then hands it to
     * feedPublisher, creating one if needed.
     */
    private void sendPublishMessage(FeedPublishLocalModel localModel) {
        sendMessage(obtainMessage(35001, localModel));
    }

    /**
     * Shows an explainer dialog first and asks the system for the permissions, with code 9009,
     * only when the user dismisses it. The dialog is built lazily and reused while it exists.
     */
    private void showPermissionDialog(final String[] code) {
        try {
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialog(getActivity());
                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the field on dismiss means the next call builds a new dialog
                        // with its own listener and the new permission array, so a stale code
                        // array is never captured.
                        permissionDialog = null;
                        permissionRequestCode = 1;
                        ActivityCompat.requestPermissions(getActivity(),
                                code, 9009);
                    }
                });
            }
            // No dialog is shown on a finishing activity, and a dialog that is already visible is
            // not shown twice.
            if (!getActivity().isFinishing()) {
                if (!permissionDialog.isShowing()) {
                    Dialog dialog = permissionDialog;
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    /**
     * Sets up the splash image from UserPrefs.popupModel, a countdown on the skip label, and click
     * handlers. The image request starts when the controller is attached to splashView.
     */
    private void showSplash() {
        skipView = (TextView) mainDC.getRootView().findViewById(R.id.tvSkip);
        skipView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(skipView, View.GONE);

        // Worked example for showTime 3: the label shows "3 skip", "2 skip", "1 skip" one second
        // apart. At 0 it shows plain "skip" and waits 500 ms. At -1000 the next tick calls
        // dismissSplash, about 3.5 s in total.
        countdownMillis = UserPrefs.popupModel.getShowTime() * 1000;
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // A tick that was already posted when the splash closed exits here without
                // touching the views.
                if (isSplashFinished) return;
                if (countdownMillis < 0) {
                    dismissSplash();
                } else if (countdownMillis < 1000) {
                    skipView.setText(getString(R.string.skip));
                    countdownMillis -= 1000;
                    postDelayed(countdownRunnable, 500);
                } else {
                    skipView.setText((countdownMillis / 1000) + " " + getString(R.string.skip));
                    countdownMillis -= 1000;
                    postDelayed(countdownRunnable, 1000);
                }
            }
        };
        AbstractDraweeController mDraweeController;
        mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(UserPrefs.popupModel.getImage()).setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // A failed image load closes the splash at once. dismissSplash still runs
                        // initMainComponents, so startup continues without the image.
                        dismissSplash();
                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        if (countdownRunnable != null) {
                            post(countdownRunnable);
                        }
                        startMainTasks();
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                    }
                })
                .build();
        splashView.setController(mDraweeController);
        splashView.post(new Runnable() {
            @Override
            public void run() {
                mainDC.showSplash();
            }
        });

        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reads the shared model again at click time, because dismissSplash may already
                // have cleared it.
                PopupModel model = UserPrefs.popupModel;
                if (model == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(model.getJumpUrl())) {
                        String url = UserPrefs.popupModel.getJumpUrl();
                        Map<String, String> map = new HashMap<>();
                        map.put("key_1", UserPrefs.getCountryCode());
                        Analytics.onEventHappenType(new AnalyticsEvent(getActivity(), "e_explore_hot_splash_click", map));
                        // A jump target made only of digits is treated as a user id and opens that
                        // profile; any other value opens in a web view. A digit string too long
                        // for a long throws in parseLong and is logged by the catch below.
                        if (url.matches("[0-9]+")) {
                            AppNavigator.openProfileByUid(getActivity(), Long.parseLong(url));
                        } else {
                            AppNavigator.openWebViewWithUrl(getActivity(), url);
                        }
                        // The splash closes only when there was a jump target. A click with an
                        // empty jump URL does nothing.
                        dismissSplash();
                    }
                } catch (Exception ex) {
                    Logger.e(ex);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        skipView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(skipView, View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismissSplash();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        PageTracer.INSTANCE.trace("闪屏->主页");
    }


    /**
     * Checks the permissions that going live needs. If all are present it continues with a type-0
     * PkRankEvent. The caller must have set currentActivity, as the REQUEST_LIVE_PERMISSION
     * message does.
     */
    private void checkPermissions(final boolean openVoice) {
        try {
            // Stops when the stored activity is not the host and is finishing. When it is the
            // host, the check continues even if the host is finishing.
            if (currentActivity != getActivity() && currentActivity.isFinishing()) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, every missing permission is collected and they are
                // requested together through RequestPermissionActivity. This method then returns
                // without starting the live flow.
                List<String> permissionCode = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionCode.add(Manifest.permission.RECORD_AUDIO);
                }
                // Camera is skipped for camera-exempt accounts, and both storage permissions are
                // skipped for storage-exempt accounts.
                if (!AccountModeChecker.isCameraExempt()) {
                    if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        permissionCode.add(Manifest.permission.CAMERA);
                    }
                }
                if (!AccountModeChecker.isStorageExempt()) {
                    if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionCode.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionCode.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
                if (permissionCode.size() > 0) {
                    String[] code = new String[permissionCode.size()];
                    for (int i = 0; i < permissionCode.size(); i++) {
                        code[i] = permissionCode.get(i);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("permissionCode", code);
                    AppNavigator.startActivityWithBundle(currentActivity, RequestPermissionActivity.class, bundle);
                    return;
                }
            } else {
                // Below API 23 the permissions are checked one at a time through PackageManager.
                // Only the first missing one is reported in a popup, and the flow stops there.
                // Camera has no exemption on this path.
                PackageManager pm = currentActivity.getPackageManager();
                boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.RECORD_AUDIO", currentActivity.getPackageName()));
                if (!permission) {
                    getPopupDialog().show(StringFormatter.format(getString(R.string.permission_audio), getString(R.string.app_name)));
                    return;
                }
                permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", context.getPackageName()));
                if (!permission) {
                    getPopupDialog().show(StringFormatter.format(getString(R.string.permission_camera), getString(R.string.app_name)));
                    return;
                }
                if (!AccountModeChecker.isStorageExempt()) {

                    permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()));
                    if (!permission) {
                        getPopupDialog().show(StringFormatter.format(getString(R.string.permission_write_storage), getString(R.string.app_name)));
                        return;
                    }
                    permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", context.getPackageName()));
                    if (!permission) {
                        getPopupDialog().show(StringFormatter.format(getString(R.string.permission_read_storage), getString(R.string.app_name)));
                        return;
                    }
                }

            }
            onReceiveLivePermissionEvent(new PkRankEvent(0).setOpenVoice(openVoice));
        } catch (Exception ex) {
            Logger.e(ex);

        }
    }

    /**
     * Closes the splash once: it stops the countdown, runs the deferred initMainComponents, hides
     * the views, clears popupModel and replays onResume.
     */
    private void dismissSplash() {
        if (isSplashFinished) return;
        isSplashFinished = true;
        if (countdownRunnable != null) {
            this.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }

        initMainComponents();
        appDataManager.loadPopups();
        appDataManager.loadEvents();
        try {
            splashView.setVisibility(View.GONE);
            skipView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(skipView, View.GONE);
        } catch (Exception ex) {
            Logger.e(ex);
        }
        // Clearing popupModel must come before onResume; otherwise onResume returns at its splash
        // check and the resume work never runs.
        UserPrefs.popupModel = null;
        onResume();
    }

    /**
     * Returns true when it has opened a prompt, either the phone hint dialog or the location
     * explainer; otherwise it returns false. Phone state is considered first. A phone prompt ends
     * the call, so location waits for a later call.
     */
    private boolean requestPhonePermission(Activity activity) {
        if (!UserPrefs.isPermissionGuideEnabled()) {
            return false;
        }
        if (isLocationRequested && isPhoneRequested) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionCode = new ArrayList<>();
            if (!isPhoneRequested && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // The hint dialog is offered only when no phone request was recent and the account
                // is storage-exempt. In every other case phone state is marked as handled without
                // asking.
                if (!UserPrefs.isPhonePermissionRecent() && AccountModeChecker.isStorageExempt()) {
                    isPhoneRequested = true;
                    prePhonePermission = UserPrefs.getPhonePermissionRequest();
                    Logger.d(TAG, "getPermission hasHintPhoneFirst false show hint dialog prePhonePermission " + prePhonePermission);
                    final Activity activity1 = activity;
                    new PhoneHintDialog(this).show(this, new PhoneHintDialog.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick(@NotNull PhoneHintDialog.Action action) {
                            permissionRequestCode = 0;
                            // When the stored request value is positive and ends in digit 1, and
                            // the system would not show a rationale, the app's details settings
                            // screen opens instead of a system prompt. For example, a stored 21
                            // with no rationale opens settings, and a stored 20 requests with code
                            // 9010.
                            if (prePhonePermission > 0 && prePhonePermission % 10 == 1
                                    && !(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE))) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                    getActivity().startActivity(intent);
                                }

                            } else {
                                ActivityCompat.requestPermissions(activity1,
                                        new String[]{Manifest.permission.READ_PHONE_STATE}, 9010);
                            }
                            UserPrefs.setPhonePermissionRequest(true);
                        }

                        @Override
                        public void onNegativeClick(@NotNull PhoneHintDialog.Action action) {
                        }
                    });
                    // Stores the flag as soon as the dialog is shown, whatever the user later
                    // taps. The positive button then stores true.
                    UserPrefs.setPhonePermissionRequest(prePhonePermission > 0 && prePhonePermission % 10 == 1 ? true : false);
                    return true;
                } else {
                    isPhoneRequested = true;
                }
            } else {
                isPhoneRequested = true;
            }

            // From here location is marked as asked even if it is already granted. A missing
            // fine-location grant goes through the explainer dialog.
            isLocationRequested = true;
            boolean locationPermission = false;
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionCode.add(Manifest.permission.ACCESS_FINE_LOCATION);
                locationPermission = true;
            }
            if (permissionCode.size() > 0) {
                String[] code = new String[permissionCode.size()];
                boolean shouldShow = false;
                for (int i = 0; i < permissionCode.size(); i++) {
                    code[i] = permissionCode.get(i);

                    if (!shouldShow) {
                        shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionCode.get(i));
                    }
                }
                if (locationPermission) {
                    showPermissionDialog(code);
                    return true;
                } else if (shouldShow) {
                    try {
                        permissionRequestCode = 1;
                        ActivityCompat.requestPermissions(activity,
                                code, 9009);
                        return true;
                    } catch (Exception ex) {
                        Logger.e(ex);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs the permission guide (phone hint, then location) on each resume of the home, once the
     * splash is gone; the guide asks each at most once while this manager lives.
     */
    public void showPrivacyDialog() {
        // Does nothing while the splash is pending or the host activity is gone or finishing.
        if (UserPrefs.popupModel != null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        requestPhonePermission(getActivity());
    }

    /**
     * Starts the startup network loads. Gifts, badges and the app-start report are deferred by
     * 5000 ms, so they do not compete with the first screen's loads.
     */
    private void startMainTasks() {
        // The captured version is the baseline that refreshConfig compares against.
        configVersion = UserPrefs.getConVersion();
        // Created lazily, because initMainComponents also needs it and may run before or after
        // this method depending on the splash path.
        if (requestManager == null) {
            requestManager = new RequestManager(this);
        }
        appDataManager.loadUserInfo();
        appDataManager.loadNotices();
        appDataManager.loadSwitches();
        appDataManager.loadCountryInfo();

        appDataManager.loadTabs();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                TaskReportManager.getInstance().reportAppStart(context);
                appDataManager.loadGifts();
                appDataManager.loadBadges();
            }
        }, 5000);

        if (isLoginFlow) {
            ClientReporter.INSTANCE.saveFrom(ClientReporter.INSTANCE.getBottomMain());
        }
        LiveUtils.preloadBeansImage();
        GiftManager.initBuildInGifts();
        LaunchHelper.onMainStarted(getActivity());
    }

    /**
     * Reuses the base dialog builder when currentActivity is the host. Any other activity gets a
     * builder bound to itself, so the popup appears on the screen the user is on.
     */
    private AlertDialogBuilder getPopupDialog() {
        if (currentActivity == getActivity()) {
            return getDialogBuilder();
        } else {
            return new AlertDialogBuilder(currentActivity);
        }
    }

    /**
     * Final step before going live. It requires a network connection, updates the start-live
     * counter, reports the event, then picks a destination from the event's origin.
     */
    private void handleLivePermission(PkRankEvent event) {
        if (!ScreenUtils.isNetworkAvailable(currentActivity)) {
            showToast(R.string.net_error);
            return;
        }

        // The stored value becomes today's yyyyMMdd times ten, plus the previous value's last
        // digit, plus one. For a date D and a previous value ending in 2, it becomes D*10 + 3.
        UserPrefs.setStartLiveConfigTime(Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) * 10 + UserPrefs.getStartLiveConfigTime() % 10 + 1);
        FastPlayerEventUtils.report(UserPrefs.getUserId(), "", getActivity().getApplicationContext());
        // A "social" origin opens the live show directly, with the mic when a connection is in
        // progress. Otherwise the guide web page opens the first time, and later the live start
        // (LiveStartManager) goes on.
        if (!TextUtils.isEmpty(event.getFrom()) && event.getFrom().contains("social")) {
            if (LiveUtils.isConnecting) {
                AppNavigator.openLiveShowWithMic(getActivity(), 1, true);
            } else {
                AppNavigator.openLiveShowDefault(getActivity(), 0);
            }
        } else if (!appDataManager.skipLiveGuide()) {
            WebViewModel web = new WebViewModel();
            web.setUrl(appDataManager.getLiveGuideUrl());
            AppNavigator.openWebViewForLive(currentActivity, web, mainDC.getPageSource());
        } else {
            // Once the guide was shown, the start goes on: labels, the show agreement, the first-show dialog, the show.
            new LiveStartManager(this, false).onReceiveLivePermissionEvent(event);
        }
    }

    /**
     * Second half of startup. It loads configuration, starts the session, attaches the data
     * manager to the host activity, starts prefetching, and sends the first 900009 message, which
     * starts the heartbeat loop.
     */
    private void initMainComponents() {
        // The stored resumed flag is read only when this is not the first launch; otherwise the
        // field keeps its default of false.
        if (!UserPrefs.isFirstLaunch()) {
            this.isResumed = UserPrefs.isResumed();
        }
        configManager = new ConfigManager(this);
        configManager.load();
        DeviceUtils.init(context);
        sessionManager = new SessionManager(this);
        appDataManager.attach(getActivity());
        sessionManager.start(getActivity());
        appDataManager.loadMessages();
        appDataManager.loadPopups();
        appDataManager.loadEvents();

        this.prefetcher = new Prefetcher(this);
        prefetcher.start(false);
        appDataManager.checkUpdate();
        appDataManager.loadTasks();
        appDataManager.loadFloatConfig();
        if (requestManager == null) {
            requestManager = new RequestManager(this);
        }
        // Created here too if startMainTasks has not run yet.
        requestManager.request(-1, 6);
        sendEmptyMessage(900009);
        EventBusUtil.register(this);
    }

    /**
     * Rewrites the stored profile settings JSON with userInfoModify set to 0 and sends it to the
     * server. If parsing throws, the unchanged string is sent. If the profile cannot be read at
     * all, an empty string is sent.
     */
    public void clearProfileModifyFlag() {
        String setting = "";
        try {
            setting = UserPrefs.getProfileModel().getSetting();
            if (!TextUtils.isEmpty(setting)) {
                ProfileSettingsModel model = NBSGsonInstrumentation.fromJson(new Gson(), setting, ProfileSettingsModel.class);
                model.setUserInfoModify(0);
                setting = NBSGsonInstrumentation.toJson(new Gson(), model);
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
        new ProfileApi(context).updateSetting(ProfileSet.Request.newBuilder().setSetting(setting).build(), null, null);
    }

    /**
     * Clears the register-return flag and moves backFromRegister from -1 to 0, so the next
     * onResume takes the loadAdIfNeeded branch. It also sets the fromRegisterSuccess extra on the
     * host intent to false.
     */
    public void onRestart() {
        Logger.d(TAG, "restart isBackMainFromRegister =" + backFromRegister);
        isRegisterBack = false;
        if (backFromRegister == REGISTER_ARGS) {
            backFromRegister = IN_REGISTER;
        }
        getActivity().getIntent().putExtra("fromRegisterSuccess", false);
    }

    public void refreshHome(boolean isRefreshLive) {
        if (mainDC == null) return;
        mainDC.refresh();
    }

    /**
     * Reloads configuration, gifts, switches, popups, events, updates, tasks and the float config
     * only when the stored config version differs from the one captured in startMainTasks.
     * Exceptions are logged and swallowed.
     */
    public void refreshConfig() {
        isRefreshPending = true;
        try {
            if (!configVersion.equals(UserPrefs.getConVersion())) {
                Logger.d(TAG, "refreshConfig");
                if (configManager != null)
                    configManager.load();

                appDataManager.loadGifts();
                isConfigRefreshing = false;
                appDataManager.loadSwitches();

                appDataManager.loadPopups();
                appDataManager.loadEvents();
                appDataManager.checkUpdate();
                appDataManager.loadTasks();
                appDataManager.loadFloatConfig();
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }

    }

    public void startUpload(FeedPublishLocalModel feed) {
        Logger.d("FeedPublish", "startUpload");
        FeedUploadManager.getInstance().upload(feed);
    }


    public void publish(FeedPublishLocalModel localModel) {
        sendPublishMessage(localModel);
    }


    @Override
    public BaseDataController getDataController() {
        return mainDC;
    }


    /**
     * Dispatches messages by code. Every case runs inside one try block, so a bad cast or a null
     * payload is logged rather than thrown.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 900003:
                    // Built on demand in case this message arrives when no data manager exists.
                    if (appDataManager == null) {
                        appDataManager = new AppDataManager(this);
                    }
                    appDataManager.checkUpdate();
                    break;
                case 900005:
                    mainDC.onUserConfigLoaded((UserConfigInfo.Response) msg.obj);
                    break;
                // The heartbeat loop: each run sends a heartbeat and reschedules itself 120000 ms
                // (two minutes) later. It also stamps lastPauseTime, which onResume uses for its
                // five-minute check.
                case 900009:
                    appDataManager.heartbeat();
                    sendEmptyMessageDelayed(900009, 120000);
                    lastPauseTime = System.currentTimeMillis();
                    break;
                case 10014:
                    appDataManager.onRefreshMessage();
                    break;
                case 10000:
                    dismissLoading();
                    showContent();
                    break;
                case 10090:
                    mainDC.onMessageEvent((AdConfig) msg.obj);
                    break;
                // The permission check runs against the host activity, so its popups and
                // RequestPermissionActivity launch from the home screen.
                case REQUEST_LIVE_PERMISSION:
                    currentActivity = getActivity();
                    checkPermissions(false);
                    break;
                case 10110:
                    if (msg.obj != null && msg.obj instanceof ConfigResult) {
                        Logger.i("推荐主播");
                        ConfigResult result = (ConfigResult) msg.obj;
                        PushNotificationHelper.INSTANCE.showRecommend(getActivity(), result);
                    }
                    break;
                // Creates a publisher on demand if none exists, then hands it the local model
                // queued by publish.
                case 35001:
                    if (feedPublisher == null)
                        feedPublisher = new FeedPublisher(this);

                    feedPublisher.publish((FeedPublishLocalModel) msg.obj);
                    break;
                // feedPublisher (made with the home) sends this when a publish ends well. Review
                // status 0 shows the success toast. Any other status shows the audit toast and
                // skips sharing.
                case 35003: {
                    FeedPublishLocalModel localModel = (FeedPublishLocalModel) msg.obj;
                    EventBusUtil.post(new FeedRefreshEvent());
                    FeedPublishResponse response = localModel.getResponse();
                    if (response.getDynamic().getReviewStatus() == 0) {
                        showToast(R.string.feed_publish_success);
                    } else {
                        showToast(R.string.feed_publish_need_audit);
                    }
                    // Sharing runs only for channels 1 to 13 and only when review status is 0.
                    // Dynamic type 1 passes an empty resource URL, and other types pass the
                    // model's resource URL.
                    if (localModel.getShareChannel() > 0 && localModel.getShareChannel() <= 13 && response.getDynamic().getReviewStatus() == 0) {
                        feedPublisher.share(response.getDynamic().getRid(), localModel.getShareChannel(),
                                response.getDynamic().getDynamicShareInfo(), "", localModel.getCoverUrl(),
                                localModel.getDynamicType() == 1 ? "" : localModel.getResourceUrl());
                    }
                }


                break;
                // Shows the failure toast, logs the exposure event and refreshes the feed. Code
                // 35010 below does the same without the toast.
                case 35004:
                    showToast(R.string.feed_publish_failure);
                    Analytics.onEvent("Publish_failed_tips_exposure");
                    EventBusUtil.post(new FeedRefreshEvent());
                    break;
                case 35010:
                    Analytics.onEvent("Publish_failed_tips_exposure");
                    EventBusUtil.post(new FeedRefreshEvent());
                    break;
                // Code sent by onError. A null payload shows the generic error, a missing-video
                // exception shows the deleted-video message, and any other payload shows the
                // publish-failure toast.
                case 35009:
                    if (msg.obj == null) {
                        showToast(R.string.feed_publish_error);
                    } else if (msg.obj instanceof DynamicUploadThread.VideoNotExistException) {
                        showToast(R.string.video_had_delete);
                    } else {
                        showToast(R.string.feed_publish_failure);
                    }
                    break;
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the publisher, the game entry helper if one was created, and the pending main
        // runnable, and unsubscribes from EventBus.
        isDestroyed = true;
        feedPublisher.release();
        EventBusUtil.unregister(this);
        if (gameEntryManager != null) {
            gameEntryManager.release();
        }
        if (mainRunnable != null) {
            removeCallbacks(mainRunnable);
        }
        EventBusUtil.unregister(this);
    }

    public void onError(Exception e) {
        sendMessage(obtainMessage(35009, e));
    }


    /**
     * Keeps UserPrefs.chattingUids in step with follow changes: type 4 adds the uid, and any other
     * type removes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowStatusEvent event) {
        Logger.d(TAG, "onEvent followStatusChange = " + event);
        if (event.getType() == 4) {
            UserPrefs.chattingUids.add(event.getUid());
        } else {
            UserPrefs.chattingUids.remove(event.getUid());
        }
        Logger.d(TAG, "onEvent followStatusChange cacheBlackList =" + UserPrefs.chattingUids);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLivePermissionEvent(PkRankEvent event) {
        try {
            if (event.getType() == 0) {
                if (!TextUtils.isEmpty(event.getFrom()) && event.getFrom().contains("social")) {
                    currentActivity = getActivity();
                }
                if (currentActivity != getActivity() && currentActivity.isFinishing()) {
                    return;
                }
                // A voice-opening request stops here when interaction is blocked for the current
                // activity.
                if (event.isOpenVoice() && LoginDialogManager.isInteractionBlocked(currentActivity)) {
                    return;
                }
                handleLivePermission(event);
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }

    }

    /**
     * Runs location updates and the heartbeat check on every resume. The rest runs only once the
     * splash is gone: pending URIs first, then the dialog pass, then the data manager's resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        try {
            LbsUtils.startRequest(getActivity(), LbsUtils.interval, true);
        } catch (Exception ex) {
            Logger.e(ex);
        }

        // Sends an extra heartbeat when the last one is more than five minutes (300000 ms) old,
        // for example after the app was in the background.
        if (lastPauseTime > 0 && System.currentTimeMillis() - lastPauseTime > 1000 * 60 * 5) {
            appDataManager.heartbeat();
            lastPauseTime = System.currentTimeMillis();
        }
        if (UserPrefs.popupModel != null) { //启动页
            return;
        }
        // Pending URIs are handled one per resume in the order first, second, third. The first two
        // are cleared only when their handler accepts them; the third is always saved and cleared.
        // Each handled URI ends this resume before the dialog pass.
        if (UserPrefs.firstUri != null) {
            if (TipHelper.handleAvatar(getActivity(), UserPrefs.firstUri)) {
                UserPrefs.firstUri = null;
                return;
            }
        }
        if (UserPrefs.secondUri != null) {
            if (TipHelper.handleBanner(getActivity(), UserPrefs.secondUri)) {
                UserPrefs.secondUri = null;
                return;
            }
        }
        if (UserPrefs.thirdUri != null) {
            TipHelper.saveShare(getActivity(), UserPrefs.thirdUri);
            UserPrefs.thirdUri = null;
            return;
        }
        // The dialog pass runs on the first resume with no first URI, or after a location check,
        // reload or recheck request. All three flags are cleared so the pass runs once per
        // request.
        if ((isFirstResume && UserPrefs.firstUri == null)
                || (isLocationChecked) || isNeedReload || isNeedRecheck) {
            isNeedReload = false;
            isLocationChecked = false;
            isNeedRecheck = false;
            loadAdIfNeeded();
            isFirstResume = false;
        } else if (backFromRegister > REGISTER_ARGS) {
            loadAdIfNeeded();
        }
        appDataManager.onResume();

    }

    /**
     * The game entry helper below is created lazily on first use and shared by all three show
     * methods; onDestroy releases it only if it exists.
     */
    public void showLiveRoom(LiveRoomAction mLiveRoomAction) {
        if (gameEntryManager == null) {
            gameEntryManager = new GameEntryManager(this);
        }
        gameEntryManager.showLiveRoom(mLiveRoomAction);
    }

    public void showGame(LiveGameModel gameModel) {
        if (gameEntryManager == null) {
            gameEntryManager = new GameEntryManager(this);
        }
        gameEntryManager.showGame(gameModel);
    }


    public void showLastPlayGame(FeedGameMergeList.LastPlayGame model) {
        if (gameEntryManager == null) {
            gameEntryManager = new GameEntryManager(this);
        }
        gameEntryManager.showLastPlayGame(model);
    }

    /**
     * Only request codes 1003, 1004 and 1006 are passed to the data controller; every other code,
     * including 9009 and 9010 used in this class, is ignored here.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1003:
            case 1004:
            case 1006:
                if (mainDC != null) {
                    mainDC.dispatchPermissionResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Queries purchases only where Google services are supported. The manager and its listener are
     * created on the first call and reused afterwards.
     */
    public void checkGooglePurchase() {
        if (UserPrefs.isGoogleSupported()) {
            if (dialogManager == null) {
                dialogManager = new GooglePurchaseManager();
                dialogManager.setCallback(new PurchaseListener(context));
            }
            dialogManager.queryPurchases(context, false, "", true);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmailRegisterEvent emailRegister) {
        if (emailRegister == null) return;
        if (requestManager != null) {
            requestManager.refresh();
        }
    }

}
