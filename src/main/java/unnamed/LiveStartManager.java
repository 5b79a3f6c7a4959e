package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.LiveAgreementDao;
import com.ixdevex.uplive.main.home.RequestPermissionActivity;
import com.ixdevex.uplive.model.db.LiveAgreement;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@Metadata(bv = {1, 0, 3}, d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u000e\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0019\u0012\u0006\u00100\u001a\u00020*\u0012\b\b\u0002\u0010)\u001a\u00020\u0011\u00a2\u0006\u0004\b9\u0010:J\u0011\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0017\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0005H\u0002\u00a2\u0006\u0004\b\b\u0010\tJ\u000f\u0010\n\u001a\u00020\u0007H\u0002\u00a2\u0006\u0004\b\n\u0010\u000bJ\u000f\u0010\f\u001a\u00020\u0007H\u0002\u00a2\u0006\u0004\b\f\u0010\u000bJ\u0015\u0010\u000f\u001a\n \u000e*\u0004\u0018\u00010\r0\r\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u0015\u0010\u0013\u001a\u00020\u00072\u0006\u0010\u0012\u001a\u00020\u0011\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u0015\u0010\u0015\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0015\u0010\tJ\u0017\u0010\u0017\u001a\u00020\u00072\b\u0010\u0016\u001a\u0004\u0018\u00010\r\u00a2\u0006\u0004\b\u0017\u0010\u0018J\r\u0010\u0019\u001a\u00020\u0011\u00a2\u0006\u0004\b\u0019\u0010\u001aR\u0016\u0010\u001c\u001a\u00020\r8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0017\u0010\u001bR\u0016\u0010\u001f\u001a\u00020\u00118\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001d\u0010\u001eR\"\u0010'\u001a\u00020 8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b!\u0010\"\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&R\"\u0010)\u001a\u00020\u00118\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u000f\u0010\u001e\u001a\u0004\b\u0006\u0010\u001a\"\u0004\b(\u0010\u0014R\"\u00100\u001a\u00020*8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0006\u0010+\u001a\u0004\b,\u0010-\"\u0004\b.\u0010/R!\u00105\u001a\n \u000e*\u0004\u0018\u000101018\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0019\u00102\u001a\u0004\b3\u00104R\u0013\u00108\u001a\u0002068F@\u0006\u00a2\u0006\u0006\u001a\u0004\b\u001d\u00107\u00a8\u0006;", d2 = {"Ls30;", "", "Ly91;", "j", "()Ly91;", "Lwo0;", "e", "Lfz3;", "l", "(Lwo0;)V", "p", "()V", "k", "Lcom/ixdevex/base/BaseActivity;", "kotlin.jvm.PlatformType", "f", "()Lcom/ixdevex/base/BaseActivity;", "", "needShowGuest", "q", "(Z)V", "onReceiveLivePermissionEvent", "context", "c", "(Lcom/ixdevex/base/BaseActivity;)V", "b", "()Z", "Lcom/ixdevex/base/BaseActivity;", "mJumpContext", "d", "Z", "isFirstStartLive", "", "a", "I", "h", "()I", "n", "(I)V", "liveModel", "m", "autoPlay", "Lvf;", "Lvf;", "i", "()Lvf;", "o", "(Lvf;)V", "manager", "Lcom/ixdevex/uplive/gd/DaoSession;", "Lcom/ixdevex/uplive/gd/DaoSession;", "g", "()Lcom/ixdevex/uplive/gd/DaoSession;", "daoSession", "", "()Ljava/lang/String;", "agreementUrl", "<init>", "(Lvf;Z)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class LiveStartManager {
    private int liveModel;
    @NotNull
    private FragmentPresenter2 manager;
    private boolean autoPlay;
    private final DaoSession daoSession;
    private BaseActivity jumpContext;
    private boolean firstStartLive;

    public LiveStartManager(@NotNull FragmentPresenter2 manager, boolean autoPlay) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.manager = manager;
        this.autoPlay = autoPlay;
        daoSession = DaoManager.openSession(manager.context);
        BaseActivity context = manager.context;
        Intrinsics.checkNotNullExpressionValue(context, "manager.context");
        jumpContext = context;
        firstStartLive = UserPrefs.isFirstLaunch();
    }

    private final AlertDialogBuilder getDialogBuilder() {
        AlertDialogBuilder builder;
        if (jumpContext == getContext()) {
            builder = manager.getDialogHelper();
            Intrinsics.checkNotNullExpressionValue(builder, "manager.getDialogHelper()");
        } else {
            builder = new AlertDialogBuilder(jumpContext);
        }
        return builder;
    }

    private final void openLiveShow() {
        AppNavigator.openLiveShowWithMic(manager.getActivity(), liveModel, autoPlay);
    }

    private final void handleLiveStart(PkRankEvent event) {
        if (!ScreenUtils.isNetworkAvailable(jumpContext)) {
            manager.showToast(R.string.net_error);
            return;
        }
        String dateText = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        Intrinsics.checkNotNullExpressionValue(dateText,
                "SimpleDateFormat(\"yyyyMM\u2026          .format(Date())");
        long dateLong = Long.parseLong(dateText);
        long base = 10;
        // today's date followed by the previous last digit plus one
        UserPrefs.setStartLiveConfigTime(dateLong * base + UserPrefs.getStartLiveConfigTime() % base + 1L);
        String avatar = UserPrefs.getUserAvatar();
        Activity activity = getContext();
        Intrinsics.checkNotNullExpressionValue(activity, "getContext()");
        CookieSyncer.syncCookie(avatar, "", activity.getApplicationContext());
        if (!TextUtils.isEmpty(event.getFromTag())) {
            String fromTag = event.getFromTag();
            Intrinsics.checkNotNullExpressionValue(fromTag, "e.fromTag");
            if (StringUtils.contains(fromTag, "social", false, 2, null)) {
                if (LiveUtils.isConnecting) {
                    AppNavigator.openLiveShowWithMic(getContext(), 1, true);
                } else {
                    AppNavigator.openLiveShowDefault(getContext(), 0);
                }
                return;
            }
        }
        if (!isAgreementAccepted()) {
            WebViewModel model = new WebViewModel();
            model.setUrl(getAgreementUrl());
            AppNavigator.openWebViewForLive(jumpContext, model, liveModel);
        } else {
            tryStartLive();
        }
    }

    private final void tryStartLive() {
        try {
            if (this.jumpContext != getContext()) {
                Activity c = this.jumpContext;
                if (c == null) {
                    Intrinsics.throwNpe();
                }
                if (c.isFinishing()) {
                    return;
                }
            }
            if (TextUtils.isEmpty(UserPrefs.getSelectLanguage())) {
                // A host who chose no labels (languages) sets them first; that screen then starts the show.
                AppNavigator.openLabelExamList(jumpContext, liveModel);
                return;
            }
            if (firstStartLive) {
                Logger.info("mainManager first start Live");
                firstStartLive = false;
                showFirstSendLiveDialog(this.jumpContext);
            } else {
                openLiveShow();
                Logger.info("mainManager not first start Live");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public final boolean isAgreementAccepted() {
        boolean accepted = true;
        try {
            String url = getAgreementUrl();
            if (!TextUtils.isEmpty(url)) {
                ProfileModel model = UserPrefs.getProfileModel();
                Intrinsics.checkNotNullExpressionValue(model, "UserConfigs.getProfileModel()");
                if (!TextUtils.isEmpty(model.getAcceptAgreement())) {
                    ProfileModel model1 = UserPrefs.getProfileModel();
                    Intrinsics.checkNotNullExpressionValue(model1, "UserConfigs.getProfileModel()");
                    String acceptAgreement = model1.getAcceptAgreement();
                    Intrinsics.checkNotNullExpressionValue(acceptAgreement,
                            "UserConfigs.getProfileModel().acceptAgreement");
                    if (StringUtils.contains(acceptAgreement, url, false, 2, null)) {
                        return accepted;
                    }
                }
                accepted = false;
            }
            return accepted;
        } catch (Exception ex) {
            Logger.error(ex);
            return true;
        }
    }

    public final void showFirstSendLiveDialog(@Nullable BaseActivity activity) {
        View view;
        Dialog dialog;
        int width;
        Exception exception;
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            UserPrefs.markFirstLaunch();
            view = LayoutInflater.from(activity).inflate(R.layout.dialog_first_send_live, null);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(1);
            width = ListUtils.getScreenWidth(activity);
        } catch (Exception ex) {
            exception = ex;
            Logger.error(exception);
            return;
        }
        double w = width;
        Double.isNaN(w);
        int dialogWidth = (int) (w * 0.8);
        try {
            dialog.setContentView(view, new ViewGroup.LayoutParams(dialogWidth, -2));
            dialog.setCancelable(false);
            view.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public final void onClick(View clickedView) {
                    VdsAgent.onClick(this, clickedView);
                    NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                    dialog.dismiss();
                    LiveStartManager.this.openLiveShow();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
                VdsAgent.showDialog(dialog);
            }
            return;
        } catch (Exception ex) {
            exception = ex;
        }
        Logger.error(exception);
    }

    @NotNull
    public final String getAgreementUrl() {
        boolean restricted = AccountModeChecker.isRestricted();
        String agreementUrl = "";
        if (restricted) {
            return "";
        }
        if (AccountModeChecker.isAnchorMode()) {
            if (!AccountModeChecker.isForeignGirl() && !AccountModeChecker.isGirlAccount()) {
                agreementUrl = APIConfigs.protocolShowUrl();
                Intrinsics.checkNotNullExpressionValue(agreementUrl,
                        "APIConfigs.getAnchorForeigngirlUrl()");
            }
            return agreementUrl;
        }
        if (AccountModeChecker.isLimitedMode()) {
            return "";
        }
        try {
            if (daoSession == null) {
                return "";
            }
            LiveAgreement agreement = (LiveAgreement) DaoManager.getSession()
                    .queryBuilder(LiveAgreement.class)
                    .where(LiveAgreementDao.Properties.Country.eq(UserPrefs.getCountryCode())).limit(1)
                    .unique();
            if (agreement != null) {
                String url = agreement.getUrl();
                Intrinsics.checkNotNullExpressionValue(url, "liveAgreement.url");
                return url;
            }
            return "";
        } catch (Exception e) {
            Logger.error(e);
            return "";
        }
    }

    public final boolean isAutoPlay() { return autoPlay; }
    public final BaseActivity getContext() { return manager.getActivity(); }
    public final DaoSession getDaoSession() { return daoSession; }
    public final int getLiveModel() { return liveModel; }
    @NotNull public final FragmentPresenter2 getManager() { return manager; }

    public final void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public final void setLiveModel(int liveModel) { this.liveModel = liveModel; }
    public final void setManager(@NotNull FragmentPresenter2 manager) {
        Intrinsics.checkNotNullParameter(manager, "<set-?>");
        this.manager = manager;
    }

    public final void onReceiveLivePermissionEvent(@NotNull PkRankEvent event) {
        Intrinsics.checkNotNullParameter(event, "e");
        try {
            if (event.getType() == 0) {
                if (!TextUtils.isEmpty(event.getFromTag())) {
                    String fromTag = event.getFromTag();
                    Intrinsics.checkNotNullExpressionValue(fromTag, "e.fromTag");
                    if (StringUtils.contains(fromTag, "social", false, 2, null)) {
                        BaseActivity activity = getContext();
                        Intrinsics.checkNotNullExpressionValue(activity, "getContext()");
                        this.jumpContext = activity;
                    }
                }
                if (this.jumpContext != getContext()) {
                    Activity c = this.jumpContext;
                    if (c == null) {
                        Intrinsics.throwNpe();
                    }
                    if (c.isFinishing()) {
                        return;
                    }
                }
                if (event.isFilterGuest() && LoginDialogManager.isInteractionBlocked(this.jumpContext)) {
                    return;
                }
                handleLiveStart(event);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public final void requestPermissions(boolean needShowGuest) {
        try {
            BaseActivity context = this.jumpContext;
            if (context != null) {
                if (context != getContext()) {
                    Activity other = this.jumpContext;
                    if (other != null && other.isFinishing()) {
                        return;
                    }
                }
                int sdkInt = Build.VERSION.SDK_INT;
                int index = 0;
                if (sdkInt >= 23) {
                    ArrayList list = new ArrayList<>();
                    if (ContextCompat.checkSelfPermission(getContext(),
                            "android.permission.RECORD_AUDIO") != 0) {
                        list.add("android.permission.RECORD_AUDIO");
                    }
                    if (!AccountModeChecker.isLimitedMode()
                            && ContextCompat.checkSelfPermission(getContext(),
                            "android.permission.CAMERA") != 0) {
                        list.add("android.permission.CAMERA");
                    }
                    if (ContextCompat.checkSelfPermission(getContext(),
                            "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    if (ContextCompat.checkSelfPermission(getContext(),
                            "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        list.add("android.permission.READ_EXTERNAL_STORAGE");
                    }
                    if (list.size() > 0) {
                        String[] permissionArray = new String[list.size()];
                        int size = list.size();
                        for (; index < size; index++) {
                            permissionArray[index] = (String) list.get(index);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("permissionCode", permissionArray);
                        AppNavigator.startActivityWithBundle(getContext(), RequestPermissionActivity.class, bundle);
                        return;
                    }
                } else {
                    PackageManager packageManager = getContext().getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager,
                            "getContext().getPackageManager()");
                    if ((packageManager.checkPermission("android.permission.RECORD_AUDIO",
                            getContext().getPackageName()) == 0
                            ? 1 : 0) == 0) {
                        AlertDialogBuilder builder = getDialogBuilder();
                        if (builder != null) {
                            builder.setMessage(StringFormatter.format(this.manager.getString(R.string.permission_audio),
                                    this.manager.getString(R.string.app_name)));
                        }
                        return;
                    }
                    if ((packageManager.checkPermission("android.permission.CAMERA",
                            this.manager.context.getPackageName()) == 0
                            ? 1 : 0) == 0) {
                        AlertDialogBuilder builder = getDialogBuilder();
                        if (builder != null) {
                            builder.setMessage(StringFormatter.format(this.manager.getString(R.string.permission_camera),
                                    this.manager.getString(R.string.app_name)));
                        }
                        return;
                    }
                    if ((packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                            this.manager.context.getPackageName()) == 0 ? 1 : 0) == 0) {
                        AlertDialogBuilder builder = getDialogBuilder();
                        if (builder != null) {
                            builder.setMessage(StringFormatter.format(this.manager.getString(R.string.permission_write_storage),
                                    this.manager.getString(R.string.app_name)));
                        }
                        return;
                    }
                    if ((packageManager.checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                            this.manager.context.getPackageName()) == 0 ? 1 : 0) == 0) {
                        AlertDialogBuilder builder = getDialogBuilder();
                        if (builder != null) {
                            builder.setMessage(StringFormatter.format(this.manager.getString(R.string.permission_read_storage),
                                    this.manager.getString(R.string.app_name)));
                        }
                        return;
                    }
                }
                PkRankEvent event = new PkRankEvent(0).filterGuest(needShowGuest);
                Intrinsics.checkNotNullExpressionValue(event,
                        "LivePermissionEvent(Requ\u2026ilterGuest(needShowGuest)");
                onReceiveLivePermissionEvent(event);
                return;
            }
            return;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public LiveStartManager(FragmentPresenter2 manager, boolean autoPlay, int mask, DefaultConstructorMarker marker) {
        this(manager, (mask & 2) != 0 ? false : autoPlay);
    }
}
