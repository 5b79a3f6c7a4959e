/*
 * Shows one page of guardian items. newInstance passes a GuardianConfigs as a parcelable argument,
 * and onCreateView hands it to a GuardianItemPresenter. Event-bus GuardianItemEvents and refresh
 * calls are forwarded to that presenter's controller, cast to GuardianItemController. When the
 * page becomes both user-visible and not hidden, message 19013 is sent to the presenter, whether
 * the change came through the visibility hint or a show/hide transaction. The other lifecycle
 * overrides wrap their super calls with tracing hooks.
 */
package com.ixdevex.uplive.guardian.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.guardian.model.GuardianConfigs;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.GuardianItemController;
import unnamed.GuardianItemEvent;
import unnamed.GuardianItemPresenter;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class GuardianListItemFragment extends BaseUpFragment {
    /**
     * The configs are stored under the key "GuardianConfigs", which onCreateView reads back; a
     * null configs value is stored as is.
     */
    public static GuardianListItemFragment newInstance(GuardianConfigs configs) {
        GuardianListItemFragment fragment = new GuardianListItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("GuardianConfigs", configs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isEnabled() {
        return getUserVisibleHint() && !isHidden();
    }

    public void refresh() {
        // Does nothing until onCreateView has created the presenter; after that it assumes the
        // controller is a GuardianItemController.
        if (delegate != null && delegate.getController() != null) {
            ((GuardianItemController) delegate.getController()).refresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListItemFragment",container);
        // Without arguments, the presenter receives null configs.
        GuardianConfigs configs = getArguments() != null ? (GuardianConfigs) getArguments().getParcelable("GuardianConfigs") : null;
        // Assigning delegate here is what later lets refresh, onEvent and the 19013 messages reach
        // the presenter.
        View view = (delegate = new GuardianItemPresenter(this, inflater, container, configs)).getController().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListItemFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuardianItemEvent event) {
        // Events that arrive before the view exists are dropped, not queued.
        if (delegate != null && delegate.getController() != null) {
            ((GuardianItemController) delegate.getController()).handleEvent(event);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHidden already reflects the new state here, so only a change to shown while
        // user-visible sends 19013.
        if (isEnabled() && delegate != null) {
            delegate.sendEmptyMessage(19013);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        NBSFragmentSession.setUserVisibleHint(isUserVisibleHint,getClass().getName());
        super.setUserVisibleHint(isUserVisibleHint);
        // The hint can be set before the view exists. The delegate check skips the message then,
        // while the hint is still recorded for later isEnabled checks.
        if (isEnabled() && delegate != null) {
            delegate.sendEmptyMessage(19013);
        }
    }
    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListItemFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListItemFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ixdevex.uplive.guardian.list.GuardianListItemFragment");
    }
}
