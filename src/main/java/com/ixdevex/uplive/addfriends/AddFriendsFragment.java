/*
 * Fragment whose view and behavior come from an AddFriendsManager. onCreateView builds the manager
 * and registers it through setDelegate. getAddFriendsManager exposes it so the hosting activity
 * can pass results to it. Lifecycle overrides wrap the inherited ones in NBS fragment-session
 * calls. A view cache keyed by id is filled from the root view and cleared in onDestroyView.
 */
package com.ixdevex.uplive.addfriends;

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

import unnamed.AddFriendsManager;

@NBSInstrumented
public final class AddFriendsFragment extends BaseUpFragment {
    public static final Companion Companion = new Companion();
    /**
     * Null until the first onCreateView, and replaced by a new manager each time the view is
     * created again.
     */
    private AddFriendsManager addFriendsManager;

    public NBSTraceUnit traceUnit;

    /**
     * Returns the value of the
     * {@code addFriendsManager} property.
     */
    public final AddFriendsManager getAddFriendsManager() {
        return this.addFriendsManager;
    }

    public final void setAddFriendsManager(AddFriendsManager addFriendsManager) {
        this.addFriendsManager = addFriendsManager;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(AddFriendsFragment.class.getName(), "com.ixdevex.uplive.addfriends.AddFriendsFragment", viewGroup);
        // The manager is built from this fragment, the inflater and the parent container. It must
        // exist before setDelegate runs and before its view holder's content view is returned as
        // the fragment's root.
        addFriendsManager = new AddFriendsManager(this, layoutInflater, viewGroup);
        setDelegate(addFriendsManager);
        AddFriendsManager addFriendsManager = this.addFriendsManager;
        View view = addFriendsManager.getViewHolder().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(AddFriendsFragment.class.getName(), "com.ixdevex.uplive.addfriends.AddFriendsFragment");
        return view;
    }

    private HashMap viewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Checks the cache for the id and searches the root view on a miss. When getView() is null,
     * before onCreateView or after the view is destroyed, it returns null and caches nothing.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Holds the factory; the private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final AddFriendsFragment newInstance() {
            return new AddFriendsFragment();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(AddFriendsFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(AddFriendsFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops the views of the destroyed hierarchy. Lookups
        // after a new onCreateView then search the new root instead of returning stale views.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(AddFriendsFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(AddFriendsFragment.class.getName(), "com.ixdevex.uplive.addfriends.AddFriendsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(AddFriendsFragment.class.getName(), "com.ixdevex.uplive.addfriends.AddFriendsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(AddFriendsFragment.class.getName(), "com.ixdevex.uplive.addfriends.AddFriendsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(AddFriendsFragment.class.getName(), "com.ixdevex.uplive.addfriends.AddFriendsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, AddFriendsFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
