/*
 * Shows a PK rank history screen through a PkRankManager delegate and feeds that manager text
 * carried by PkRankEvent bus events. onCreateView assigns the delegate and returns its
 * controller's view. The fragment registers with the bus later, in onActivityCreated, and
 * unregisters in onDestroy. Non-empty event content goes straight to handleContent, and the other
 * overrides surround superclass calls with NBS tracing hooks.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusUtil;
import unnamed.PkRankEvent;
import unnamed.PkRankManager;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class PkRankHistoryFragment extends BaseUpFragment {
    public  NBSTraceUnit _nbs_trace;
    public static PkRankHistoryFragment newInstance() {
        return new PkRankHistoryFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering after view creation means the delegate already exists when the first
        // PkRankEvent can arrive.
        EventBusUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PkRankHistoryFragment", container);
        // The delegate is assigned before getController, so the view returned here belongs to the
        // same manager that later receives event content.
        delegate = new PkRankManager(this, inflater, container);
        View view = this.delegate.getController().getContentView();
    ;NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PkRankHistoryFragment"); return view;}

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so only non-empty content is passed on. Unlike
     * the other fragments here, the cast targets the manager itself and not its controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkRankEvent event) {
        if (!TextUtils.isEmpty(event.getContent())) {
            if (delegate != null) {
                PkRankManager prm = (PkRankManager) delegate;
                prm.handleContent(event.getContent());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Tracing begins before the superclass runs onCreate, and fragmentOnCreateEnd closes the
        // span afterwards.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause()
    {
        // Visibility at pause time is reported before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PkRankHistoryFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PkRankHistoryFragment");
    }


    @Override
    public void onStart()
    {
        // The start markers wrap super.onStart so the session timing covers only the base-class
        // start work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PkRankHistoryFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PkRankHistoryFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The tracker sees the hint before the base class stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
