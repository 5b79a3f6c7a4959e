/*
 * Hosts a family-invite screen whose views are built by InviteViewManager. The fragment returns
 * the root view of the manager's holder and keeps the manager in an inherited delegate field. It
 * also keeps an id-to-view cache that is filled lazily and cleared when the view is destroyed.
 * Each lifecycle override reports to the tracing session around its super call.
 */
package com.ixdevex.uplive.family.invite;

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

import unnamed.InviteViewManager;

@NBSInstrumented
public final class FamilyInviteFragment extends BaseUpFragment {
    /**
     * Maps view ids to found views; it is created on the first lookup and cleared in
     * onDestroyView.
     */
    private HashMap viewCache;
    public NBSTraceUnit traceUnit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FamilyInviteFragment.class.getName(), "com.ixdevex.uplive.family.invite.FamilyInviteFragment", container);

        InviteViewManager manager = new InviteViewManager(this, inflater, container);
        // Stores the manager in the delegate field inherited from BaseUpFragment, so the manager
        // outlives this method.
        delegate = manager;
        View rootView = manager.getHolder().rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(FamilyInviteFragment.class.getName(), "com.ixdevex.uplive.family.invite.FamilyInviteFragment");
        return rootView;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for id i; otherwise it looks the view up in getView() and stores it.
     * While the fragment has no view it returns null and caches nothing. A null lookup result is
     * stored too, but get returns null for it, so the next call searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(FamilyInviteFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(FamilyInviteFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps a later view hierarchy from receiving views
        // of the old one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, FamilyInviteFragment.class.getName());
        super.setUserVisibleHint(z);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FamilyInviteFragment.class.getName(), isVisible());

        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FamilyInviteFragment.class.getName(), "com.ixdevex.uplive.family.invite.FamilyInviteFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FamilyInviteFragment.class.getName(), "com.ixdevex.uplive.family.invite.FamilyInviteFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FamilyInviteFragment.class.getName(), "com.ixdevex.uplive.family.invite.FamilyInviteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(FamilyInviteFragment.class.getName(), "com.ixdevex.uplive.family.invite.FamilyInviteFragment");
    }}
