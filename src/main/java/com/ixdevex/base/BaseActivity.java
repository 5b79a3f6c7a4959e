package com.ixdevex.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: toasts, a loading dialog, and the window's background and status bar,
 * which a screen sets by overriding the hooks.
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowStyle();
        applyStatusBarStyle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /** Colour of the window background; 0 keeps the theme's. */
    public int getBackgroundColor() {
        return 0;
    }

    /** Colour of the status bar; 0 keeps the theme's. */
    public int getStatusBarColor() {
        return 0;
    }

    public void applyWindowStyle() {
        if (getBackgroundColor() != 0) {
            getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
        }
    }

    public void applyStatusBarStyle() {
        if (getStatusBarColor() != 0) {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
    }

    /** True while the screen is in front and may show a dialog. */
    public boolean canShowDialog() {
        return resumed && !isFinishing() && !isDestroyed();
    }

    public boolean isActive() {
        return canShowDialog();
    }

    public boolean isForeground() {
        return canShowDialog();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String text) {
        if (!isFinishing()) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
            loadingDialog = dialog;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
