/*
 * Coordinates login prompts for guests and expired sessions. Static methods keep one shared login
 * dialog in loginDialog: showLoginDialog creates it or shows it again, and its dismiss listener
 * and dismissDialogs set it back to null. isLoginSessionValid is built from stored login state and
 * token expiry. handleIntentAction uses it to decide whether an app link opens or the app goes
 * back to the splash screen. An instance binds a login view to LoginActivity and turns
 * LoginPresenter result codes into event-bus posts and a dismiss callback; setGuestMode must run
 * before results arrive for the guest event to be posted.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterUpdateInfoActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.GuestLoginActivity;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 登录对话框管理器
 */
public class LoginDialogManager {

    /**
     * One login dialog shared by all activities; showLoginDialog reuses it while set, so resetting
     * it to null is what makes the next call build a fresh one.
     */
    private static Dialog loginDialog;
    /**
     * Closed and cleared by dismissDialogs under the same top-activity rule as loginDialog.
     */
    private static Dialog secondDialog;

    private final Activity activity;
    private final DialogDismissCallback dismissCallback;
    /**
     * When true, a successful login also posts GuestLoginSuccessEvent; false until setGuestMode is
     * called.
     */
    private boolean guestMode;

    /**
     * The login choices shown on activity (inDialog is false for a screen of its own, as the
     * guest's login page); dismissCallback hears when a login there succeeded.
     */
    public LoginDialogManager(Activity activity, boolean inDialog, DialogDismissCallback dismissCallback) {
        this.activity = activity;
        this.dismissCallback = dismissCallback;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public LoginDialogManager setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
        return this;
    }

