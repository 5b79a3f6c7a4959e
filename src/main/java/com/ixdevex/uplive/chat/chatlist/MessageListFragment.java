/*
 * Shows a message list whose view is built by a MessageListManager. newInstance puts the optional
 * MessageListParam into the fragment arguments under "msg_list_param". onCreateView reads it back
 * and passes it to the manager, and the manager's view helper supplies the root view. Each
 * lifecycle override calls the tracing hooks around the superclass call, keyed by the class name.
 * The manager is stored in the delegate field inherited from BaseUpFragment.
 */
package com.ixdevex.uplive.chat.chatlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.MessageListManager;

/**
 * 消息列表
 */
@NBSInstrumented
public class MessageListFragment extends BaseUpFragment {
    /**
     * No code in this class reads or assigns this field.
     */
    public NBSTraceUnit traceUnit;

    public static MessageListFragment newInstance(MessageListParam param) {
        MessageListFragment fragment = new MessageListFragment();

        // With a null param no arguments Bundle is set at all, so getArguments() later returns
        // null and onCreateView hands a null param to the manager.
        if (param != null) {
            Bundle bundle = new Bundle();
            // This key must match the one read in onCreateView. If they differ, the lookup finds
            // nothing and the manager gets a null param.
            bundle.putParcelable("msg_list_param", param);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.chatlist.MessageListFragment", container);
        MessageListParam param = null;
        // Both checks cover a fragment built without newInstance or given a null param; in either
        // case param stays null.
        if (getArguments() != null && getArguments().containsKey("msg_list_param")) {
            param = getArguments().getParcelable("msg_list_param");
        }
        // A new manager is built on every onCreateView call, so a recreated view replaces the
        // previous delegate.
        delegate = new MessageListManager(this, inflater, container, param);
        View view = delegate.getViewHelper().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.chatlist.MessageListFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class setup falls inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Visibility is reported as it stands before the superclass pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.chatlist.MessageListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.chatlist.MessageListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.chat.chatlist.MessageListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.chatlist.MessageListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        // The new hint is recorded before super applies it.
        NBSFragmentSession.setUserVisibleHint(z, getClass().getName());
        super.setUserVisibleHint(z);
    }

}
