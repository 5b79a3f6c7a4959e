/*
 * Builds the settings "about" screen: a toolbar title, a version line, and clickable rows that
 * open web pages, a complaint screen, an update check, cache clearing and log upload. The view
 * fields are assigned in initViews, which must run before setCacheValue can touch the cache label.
 * initViews also starts a worker thread that sums the sizes of two cache locations, builds a
 * debug-only size report into cacheDetail, and then posts the total to the UI thread. onClick
 * reads that report when the clean-cache row is tapped. Log upload is gated by a storage
 * permission check on newer platforms and by a shared upload limiter, and
 * onRequestPermissionsResult continues that flow once the system prompt answers.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.settings.ui.InfringementComplaintActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

/**
 * @Description: about page in settings
 */
@NBSInstrumented
public class CacheSettingsPage extends BaseFragment2 {

    /**
     * Must match both the code passed to requestPermissions in the upload-log dialog and the check
     * in onRequestPermissionsResult, or the grant reply is ignored.
     */
    public static final int REQUEST_CODE_WRITE_STORAGE = 10001;
    
    public RelativeLayout cleanCacheLayout;
    public RelativeLayout complaintLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout termsLayout;
    public RelativeLayout updateLayout;
    public RelativeLayout conventionLayout;

    public TextView versionText;
    public TextView cacheValueText;
    
    public String pageTitle;
    /**
     * Written by the worker thread in buildCacheDetail and read on the UI thread in onClick, hence
     * volatile. It stays null outside debug mode or until the worker finishes.
     */
    private volatile StringBuilder cacheDetail;
    /**
     * Counts logo taps toward turning on debug output. It is only incremented in this class.
     */
    private int debugClickCount = 0;

    /**
     * One model is shared by every web-page row, so each case sets both title and URL before
     * opening it.
     */
    public WebViewModel webViewModel;

    /**
     * Only inflates the layout here; the views inside it are looked up later in initViews.
     */
    public CacheSettingsPage(@NonNull FragmentPresenter2 fp, @NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(fp, layoutInflater, viewGroup);
        initContentView(R.layout.set_about, layoutInflater, viewGroup);
        webViewModel = new WebViewModel();
    }

    /**
     * Builds the report in a local builder and publishes it in the finally block only when it is
     * non-null. Outside debug mode it returns before creating the builder, so the field keeps its
     * old value. If an exception is thrown partway through the directory loop, the lines appended
     * so far are still published.
     */
    private void buildCacheDetail(String totalSize) {
        StringBuilder cacheDetail = null;
        try {
            if (!AccountModeChecker.isDebugMode()) {
                return;
            }

            cacheDetail = new StringBuilder();

            String allSize = "\nall size : " + totalSize + " \n";
            cacheDetail.append(allSize);

            // The same two locations as the total computed in initViews: the "game" folder under
            // the app cache directory and the resource path.
            String gameSize = FileSizeUtil.formatSize(FileSizeUtil.getFileSize(new File(hostActivity.getActivity().getCacheDir(), "game")));
            String resourceSize = FileSizeUtil.formatSize(FileSizeUtil.getFileSize(new File(AppState.resourcePath)));

            String game = "gameSize size : " + gameSize + " \n";
            cacheDetail.append(game);

            String resouceAll = "resoureceAllSize size : " + resourceSize + " \n";
            cacheDetail.append(resouceAll);

            // Walks two levels, each top-level directory followed by its direct children, adding
            // one size line per entry with the top level marked by a dashes prefix.
            File[] firstFiles = new File(AppState.resourceDirPath).listFiles();

            for (File dir : firstFiles) {
                String dirSize = FileSizeUtil.formatSize(FileSizeUtil.getFileSize(dir));

                cacheDetail.append("\n---" + translateCacheDir(dir.getName()) + " size :" + dirSize + " \n");

                for (File subDir : dir.listFiles()) {
                    String subDirSize = FileSizeUtil.formatSize(FileSizeUtil.getFileSize(subDir));
                    cacheDetail.append(" " + translateCacheDir(subDir.getName()) + " size :" + subDirSize + " \n");
                }
            }

            Logger.log("setDetailInfo detailCacheInfo = " + cacheDetail.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cacheDetail != null) {
                this.cacheDetail = cacheDetail;
            }
        }
    }

    /**
     * Maps a fixed set of known directory names to display labels and returns any other name
     * unchanged, so "foo" yields "foo". A null name throws from equals, which the try in
     * buildCacheDetail catches.
     */
    private String translateCacheDir(String str) {
        if (str.equals("vehicle")) {
            return "座驾";
        } else if (str.equals("gift")) {
            return "礼物";
        } else if (str.equals("decor")) {
            return "穿戴礼物";
        } else if (str.equals("gurdian")) {
            return "守护";
        } else if (str.equals("pk")) {
            return "PK动画";
        } else if (str.equals("stage")) {
            return "stage环境";
        } else if (str.equals("product")) {
            return "线上环境";
        }

        return str;
    }

