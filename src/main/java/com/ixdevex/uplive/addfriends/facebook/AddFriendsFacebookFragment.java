/*
 * Builds the view for the Facebook friend-adding fragment by creating an
 * AddFriendsFacebookPresenter, handing it to BaseUpFragment through setDelegate, and returning the
 * presenter's root view. BaseUpFragment.onViewCreated runs after onCreateView returns and calls
 * initPresenter, so the delegate has to be set here for its view to be initialised. Later
 * lifecycle events reach the presenter through the base class. Each lifecycle callback is
 * bracketed by NBS fragment-session calls, and a cache of views by id is cleared when the view is
 * destroyed. Factory acts like a Kotlin companion with a createInstance method.
 */
package com.ixdevex.uplive.addfriends.facebook;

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

import unnamed.AddFriendsFacebookPresenter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AddFriendsFacebookFragment
 *
 * @description AddFriendsFacebookFragment  用来添加Facebook好友
 */
@NBSInstrumented
public final class AddFriendsFacebookFragment extends BaseUpFragment {

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end calls bracket the whole view creation, including building the
        // presenter.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookFragment", container);
        AddFriendsFacebookFragment addFriendsFacebookFragment = this;
        // The presenter receives this fragment, the inflater and the container, and it supplies
        // the root view through its view delegate.
        AddFriendsFacebookPresenter delegate = new AddFriendsFacebookPresenter(addFriendsFacebookFragment, inflater, container);
        // Must happen before returning: initPresenter in BaseUpFragment.onViewCreated does nothing
        // while delegate is null.
        setDelegate(delegate);
        View view = delegate.getViewDelegate().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookFragment");
        return view;
    }

    /**
     * Single static instance used like a Kotlin companion. The null argument selects the marker
     * constructor.
     */
    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        @NotNull
        public final AddFriendsFacebookFragment createInstance() {

            // Each call returns a new fragment with no arguments bundle attached.
            AddFriendsFacebookFragment fragment = new AddFriendsFacebookFragment();
            return fragment;
        }

        private Factory() {
        }

        /**
         * The marker argument is ignored and construction goes to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
    public NBSTraceUnit _nbs_trace;
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            // Lookups go through the fragment's root view. Before onCreateView or after
            // onDestroyView getView is null, and the method returns null without caching anything.
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            // The result is stored even when it is null, but a null entry is looked up again on
            // the next call.
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops views from the old hierarchy being returned
        // once a new view has been created.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        // Passes whether the fragment is currently visible along with the pause event, before
        // super runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is recorded before super applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
