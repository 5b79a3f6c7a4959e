/*
 * Builds the privacy screen's view by delegating to a PrivacyManager. onCreateView creates the
 * manager from this fragment, the inflater and the container, stores it, registers it through
 * setDelegate and returns its view holder's rootView. The hosting activity reads that manager
 * through getPrivacyManager to report permission results. Lifecycle overrides wrap the superclass
 * calls in instrumentation session calls. A per-view id-to-View cache is filled lazily and cleared
 * in onDestroyView. Instances come from Companion.create.
 */
package com.ixdevex.uplive.settings.privacy;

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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrivacyManager;
import unnamed.ViewHolder;

@NBSInstrumented
public final class PrivacyFragment extends BaseUpFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * Null until onCreateView runs. Each view creation replaces it with a new instance, so callers
     * reach the manager of the most recent view.
     */
    @Nullable
    private PrivacyManager privacyManager;

    /**
     * Lazily created lookup cache keyed by Integer view id. It is cleared when the view is
     * destroyed.
     */
    private HashMap _$_findViewCache;

    public static final Companion Companion = new Companion(null);

    @Nullable
    public final PrivacyManager getPrivacyManager() {
        return this.privacyManager;
    }

    public final void setPrivacyManager(@Nullable PrivacyManager privacyManager) {
        this.privacyManager = privacyManager;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PrivacyFragment.class.getName(), "com.ixdevex.uplive.settings.privacy.PrivacyFragment", container);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The manager is stored and passed to setDelegate before the root view is read from it.
        PrivacyManager privacyManager = new PrivacyManager(this, inflater, container);
        this.privacyManager = privacyManager;
        setDelegate(privacyManager);
        PrivacyManager privacyManager2 = this.privacyManager;
        // If the manager has no view holder, rootView stays null and the fragment ends up with no
        // view.
        ViewHolder holder = privacyManager2 != null ? privacyManager2.getViewHolder() : null;
        View rootView = holder != null ? holder.rootView : null;
        NBSFragmentSession.fragmentOnCreateViewEnd(PrivacyFragment.class.getName(), "com.ixdevex.uplive.settings.privacy.PrivacyFragment");
        return rootView;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // getView is null before onCreateView returns or after the view is destroyed. In that case
        // null is returned without caching, so a lookup after the view is created still succeeds.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(PrivacyFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(PrivacyFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the view is destroyed, so a recreated view never receives
        // View objects from the old hierarchy.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        // The session is told whether the fragment is currently visible at the moment it pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(PrivacyFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(PrivacyFragment.class.getName(), "com.ixdevex.uplive.settings.privacy.PrivacyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(PrivacyFragment.class.getName(), "com.ixdevex.uplive.settings.privacy.PrivacyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(PrivacyFragment.class.getName(), "com.ixdevex.uplive.settings.privacy.PrivacyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(PrivacyFragment.class.getName(), "com.ixdevex.uplive.settings.privacy.PrivacyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        NBSFragmentSession.setUserVisibleHint(isFragmentVisible, PrivacyFragment.class.getName());
        super.setUserVisibleHint(isFragmentVisible);
    }

    /**
     * Static holder whose create() is the factory the activity uses. The public constructor that
     * takes the marker only delegates to the private one, which lets the static field be built
     * with null.
     */
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final PrivacyFragment create() {
            return new PrivacyFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
