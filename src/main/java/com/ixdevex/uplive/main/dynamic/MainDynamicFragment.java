/*
 * Hosts the dynamic tab page. onCreateView builds a MainDynamicDelegate whose content holder
 * supplies the root view. Most callbacks then forward to that content, cast to DynamicContent, and
 * log any exception instead of throwing it. The fragment is on the event bus from onCreate to
 * onDestroy and handles red-dot, content and tab-select events on the main thread. Two flags,
 * resumed and visibleToUser, track lifecycle and visibility; whenever both are true, each child
 * fragment's visibility hint is applied again.
 */
package com.ixdevex.uplive.main.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountModeChecker;
import unnamed.ContentEvent;
import unnamed.DynamicContent;
import unnamed.EventBus;
import unnamed.Logger;
import unnamed.MainDynamicDelegate;
import unnamed.RedDotEvent;
import unnamed.TabPage;
import unnamed.TabSelectEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class MainDynamicFragment extends BaseUpFragment implements TabPage {
    public NBSTraceUnit _nbs_trace;

    /**
     * Set true in onResume and false in onPause. Together with visibleToUser, it decides when
     * child fragments are refreshed.
     */
    private boolean resumed = false;
    /**
     * Follows getUserVisibleHint() after each setUserVisibleHint call.
     */
    private boolean visibleToUser = false;

    public static MainDynamicFragment newInstance() {
        return new MainDynamicFragment();
    }

    private MainDynamicDelegate pageDelegate;

    /**
     * Call only after onCreateView, because pageDelegate is assigned there and is null before it.
     */
    public void setPageVisible(boolean visible) {
        pageDelegate.setVisible(visible);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration comes before the view exists, so events can arrive while delegate is still
        // null; each handler checks for that.
        EventBus.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), MainDynamicFragment.class.getName(), container);
        pageDelegate = new MainDynamicDelegate(this, inflater, container);
        // The same object is held twice: pageDelegate keeps the concrete type for setPageVisible,
        // and the inherited delegate serves the event and lifecycle forwarding.
        delegate = pageDelegate;
        View view = pageDelegate.getContentHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), MainDynamicFragment.class.getName());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedDotEvent event) {
        try {
            // Does nothing before the view is built or for a null event. A failed cast or handler
            // error is logged, not rethrown.
            if (delegate != null && delegate.getContentHolder() != null && event != null) {
                ((DynamicContent) delegate.getContentHolder()).handleRedDotEvent(event);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only these request codes are forwarded to the content
        switch (requestCode) {
            case 1003:
            case 1004:
            // Codes 1003 and 1004 fall through into the same block as 1006.
            case 1006: {
                if (delegate != null && delegate.getContentHolder() != null)
                    ((DynamicContent) delegate.getContentHolder()).onPermissionResult(requestCode, permissions, grantResults);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), MainDynamicFragment.class.getName());
        super.onResume();
        resumed = true;

        // resumed was just set to true, so only visibility decides here. Example: the page was
        // already visible, went to the background and is now resumed.
        if (resumed && visibleToUser) {
            refreshChildFragments();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), MainDynamicFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }

        // Covers the other order: the page becomes visible while the fragment is already resumed.
        if (resumed && visibleToUser) {
            refreshChildFragments();
        }
    }

    @Override
    public void onPageActive() {
        try {
            // Skipped until onCreateView has set delegate and its content holder exists.
            if (delegate != null && delegate.getContentHolder() != null) {
                ((DynamicContent) delegate.getContentHolder()).onPageActive();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentEvent event) {
        try {
            // The event is received but currently not acted upon
            if (delegate != null && delegate.getContentHolder() != null && event != null) {
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSelectEvent event) {
        try {
            // Tab-select events are dropped entirely while account mode is active.
            if (AccountModeChecker.isAccountModeActive())
                return;
            if (delegate != null && delegate.getContentHolder() != null) {
                ((DynamicContent) delegate.getContentHolder()).onTabSelected();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void refreshContent() {
        try {
            // Like the other forwarders, this is a no-op before the view exists, and errors are
            // only logged.
            if (delegate != null && delegate.getContentHolder() != null) {
                ((DynamicContent) delegate.getContentHolder()).refreshContent();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), MainDynamicFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), MainDynamicFragment.class.getName());
    }

    /**
     * Sets each child's user-visible hint to its own current value. Every child then runs its
     * setUserVisibleHint logic again without its visibility changing. A null or empty child list
     * does nothing.
     */
    private void refreshChildFragments() {
        try {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            if (fragmentList != null && fragmentList.size() > 0) {
                for (Fragment fragment : fragmentList) {
                    fragment.setUserVisibleHint(fragment.getUserVisibleHint());
                }
            }
        } catch (Exception e) {
            // Any failure while walking the children is logged at debug level with only its
            // message.
            Logger.debug(e.getMessage());
        }
    }
}
