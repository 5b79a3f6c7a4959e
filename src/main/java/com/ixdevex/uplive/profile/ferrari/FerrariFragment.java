/*
 * Fragment whose view is built by a FerrariManager that onCreateView creates and keeps in the
 * inherited delegate field. The fragment returns the root view of the manager's holder. Instances
 * come from the static factory Companion, which FerrariActivity uses. Lifecycle overrides report
 * to the tracing agent around the superclass calls. A view cache keyed by id is cleared in
 * onDestroyView, so views from a torn-down hierarchy are dropped.
 */
package com.ixdevex.uplive.profile.ferrari;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FerrariManager;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NBSInstrumented
public final class FerrariFragment extends BaseUpFragment {

    /**
     * Single shared factory instance. The constructor taking a marker is public, so this field can
     * be built with null, while the no-argument constructor stays private.
     */
    public static final Companion factory = new Companion(null);

    public FerrariFragment() {
        super();
    }

    private HashMap _$_findViewCache;

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FerrariFragment.class.getName(), "com.ixdevex.uplive.profile.ferrari.FerrariFragment", container);

        // Throws if inflater is null, before any manager is built.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The manager receives this fragment, the inflater and the possibly null container. It is
        // stored in the inherited delegate field before its root view is returned.
        FerrariManager manager = new FerrariManager(this, inflater, container);
        delegate = manager;
        View view = manager.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(FerrariFragment.class.getName(), "com.ixdevex.uplive.profile.ferrari.FerrariFragment");
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    /**
     * Unlike the activity version, this searches within getView(). If the fragment has no view
     * yet, or no longer has one, it returns null and caches nothing, so a later call can still
     * succeed.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) _$_findViewCache = new HashMap();
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View v = getView();
            if (v == null) return null;
            view = v.findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }


    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(FerrariFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(FerrariFragment.class.getName());
    }

    /**
     * Clearing after super.onDestroyView drops cached views of the hierarchy just torn down, and
     * the next lookup searches whatever view exists then.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FerrariFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FerrariFragment.class.getName(), "com.ixdevex.uplive.profile.ferrari.FerrariFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(FerrariFragment.class.getName(), "com.ixdevex.uplive.profile.ferrari.FerrariFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FerrariFragment.class.getName(), "com.ixdevex.uplive.profile.ferrari.FerrariFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FerrariFragment.class.getName(), "com.ixdevex.uplive.profile.ferrari.FerrariFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, FerrariFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Factory holder; create() returns a fresh FerrariFragment on each call, and the marker
     * constructor ignores its argument.
     */
    public static final class Companion {
        private Companion() {}

        @NotNull
        public final FerrariFragment create() {
            return new FerrariFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
