/*
 * Provides the search screen as a fragment. onCreateView builds a SearchManager delegate, and the
 * root view comes from that delegate's layout holder. The remaining overrides each wrap their
 * super call with fragment-session tracing calls and add no behaviour of their own.
 */
package com.ixdevex.uplive.main.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.SearchManager;

@NBSInstrumented
public class SearchFragment extends BaseUpFragment {

    /**
     * No arguments are set, so the fragment needs nothing from its creator.
     */
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.main.search.SearchFragment", container);
        // The delegate is replaced each time the view is created. The returned root view always
        // belongs to the newest SearchManager.
        this.delegate = new SearchManager(this, inflater, container);
        View view = ((SearchManager) delegate).getLayoutHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.main.search.SearchFragment");
        return view;
    }
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle bundle)
    {
        // Tracing starts before super.onCreate so the base creation falls inside the span ended by
        // fragmentOnCreateEnd.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    @Override
    public void onPause()
    {
        // Reports the pause with the current isVisible value before the base pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }


    @Override
    public void onResume()
    {
        // The begin and end calls bracket super.onResume so only the base resume work is timed.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.main.search.SearchFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.main.search.SearchFragment");
    }


    @Override
    public void onStart()
    {
        // The session start is reported before super.onStart, and the end marker after it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.main.search.SearchFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.main.search.SearchFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The hint is reported and then forwarded to super. Unlike the PK list page, nothing is
        // resumed or refreshed here.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
