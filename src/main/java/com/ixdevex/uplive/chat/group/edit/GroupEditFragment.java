/*
 * Hosts the group editing screen. The view and its behaviour come from a GroupEditPresenter built
 * in onCreateView and kept in the inherited delegate field; the fragment itself only forwards
 * lifecycle and bus events. It registers on the event bus in onCreate and unregisters in
 * onDestroy, so its subscriber methods can be called anywhere between those two points. A group
 * info update is handed to the presenter, and a close event finishes the host activity. Every
 * lifecycle override wraps the superclass call in begin and end tracing calls keyed by the class
 * name.
 */
package com.ixdevex.uplive.chat.group.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.model.GroupEditCloseEvent;
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.GroupEditPresenter;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class GroupEditFragment extends BaseUpFragment {
    /**
     * Public field kept for the tracing instrumentation; nothing in this class reads or writes it.
     */
    public NBSTraceUnit traceUnit;

    public static GroupEditFragment newInstance() {
        return new GroupEditFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured span covers the whole creation
        // step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; without that pair the bus
        // would keep a reference to a destroyed fragment and go on delivering events to it.
        EventBusHelper.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.GroupEditFragment", container);
        // The presenter inflates the content view from the given inflater and container; the
        // onEvent handler below casts this same delegate field back to GroupEditPresenter.
        delegate = new GroupEditPresenter(this, inflater, container);
        View view = delegate.getDisplay().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.GroupEditFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering last means events can still arrive while the superclass tears down.
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenter may touch views directly; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupInfoUpdateEvent event) {
        if (event != null) {
            ((GroupEditPresenter) delegate).onGroupInfoUpdate(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEditCloseEvent event) {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onPause() {
        // Pause is reported with the current visibility before the superclass pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.GroupEditFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.GroupEditFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.chat.group.edit.GroupEditFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.group.edit.GroupEditFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is reported to tracing before the superclass stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
