/*
 * Shows a fragment whose view comes from a ContractsManager built in onCreateView and stored in
 * the inherited delegate field. A lazily created id-to-View map is filled by _$_findCachedViewById
 * from the current root view and emptied in onDestroyView. This keeps cached views from outliving
 * the hierarchy they came from. Lifecycle overrides call tracing hooks around each superclass
 * call, keyed by the class name.
 */
package com.ixdevex.uplive.chat.contracts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import unnamed.ContractsManager;

@NBSInstrumented
public final class ContractsFragment extends BaseUpFragment {
    /**
     * Maps an Integer id to a View; created on first lookup and emptied when the view is
     * destroyed.
     */
    private HashMap viewCache;
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(ContractsFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(ContractsFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops references to the destroyed hierarchy. The next
        // view built by onCreateView is then searched from scratch.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cached null counts as a miss and triggers another search.
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // getView() is null before onCreateView returns and after the view is destroyed. Then null
        // is returned and nothing is cached, so a later call can still find the view.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // Null results are stored too, but the miss rule above searches for them again.
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ContractsFragment.class.getName(), "com.ixdevex.uplive.chat.contracts.ContractsFragment", viewGroup);
        // A new manager is built each time a view is created. Unlike the message list, no
        // arguments are read to configure it.
        ContractsManager manager = new ContractsManager(this, layoutInflater, viewGroup);
        this.delegate = manager;
        // This root becomes getView() once onCreateView returns, and _$_findCachedViewById
        // searches it.
        View rootView = manager.getViewHelper().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(ContractsFragment.class.getName(), "com.ixdevex.uplive.chat.contracts.ContractsFragment");
        return rootView;
    }

    @Override
    public void onPause() {
        // Visibility is reported as it stands before the superclass pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(ContractsFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ContractsFragment.class.getName(), "com.ixdevex.uplive.chat.contracts.ContractsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(ContractsFragment.class.getName(), "com.ixdevex.uplive.chat.contracts.ContractsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ContractsFragment.class.getName(), "com.ixdevex.uplive.chat.contracts.ContractsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ContractsFragment.class.getName(), "com.ixdevex.uplive.chat.contracts.ContractsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        // The new hint is recorded before super applies it.
        NBSFragmentSession.setUserVisibleHint(z, ContractsFragment.class.getName());
        super.setUserVisibleHint(z);
    }
}