    /**
     * Shows the loading indicator, then clears the cache on a new thread and hides the indicator
     * from that thread once clearing returns.
     */
    public void cleanCache() {
        Logger.log("cleanCache ");
        hostActivity.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheManager.getInstance().clearCache(hostActivity.getActivity());
                hostActivity.hideLoading();
                Logger.log("cleanCache success");
            }
        }).start();
        // Runs on the calling thread right after the worker starts, not after clearing finishes,
        // so the label drops to the initial placeholder at once.
        setCacheValue(null);
    }

    /**
     * Handles the reply to the storage prompt raised from the upload-log row. When the upload
     * limit is reached, a toast explains this and nothing is uploaded. A refusal uploads nothing,
     * and opens the app settings screen when the prompt can no longer be shown.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // An empty result array is treated as a refusal. The settings screen opens only when a
        // result exists and the rationale check returns false.
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(hostActivity.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppNavigator.openAppSettings(hostActivity.getActivity());
                }
                return;
            }
            // This path uploads directly after the grant, with no confirmation dialog, but it
            // still honours the limiter.
            UploadLimiter uploadLimiter = UploadLimiter.INSTANCE;
            if (!uploadLimiter.canUpload()) {
                Logger.logTag(uploadLimiter.getTag(), "upload recach max times ");
                showToast(R.string.log_max_hint);
                return;
            }
            if (uploadLimiter.canUpload()) {
                showToast(R.string.upload_hint_uploading);
                uploadLimiter.upload(new UploadRequest(false, null));
            }
        }
    }

    /**
     * Null and empty both show the initial placeholder string, which is how cleanCache resets the
     * label.
     */
    public void setCacheValue(String cacheValue) {
        if (TextUtils.isEmpty(cacheValue)) {
            cacheValueText.setText(R.string.init_cache_value);
        } else {
            cacheValueText.setText(cacheValue);
        }
    }

    @Override
    public void initViews() {
        // The toolbar title is a format string filled with the app name.
        new UpToolBar(pageView, hostActivity.getActivity()).setTitleText(
                StringFormatter.format(getString(R.string.about_up)
                        , getString(R.string.app_name)));
        versionText = (TextView) pageView.findViewById(R.id.aboutVersionTV);
        cacheValueText = (TextView) pageView.findViewById(R.id.cacheValueTV);

        // Debug builds append an environment tag: PRODUCT gives "product", STAGE gives "stage",
        // and any other value gives "dev". For example, in stage the text is
        // "6.1.0(24139)(stage)". Otherwise the channel metadata value is placed between the two
        // parts.
        if (AccountModeChecker.isDebugMode()) {
            String versionStr = "6.1.0" + "(24139)";
            String realMode = APIConfigs.environment == APIConfigs.Environment.PRODUCT ? "product" : APIConfigs.environment == APIConfigs.Environment.STAGE ? "stage" : "dev";
            versionStr = versionStr + "(" + realMode + ")";
            versionText.append(versionStr);
        } else {
            versionText.append("6.1.0" + ListUtils.getMetaData(hostActivity.activity, "UMENG_CHANNEL_CODE") + "(24139)");
        }
        conventionLayout = (RelativeLayout) pageView.findViewById(R.id.comm_convention_RL);

        // The row is made visible only when both checks pass; otherwise it keeps the visibility
        // set in the layout. Each visibility change is also reported to the instrumentation hook.
        if (FeatureGate.isOpen() && DeviceUtils.isSupported()) {
            conventionLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(conventionLayout, View.VISIBLE);
        }

        privacyLayout = (RelativeLayout) pageView.findViewById(R.id.privacyRL);
        termsLayout = (RelativeLayout) pageView.findViewById(R.id.termOfServiceRL);
        updateLayout = (RelativeLayout) pageView.findViewById(R.id.updateRL);
        cleanCacheLayout = (RelativeLayout) pageView.findViewById(R.id.cleanCacheRL);
        complaintLayout = (RelativeLayout) pageView.findViewById(R.id.complaintRL);
        // The upload-log row is wired directly, with no field kept for it.
        pageView.findViewById(R.id.rlUploadLog).setOnClickListener(this);
        if (CountryFilter.isComplaintAvailable()) {
            complaintLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(complaintLayout, View.VISIBLE);
        }

        conventionLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        cleanCacheLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);

        // When updates are disabled, the update row is removed from the layout with GONE after its
        // listener has been set.
        if (AccountModeChecker.isUpdateDisabled()) {
            updateLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(updateLayout, View.GONE);
        }

        pageView.findViewById(R.id.ivLogo).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Every return path calls the exit hook, so enter and exit stay paired.
                if (!AccountModeChecker.isDebugMode()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (!AppState.debugEnabled) {
                    debugClickCount++;
                    // The countdown tip starts from the fifth tap: at a count of 5 it says 5 more
                    // taps, and at 9 it says 1 more.
                    if (debugClickCount > 4) {
                        showTip("再点击" + (10 - debugClickCount) + "次即可打开debug信息");
                    }
                    // On the tenth tap the flag is set in memory and persisted under the key
                    // "uplive". After that the outer check skips counting.
                    if (debugClickCount == 10) {
                        AppState.debugEnabled = true;
                        SharedPrefsHelper.putBoolean(context, "uplive", true);
                        showMessage("您已打开debug输出");
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //计算大型缓存
        new Thread(new Runnable() {
            @Override
            public void run() {
                // File sizes are summed before formatting and computed off the UI thread because
                // the traversal walks whole directory trees. The debug report is then built on the
                // same thread, and only the label update is posted back, since views must be
                // changed on the UI thread.
                String cacheValue = FileSizeUtil.formatSize(FileSizeUtil.getFileSize(new File(AppState.resourcePath)) + FileSizeUtil.getFileSize(new File(hostActivity.getActivity().getCacheDir(), "game")));
                buildCacheDetail(cacheValue);
                hostActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCacheValue(cacheValue);
                    }
                });
            }
        }).start();
    }

    /**
     * Wraps the whole switch in the instrumentation enter and exit calls. Each early return below
     * calls the exit hook itself.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.complaintRL:
                ActivityNavigator.startActivity(hostActivity.getActivity(),
                        InfringementComplaintActivity.class);
                break;
            case R.id.comm_convention_RL:
                //社区公约
                webViewModel.setTitle(context.getResources().getString(R.string.comm_convention_new));
                webViewModel.setUrl(APIConfigs.conventionUrl());
                AppNavigator.openWebView(context, webViewModel);
                break;
            case R.id.privacyRL:
                //隐私策略
                webViewModel.setTitle(context.getResources().getString(R.string.privacyPolicy));
                webViewModel.setUrl(APIConfigs.getPageUrl("privacy"));
                AppNavigator.openWebView(context, webViewModel);
                break;
            case R.id.termOfServiceRL:
                //服务条款
                webViewModel.setTitle(context.getResources().getString(R.string.termsOfService));
                webViewModel.setUrl(APIConfigs.termsUrl());
                AppNavigator.openWebView(context, webViewModel);
                break;
            case R.id.cleanCacheRL:
                // The size report is appended only in debug mode and only once the worker has
                // published it; otherwise the plain hint is shown.
                String message = AccountModeChecker.isDebugMode() && cacheDetail != null ? getString(R.string.clearcache_hint_message) + cacheDetail.toString() : getString(R.string.clearcache_hint_message);
                new AlertDialogBuilder(context).showDialog(getString(R.string.hint), message,
                        getString(R.string.cancel), getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                VdsAgent.onClick(this, dialogInterface, i);
                                dialogInterface.dismiss();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                VdsAgent.onClick(this, dialogInterface, i);
                                // The dialog is dismissed before cleanCache starts its loading
                                // indicator.
                                dialogInterface.dismiss();
                                cleanCache();
                            }
                        });
                break;
            case R.id.rlUploadLog:
                // The runtime permission check applies only from API 23; older platforms go
                // straight to the limiter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isHasWritePermission = ContextCompat.checkSelfPermission(hostActivity.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    boolean isHasReadPermission = ContextCompat.checkSelfPermission(hostActivity.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    final boolean writeRationale = ActivityCompat.shouldShowRequestPermissionRationale(hostActivity.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    final boolean readRationale = ActivityCompat.shouldShowRequestPermissionRationale(hostActivity.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    // If either read or write access is missing, an explanation dialog is shown.
                    // Its negative button has a null listener, and its positive button requests
                    // the write permission.
                    if (!isHasReadPermission || !isHasWritePermission) {
                        hostActivity.showDialog(R.string.hint, R.string.upload_hint_permission_msg, R.string.upload_hint_no_report,
                                R.string.upload_hint_accredit, null, new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        VdsAgent.onClick(this, dialogInterface, i);
                                        // The system prompt is always requested. When the reply is
                                        // a refusal that can no longer be prompted, the app
                                        // settings screen is opened from the permission result.
                                        ActivityCompat.requestPermissions(hostActivity.activity,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                REQUEST_CODE_WRITE_STORAGE);
                                    }
                                });
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                // The limiter is checked before the confirmation dialog and again inside it,
                // because the limit can be reached while the dialog is open.
                UploadLimiter uploadLimiter = UploadLimiter.INSTANCE;
                if (!uploadLimiter.canUpload()) {
                    Logger.logTag(uploadLimiter.getTag(), "upload recach max times ");
                    showToast(R.string.log_max_hint);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                hostActivity.showDialog(R.string.hint, R.string.upload_hint_msg, R.string.cancel, R.string.ok, null, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        UploadLimiter uploadLimiter = UploadLimiter.INSTANCE;
                        if (uploadLimiter.canUpload()) {
                            showToast(R.string.upload_hint_uploading);
                            uploadLimiter.upload(new UploadRequest(false, null));
                        }
                    }
                });
                break;
            case R.id.updateRL:
                // The loading indicator is shown before the update check starts.
                hostActivity.showLoading();
                new Prefetcher(hostActivity).checkUpdate(true);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