    /** Binds the login view: its login button opens the login screen. */
    public void attachView(View root) {
        // The listener uses the manager's activity, not the view's context, as the screen the
        // login page is started from.
        root.findViewById(R.id.txtGuestLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(activity, LoginActivity.class);
            }
        });
    }

    /**
     * A login result from the event bus, by LoginPresenter's message codes: a success tells the
     * screens that the guest has logged in and closes the login page; a refusal tells the screen.
     */
    public void handleEvent(int what, Object event) {
        if (what == LoginPresenter.MSG_LOGIN_SUCCESS) {
            if (guestMode) {
                EventBus.post(new GuestLoginSuccessEvent());
            }
            // The callback is optional; a null one is skipped and the success path still posts
            // CloseLoginEvent.
            if (dismissCallback != null) {
                dismissCallback.onDismissed();
            }
            // Posted on every success, in guest mode or not, after the callback has run.
            EventBus.post(new CloseLoginEvent());
        } else if (what == LoginPresenter.MSG_LOGIN_FAIL && activity instanceof BaseUpActivity) {
            ((BaseUpActivity) activity).onLoginFailed();
        }
    }

    public static Dialog getLoginDialog() {
        return loginDialog;
    }

    public static Dialog setLoginDialog(Dialog loginDialog) {
        return LoginDialogManager.loginDialog = loginDialog;
    }

    /**
     * Intents with no action are ignored. A Facebook app link opens its target_url in a web view
     * and finishes the activity. A plain VIEW intent is sent back to the splash screen only when
     * the session is not valid.
     */
    public static void handleIntentAction(BaseUpActivity context) {
        if (context.getIntent() != null && !TextUtils.isEmpty(context.getIntent().getAction())) {
            String action = context.getIntent().getAction();
            // Both substrings must appear in the action: the word facebook and this app's
            // configured Facebook app id.
            if (action.contains("facebook") && action.contains(context.getString(R.string.facebook_app_id))) {
                // Without a valid session the link is dropped and the activity stays open.
                if (!isLoginSessionValid()) {
                    return;
                }
                Bundle appLinkData = AppLinkHelper.getAppLinkData(context
                        .getIntent());
                if (appLinkData != null) {
                    String targetUrl = appLinkData.getString("target_url");
                    // A missing or empty target_url leaves the activity as it is.
                    if (!TextUtils.isEmpty(targetUrl)) {
                        AppNavigator.openWebViewWithUrl(context, targetUrl);
                        context.finish();
                    }
                }
            } else if (context.getIntent().getAction().equals("android.intent" +
                    ".action.VIEW") && !isLoginSessionValid()) {
                // Reached only for a VIEW intent whose session is invalid or expired; a VIEW
                // intent with a valid session does nothing here.
                ActivityNavigator.startActivity(context, SplashActivity.class);
                context.finish();
            }
        }
    }

    /**
     * Dismisses each shared dialog only if it is showing and owned by the last activity in
     * AppState.activityStack. Both references are cleared either way, so a dialog on a lower
     * activity is forgotten without being dismissed. Exceptions are logged and swallowed.
     */
    public static void dismissDialogs() {
        try {
            if (loginDialog != null) {
                // only dismiss when the dialog belongs to the top-most activity
                if (ListUtils.isNotEmpty(AppState.activityStack) && loginDialog.getOwnerActivity() == AppState.activityStack
                        .get(AppState.activityStack.size() - 1) && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                // Cleared even when not dismissed, so showLoginDialog builds a new dialog next
                // time.
                loginDialog = null;
            }

            if (secondDialog != null) {
                if (ListUtils.isNotEmpty(AppState.activityStack) && secondDialog.getOwnerActivity() == AppState.activityStack
                        .get(AppState.activityStack.size() - 1) && secondDialog.isShowing()) {
                    secondDialog.dismiss();
                }
                secondDialog = null;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * True for a logged-in user or a guest while now is before the stored expiry: now 5000 with
     * expiry 6000 gives true; with expiry 5000 it gives false.
     */
    public static boolean isLoginSessionValid() {
        return (UserPrefs.isLoggedIn() || UserPrefs.isGuestMode()) && System.currentTimeMillis() < UserPrefs
                .getTokenExpireTime();
    }

    /**
     * Null or finishing activities are ignored; a LiveWatchActivity goes to showLiveWatchLogin,
     * and every other activity opens LoginActivity.
     */
    public static void navigateToLogin(BaseActivity context) {
        if (context == null || context.isFinishing()) return;
        if (context instanceof LiveWatchActivity) {
            showLiveWatchLogin(context);
        } else {
            ActivityNavigator.startActivity(context, LoginActivity.class);
        }
    }

    private static void showLiveWatchLogin(BaseActivity context) {
    }

    /**
     * Non-guests, a null or finishing activity, or any exception give false. An existing dialog is
     * shown again instead of building a second one. Otherwise the dialog_login layout is inflated,
     * its two buttons are wired, and it is shown, returning true.
     */
    public static boolean showLoginDialog(Activity context) {
        try {
            if (!UserPrefs.isGuestMode()) return false;
            if (context == null || context.isFinishing()) return false;
            // Reused even when a different activity asks, since the existing dialog is shown as it
            // is.
            if (loginDialog != null) {
                if (!loginDialog.isShowing()) {
                    loginDialog.show();
                    // Reports the show to the GrowingIO tracking SDK after the real show call.
                    VdsAgent.showDialog(loginDialog);
                }
                return true;
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.dialog_login, null);
            loginDialog = AlertDialogBuilder.createDialog(v, context);
            // Clearing the static reference on dismiss makes the next call rebuild the dialog
            // rather than show a dismissed one.
            loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    setLoginDialog(null);
                }
            });

            // The left button only closes the dialog; the dismiss listener then clears the static
            // reference.
            v.findViewById(R.id.txtLeft).setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    // The VdsAgent and NBSActionInstrumentation calls bracket the click for the
                    // two tracking SDKs; exit is still reached when the body throws an exception,
                    // because the try catches it.
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    try {
                        if (getLoginDialog() != null) {
                            getLoginDialog().dismiss();
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The right button closes the dialog, then opens RegisterUpdateInfoActivity with
            // isUpdateForGuest set to true in the extras.
            v.findViewById(R.id.txtRight).setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    try {
                        if (getLoginDialog() != null) {
                            getLoginDialog().dismiss();
                        }
                        Bundle extras = new Bundle();
                        extras.putBoolean("isUpdateForGuest", true);
                        AppNavigator.startActivityWithBundle(context, RegisterUpdateInfoActivity.class, extras);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Same show-and-report pair as the reuse path above, here for a newly built dialog.
            if (!loginDialog.isShowing()) {
                loginDialog.show();
                VdsAgent.showDialog(loginDialog);
            }
            return true;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    public static boolean tryShowNotice(FragmentPresenter2 fragment, ActionCallback callback) {
        return false;
    }

    /**
     * Non-guests get false and nothing starts. For guests GuestLoginActivity opens and true is
     * returned. A BaseUpActivity caller has its guest check turned off around the start call and
     * set to true afterwards, whatever it was before.
     */
    public static boolean startGuestLogin(BaseActivity context) {
        try {
            if (!UserPrefs.isGuestMode()) return false;
            if (context instanceof BaseUpActivity) ((BaseUpActivity) context).setGuestCheckEnabled(false);
            ActivityNavigator.startActivity(context, GuestLoginActivity.class);
            if (context instanceof BaseUpActivity) ((BaseUpActivity) context).setGuestCheckEnabled(true);
            return true;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /** A guest is asked to log in first (the guest login page): true when it was, and the action waits. */
    public static boolean showLoginIfNeeded(Context context) {
        // Only BaseActivity contexts qualify; any other Context returns false without starting
        // anything.
        return context instanceof BaseActivity && startGuestLogin((BaseActivity) context);
    }

    public static boolean onActivityResultHandled(Activity activity, int requestCode) {
        return false;
    }

    public static boolean isNoticeShown(FragmentPresenter2 presenter) {
        return false;
    }

    public static boolean tryShowAlert(Activity activity, ActionCallback callback) {
        return false;
    }

    public static boolean isInteractionBlocked(Activity activity) {
        return false;
    }

    /**
     * Confirmation hook taken by tryShowNotice and tryShowAlert.
     */
    public interface ActionCallback {
        void onConfirmed();
    }

    /**
     * Called by handleEvent on a successful login, before CloseLoginEvent is posted.
     */
    public interface DialogDismissCallback {
        void onDismissed();
    }
}
