package com.ixdevex.uplive.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.ixdevex.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.ForegroundPushPayload;
import unnamed.Logger;
import unnamed.PushDialogEvent;

/**
 * Base of the app's screens. While a screen is in front it gets the in-app push dialogs that the
 * push listener posts on the event bus, and it stops media when it leaves the front.
 */
public class BaseUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUserVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setUserVisible(false);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /** A hook: the screen came to the front (true) or left it (false). */
    public void setUserVisible(boolean userVisible) {
        if (!userVisible) {
            releasePlayer();
        }
    }

    /** A hook: stops the players and media this screen started. */
    public void releasePlayer() {
    }

    /** The view the screen shows (its content). */
    public View getRootContentView() {
        return findViewById(android.R.id.content);
    }

    /** The title of the screen; empty when its content sets its own. */
    public String getTitleText() {
        return "";
    }

    /** Switches a screen may turn off for its user; on unless the screen says otherwise. */
    public boolean isPrimaryFeatureEnabled() {
        return true;
    }

    public boolean isSecondaryFeatureEnabled() {
        return true;
    }

    /** Whether the screen shows its features (the primary switch, under the main screen's name). */
    public boolean canShowFeatures() {
        return isPrimaryFeatureEnabled();
    }

    /** Whether the screen shows its navigation (back) button. */
    public boolean shouldShowNavigation() {
        return true;
    }

    public boolean isNavigationEnabled() {
        return shouldShowNavigation();
    }

    public boolean shouldShowBackButton() {
        return shouldShowNavigation();
    }

    /** The screen's title bar; null when it has none. */
    public android.view.View getTitleView() {
        return null;
    }

    public boolean hasTitleBar() {
        return getTitleView() != null;
    }

    /** A screen that hides the status bar runs full screen. */
    public boolean showStatusBar() {
        return true;
    }

    /** Whether a swipe from the screen's edge closes it. */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /** The view above the screen's content; null when it has none. */
    public android.view.View createHeaderView() {
        return null;
    }

    public boolean hasHeader() {
        return createHeaderView() != null;
    }

    /** Push data that reached this screen, as the push listener's JSON of an in-app message. */
    public void onPushData(String data) {
        try {
            showPushDialog(new Gson().fromJson(data, ForegroundPushPayload.class));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForegroundPushPayload payload) {
        if (isActive()) {
            showPushDialog(payload);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushDialogEvent event) {
        if (isActive()) {
            showPushDialog(event);
        }
    }

    public void showPushDialog(ForegroundPushPayload payload) {
        if (payload != null && canShowDialog()) {
            showPushPayloadDialog(payload);
        }
    }

    public void showPushDialog(PushDialogEvent event) {
        if (event != null && canShowDialog()) {
            showPushEventDialog(event);
        }
    }

    public void showPushPayloadDialog(ForegroundPushPayload payload) {
        new AlertDialog.Builder(this)
                .setTitle(payload.getTitle())
                .setMessage(payload.getBody())
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public void showPushEventDialog(PushDialogEvent event) {
        new AlertDialog.Builder(this)
                .setTitle(event.getTitle())
                .setMessage(event.getContent())
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** The name of the page in the lifecycle reports; empty unless a screen overrides it. */
    public String getPageName() {
        return "";
    }

    /** A hook for a screen's data set-up; empty unless a screen overrides it. */
    public void initData() {
    }

    /** A light status bar (dark icons) when true, dark (light icons) otherwise. */
    public void setStatusBarLight(boolean light) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Off while a guest's login page is being opened from this screen. */
    private boolean guestCheckEnabled = true;

    public void setGuestCheckEnabled(boolean guestCheckEnabled) {
        this.guestCheckEnabled = guestCheckEnabled;
    }

    /** A hook: a login started on this screen was refused. */
    public void onLoginFailed() {
    }

    /** The screen closes because it opened another one: it leaves without its own closing animation. */
    private boolean finishOnJump;

    public void setFinishOnJump(boolean finishOnJump) {
        this.finishOnJump = finishOnJump;
    }

    public boolean isFinishOnJump() {
        return finishOnJump;
    }

    @Override
    public void finish() {
        super.finish();
        if (finishOnJump) {
            overridePendingTransition(0, 0);
        }
    }
}
