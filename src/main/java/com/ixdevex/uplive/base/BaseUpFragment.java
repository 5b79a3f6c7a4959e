package com.ixdevex.uplive.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;

import unnamed.ScreenUtils;
import unnamed.LifecycleReporter;
import unnamed.Logger;
import unnamed.UpFragmentPresenter;

/**
 * Base fragment that forwards configuration, multi-window, pause, resume and destroy events to an
 * optional UpFragmentPresenter, and reports create, resume, stop and destroy to LifecycleReporter.
 * The delegate has to be set before onViewCreated, where initPresenter initialises its view
 * delegate. Each forward is skipped while delegate is null. getManager and setManager read and
 * write the same field as setDelegate. Subclasses can override isEnabled to suppress only the
 * resume forward, while isFullScreen and getPageName supply defaults.
 */
public class BaseUpFragment extends BaseFragment {

    public UpFragmentPresenter delegate;


    public boolean isFullScreen() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public void initPresenter() {
        if (delegate != null) {
            delegate.getViewDelegate().initView();
        }
    }

    public void setDelegate(UpFragmentPresenter delegate) {
        this.delegate = delegate;
    }

    /** The delegate as the Kotlin screens name it (their manager property). */
    public UpFragmentPresenter getManager() {
        return delegate;
    }

    public void setManager(UpFragmentPresenter manager) {
        this.delegate = manager;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen metrics are refreshed before the delegate is told about the new configuration.
        ScreenUtils.onConfigurationChanged();
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            // The presenter is torn down before super.onDestroy and before the reporter is told.
            delegate.onDestroy();
        }
        super.onDestroy();
        LifecycleReporter.INSTANCE.onDestroy(this);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (delegate != null) {
            delegate.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
        // A pause is reported to LifecycleReporter as a stop.
        LifecycleReporter.INSTANCE.onStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isEnabled returns false only the presenter's resume is skipped, and the reporter
        // still receives onResume.
        if (delegate != null && isEnabled()) {
            delegate.onResume();
        }
        LifecycleReporter.INSTANCE.onResume(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so a delegate set in onCreateView is already in place.
        initPresenter();
        Logger.debug(getClass().getSimpleName() + " onViewCreated");
        LifecycleReporter.INSTANCE.onCreate(this);
    }

    public String getPageName() {
        return "";
    }
}
