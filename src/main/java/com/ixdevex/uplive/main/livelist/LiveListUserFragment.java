/*
 * Shows a language-label list whose view and logic come from a LanguageLabelFragment delegate,
 * built in onCreateView from the "language" argument. Hiding, resuming and changes to the
 * user-visible hint all lead to notifyVisibleChanged. The first time the fragment is both not
 * hidden and user-visible, that method asks the delegate to refresh. After that, it only tells the
 * adapter the list is visible again. The loadPending flag, shared across these callbacks, makes
 * the first load wait until the page is actually shown. Lifecycle overrides wrap the superclass
 * calls with begin and end tracing calls.
 */
package com.ixdevex.uplive.main.livelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.LanguageLabelAdapter;
import unnamed.LanguageLabelFragment;

@NBSInstrumented
public class LiveListUserFragment extends BaseUpFragment {
    /**
     * Stays true until the first refresh starts. It is cleared only when a delegate exists, so a
     * visibility change that happens before onCreateView leaves the load pending for a later
     * change.
     */
    private boolean loadPending = true;

    public NBSTraceUnit _nbs_trace;

    /**
     * Stores the default label under the "language" key, and onCreateView reads it back with the
     * same key, so the two strings must stay identical.
     */
    public static LiveListUserFragment newInstance(LanguageLabelModel defaultLabelModel) {
        LiveListUserFragment fragment = new LiveListUserFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("language", defaultLabelModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * not hidden and user visible
     *
     * @return show
     */
    @Override
    public boolean isEnabled() {
        // Both conditions must hold. A page that is user-visible in a pager but hidden by a
        // transaction, or the reverse, is not enabled.
        return !isHidden() && getUserVisibleHint();
    }

    public void setLoadingVisible(boolean show) {
        // Before onCreateView has set the delegate and its adapter, the call is dropped, not
        // queued.
        if (delegate != null && delegate.getListAdapter() != null) {
            ((LanguageLabelAdapter) delegate.getListAdapter()).setLoadingVisible(show);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tags the adapter with list type 102. This runs after onCreateView, so the delegate is
        // normally set by now.
        if (delegate != null && delegate.getListAdapter() != null) {
            ((LanguageLabelAdapter) delegate.getListAdapter()).setListType(102);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ixdevex.uplive.main.livelist.LiveListUserFragment", container);
        // If the fragment was created without arguments, the delegate receives a null label
        // instead of failing.
        LanguageLabelFragment languageLabelFragment = new LanguageLabelFragment(this, inflater, container, getArguments() == null ? null : (LanguageLabelModel) getArguments().getParcelable("language"));
        // The inherited delegate field is set only here, which is why every other method checks it
        // for null.
        delegate = languageLabelFragment;
        View view = languageLabelFragment.getListAdapter().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ixdevex.uplive.main.livelist.LiveListUserFragment");
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        notifyVisibleChanged();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ixdevex.uplive.main.livelist.LiveListUserFragment");
        super.onResume();
        notifyVisibleChanged();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.ixdevex.uplive.main.livelist.LiveListUserFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // The superclass call comes first, so that isEnabled inside notifyVisibleChanged reads the
        // new hint value.
        notifyVisibleChanged();
    }

    /**
     * Two independent checks. The first fires at most once per instance: on the first enabled call
     * that has a delegate, it refreshes and clears loadPending. The second fires on every enabled
     * call, so onVisible can run several times as onResume, onHiddenChanged and setUserVisibleHint
     * arrive.
     */
    private void notifyVisibleChanged() {
        if (isEnabled() && loadPending) {
            if (delegate != null) {
                // Cleared before refresh runs, so a visibility callback arriving during the
                // refresh cannot start a second one.
                loadPending = false;
                ((LanguageLabelFragment) delegate).refresh();
            }
        }
        if (isEnabled() && delegate != null) {
            if (delegate.getListAdapter() != null) {
                ((LanguageLabelAdapter) delegate.getListAdapter()).onVisible();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ixdevex.uplive.main.livelist.LiveListUserFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ixdevex.uplive.main.livelist.LiveListUserFragment");
    }
}
